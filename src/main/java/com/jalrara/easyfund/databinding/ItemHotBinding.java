/*
 * Gives typed access to the views of the item_hot layout: a RelativeLayout root with a divider,
 * two image views and two text views. Both inflate methods delegate to bind, which either finds
 * every child by ID and builds the binding or throws a NullPointerException naming the first ID it
 * could not find.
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

public final class ItemHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fundIcon;

  @NonNull
  public final TextView peFund;

  @NonNull
  public final ImageView peIcon;

  @NonNull
  public final TextView textFund;

  private ItemHotBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView fundIcon, @NonNull TextView peFund, @NonNull ImageView peIcon,
      @NonNull TextView textFund) {
    this.rootView = rootView;
    this.divider = divider;
    this.fundIcon = fundIcon;
    this.peFund = peFund;
    this.peIcon = peIcon;
    this.textFund = textFund;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its ID can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if divider exists
    // but fund_icon does not, id is left at R.id.fund_icon, and pe_fund and the later IDs are
    // never checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fund_icon;
      ImageView fundIcon = ViewBindings.findChildViewById(rootView, id);
      if (fundIcon == null) {
        break missingId;
      }

      id = R.id.pe_fund;
      TextView peFund = ViewBindings.findChildViewById(rootView, id);
      if (peFund == null) {
        break missingId;
      }

      id = R.id.pe_icon;
      ImageView peIcon = ViewBindings.findChildViewById(rootView, id);
      if (peIcon == null) {
        break missingId;
      }

      id = R.id.text_fund;
      TextView textFund = ViewBindings.findChildViewById(rootView, id);
      if (textFund == null) {
        break missingId;
      }

      // All five children were found. The cast requires the root to be a RelativeLayout, or it
      // throws ClassCastException.
      return new ItemHotBinding((RelativeLayout) rootView, divider, fundIcon, peFund, peIcon,
          textFund);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
