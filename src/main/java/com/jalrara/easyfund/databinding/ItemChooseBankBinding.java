/*
 * Exposes item_choose_bank: a description text, a logo image and a status text under a
 * RelativeLayout root. Inflation hands the root to bind, which looks up the three ids in order and
 * returns a fully populated holder or throws.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of item_choose_bank looked up by id.
 */
public final class ItemChooseBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bankDesc;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as TextView, so the layout's status view must be a TextView or the assignment in bind
   * fails.
   */
  @NonNull
  public final TextView status;

  private ItemChooseBankBinding(@NonNull RelativeLayout rootView, @NonNull TextView bankDesc,
      @NonNull ImageView logo, @NonNull TextView status) {
    this.rootView = rootView;
    this.bankDesc = bankDesc;
    this.logo = logo;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBankBinding bind(@NonNull View rootView) {
    int id;
    // bank_desc, logo and status are checked in that order; the first missing one decides the id
    // named in the error.
    missingId: {
      id = R.id.bank_desc;
      TextView bankDesc = ViewBindings.findChildViewById(rootView, id);
      if (bankDesc == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded, so no field is ever null.
      return new ItemChooseBankBinding((RelativeLayout) rootView, bankDesc, logo, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
