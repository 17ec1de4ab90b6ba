/*
 * Wraps the item_history_nav layout in typed, final references: a RelativeLayout root with the
 * TextViews text_hold_share, text_market_value, text_nav and text_nav_date. The inflate overloads
 * inflate the layout and send its root to bind. bind looks up each child by ID in declaration
 * order and throws on the first one missing, so a returned binding has no null field.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemHistoryNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textHoldShare;

  @NonNull
  public final TextView textMarketValue;

  @NonNull
  public final TextView textNav;

  @NonNull
  public final TextView textNavDate;

  /**
   * The parameters follow the order in which bind looks up the children, which also matches the
   * field order.
   */
  private ItemHistoryNavBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textHoldShare, @NonNull TextView textMarketValue,
      @NonNull TextView textNav, @NonNull TextView textNavDate) {
    this.rootView = rootView;
    this.textHoldShare = textHoldShare;
    this.textMarketValue = textMarketValue;
    this.textNav = textNav;
    this.textNavDate = textNavDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the root stays unattached. Attaching is a separate
    // addView call, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryNavBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID and throw below.
    int id;
    // The first null lookup decides the message: with text_market_value and text_nav_date both
    // absent, only text_market_value is reported.
    missingId: {
      TextView textHoldShare = ViewBindings.findChildViewById(rootView, R.id.text_hold_share);
      if (textHoldShare == null) {
        id = R.id.text_hold_share;
        break missingId;
      }

      TextView textMarketValue = ViewBindings.findChildViewById(rootView, R.id.text_market_value);
      if (textMarketValue == null) {
        id = R.id.text_market_value;
        break missingId;
      }

      TextView textNav = ViewBindings.findChildViewById(rootView, R.id.text_nav);
      if (textNav == null) {
        id = R.id.text_nav;
        break missingId;
      }

      TextView textNavDate = ViewBindings.findChildViewById(rootView, R.id.text_nav_date);
      if (textNavDate == null) {
        id = R.id.text_nav_date;
        break missingId;
      }

      return new ItemHistoryNavBinding((RelativeLayout) rootView, textHoldShare, textMarketValue,
          textNav, textNavDate);
    }
    // getResourceName converts the ID to its package:type/entry name, so the message ends in text
    // like id/text_nav_date rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
