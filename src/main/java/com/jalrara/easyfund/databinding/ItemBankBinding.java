/*
 * Collects the views of item_bank: a description text, a FrameLayout logo container, the logo
 * ImageView and a tag text, under a RelativeLayout root. inflate creates the tree and bind checks
 * the four ids in order. It returns a holder whose fields are all non-null or throws for the first
 * id it cannot find.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of item_bank looked up by id.
 */
public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bankDesc;

  @NonNull
  public final FrameLayout layoutLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tag;

  private ItemBankBinding(@NonNull RelativeLayout rootView, @NonNull TextView bankDesc,
      @NonNull FrameLayout layoutLogo, @NonNull ImageView logo, @NonNull TextView tag) {
    this.rootView = rootView;
    this.bankDesc = bankDesc;
    this.layoutLogo = layoutLogo;
    this.logo = logo;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root itself; addView
    // then attaches it only on request.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is bank_desc, layout_logo, logo, tag. The block is left by break on the
    // first null, leaving id set to that view's id.
    missingId: {
      id = R.id.bank_desc;
      TextView bankDesc = ViewBindings.findChildViewById(rootView, id);
      if (bankDesc == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      FrameLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ItemBankBinding((RelativeLayout) rootView, bankDesc, layoutLogo, logo, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
