/*
 * Binds item_trade_record, a LinearLayout root that holds a container LinearLayout and a tradeDate
 * TextView. Both inflate overloads go through bind, which returns a binding only when both
 * children are found and otherwise throws naming the missing id.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of item_trade_record looked up by id.
 */
public final class ItemTradeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found under the id container, separate from the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tradeDate;

  private ItemTradeRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView tradeDate) {
    this.rootView = rootView;
    this.container = container;
    this.tradeDate = tradeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflation from attaching the view, and the optional addView below does it
    // instead. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeRecordBinding bind(@NonNull View rootView) {
    int id;
    // container is checked before trade_date, so when both are missing the message names
    // container.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTradeRecordBinding((LinearLayout) rootView, container, tradeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
