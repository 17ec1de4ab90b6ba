/*
 * Wraps the item_fav_fund layout in typed, final references: its ConstraintLayout root, the
 * TextViews fund_code, fund_name, text_day_rate and text_nav, and the guideline guidelinePercent.
 * The inflate overloads inflate the layout and send its root to bind. bind looks up the five
 * children by ID in declaration order and either builds the binding with all of them or throws, so
 * no field of a returned binding is null.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemFavFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fundCode;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final Guideline guidelinePercent;

  @NonNull
  public final TextView textDayRate;

  @NonNull
  public final TextView textNav;

  private ItemFavFundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fundCode,
      @NonNull TextView fundName, @NonNull Guideline guidelinePercent,
      @NonNull TextView textDayRate, @NonNull TextView textNav) {
    this.rootView = rootView;
    this.fundCode = fundCode;
    this.fundName = fundName;
    this.guidelinePercent = guidelinePercent;
    this.textDayRate = textDayRate;
    this.textNav = textNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavFundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the false flag keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavFundBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID and throw below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if both fund_name and text_nav
    // are absent, the exception names only fund_name.
    missingId: {
      TextView fundCode = ViewBindings.findChildViewById(rootView, R.id.fund_code);
      if (fundCode == null) {
        id = R.id.fund_code;
        break missingId;
      }

      TextView fundName = ViewBindings.findChildViewById(rootView, R.id.fund_name);
      if (fundName == null) {
        id = R.id.fund_name;
        break missingId;
      }

      // A Guideline is looked up like any other child, so removing it from the layout makes bind
      // throw even though it draws nothing on screen.
      Guideline guidelinePercent = ViewBindings.findChildViewById(rootView, R.id.guidelinePercent);
      if (guidelinePercent == null) {
        id = R.id.guidelinePercent;
        break missingId;
      }

      TextView textDayRate = ViewBindings.findChildViewById(rootView, R.id.text_day_rate);
      if (textDayRate == null) {
        id = R.id.text_day_rate;
        break missingId;
      }

      TextView textNav = ViewBindings.findChildViewById(rootView, R.id.text_nav);
      if (textNav == null) {
        id = R.id.text_nav;
        break missingId;
      }

      return new ItemFavFundBinding((ConstraintLayout) rootView, fundCode, fundName,
          guidelinePercent, textDayRate, textNav);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message ends
    // in text such as id/fund_code instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
