/*
 * Gives typed access to the item_investor_product layout, a RelativeLayout root holding a buy text
 * view, an icon and a title text view. Both inflate methods end in bind, which finds each child by
 * resource ID. It either returns a binding with every view present or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ItemInvestorProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textMainTitle;

  private ItemInvestorProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView buy,
      @NonNull ImageView icon, @NonNull TextView textMainTitle) {
    this.rootView = rootView;
    this.buy = buy;
    this.icon = icon;
    this.textMainTitle = textMainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvestorProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvestorProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_investor_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvestorProductBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its ID can be reported.
    int id;
    // Lookups run buy, icon, text_main_title, and the first failure breaks out. For example, with
    // buy present and icon absent, id holds R.id.icon, and the title is never searched.
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_main_title;
      TextView textMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMainTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemInvestorProductBinding((RelativeLayout) rootView, buy, icon, textMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
