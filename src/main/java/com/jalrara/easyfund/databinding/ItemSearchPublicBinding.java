/*
 * Ties the item_search_public layout to typed fields for five child views, covering the fund code,
 * the product name, a favourite icon and two yield labels. inflate builds the tree and passes its
 * root to bind. bind searches for each child by ID in a fixed order. It returns the binding once
 * all five are found, or throws NullPointerException naming the first ID absent.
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

public final class ItemSearchPublicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fundCode;

  @NonNull
  public final ImageView iconFav;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView textYield;

  @NonNull
  public final TextView yieldRate;

  private ItemSearchPublicBinding(@NonNull RelativeLayout rootView, @NonNull TextView fundCode,
      @NonNull ImageView iconFav, @NonNull TextView productName, @NonNull TextView textYield,
      @NonNull TextView yieldRate) {
    this.rootView = rootView;
    this.fundCode = fundCode;
    this.iconFav = iconFav;
    this.productName = productName;
    this.textYield = textYield;
    this.yieldRate = yieldRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not parent, as the value handed to bind; parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_search_public, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPublicBinding bind(@NonNull View rootView) {
    int id;
    // Each search first sets id, so a break leaves id on the missing view. If text_yield is
    // absent, fund_code, icon_fav and product_name are found first and yield_rate is never
    // searched.
    missingId: {
      id = R.id.fund_code;
      TextView fundCode = ViewBindings.findChildViewById(rootView, id);
      if (fundCode == null) {
        break missingId;
      }

      id = R.id.icon_fav;
      ImageView iconFav = ViewBindings.findChildViewById(rootView, id);
      if (iconFav == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_yield;
      TextView textYield = ViewBindings.findChildViewById(rootView, id);
      if (textYield == null) {
        break missingId;
      }

      id = R.id.yield_rate;
      TextView yieldRate = ViewBindings.findChildViewById(rootView, id);
      if (yieldRate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemSearchPublicBinding((RelativeLayout) rootView, fundCode, iconFav, productName,
          textYield, yieldRate);
    }
    // For an absent yield_rate the message ends in "com.jalrara.easyfund:id/yield_rate".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never holds a binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
