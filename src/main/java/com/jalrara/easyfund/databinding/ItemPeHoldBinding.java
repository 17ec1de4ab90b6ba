/*
 * Exposes the ten views of item_pe_hold under a LinearLayout root: two plain View dots, several
 * text views and a RelativeLayout. The layout is inflated and optionally attached, then bind
 * resolves all ten ids in a fixed order. bind either returns a holder with every field non-null or
 * throws naming the first missing id. Because every lookup must succeed, removing a view from the
 * layout makes bind throw until the fields, constructor and bind are changed to match.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of item_pe_hold looked up by id.
 */
public final class ItemPeHoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with id dot_other is accepted.
   */
  @NonNull
  public final View dotOther;

  @NonNull
  public final View dotSelf;

  @NonNull
  public final TextView fundOther;

  @NonNull
  public final TextView fundSelf;

  @NonNull
  public final TextView holdAsset;

  @NonNull
  public final TextView income;

  /**
   * Typed as RelativeLayout, so the layout_hold_increase view must be that class or a subclass.
   */
  @NonNull
  public final RelativeLayout layoutHoldIncrease;

  @NonNull
  public final TextView navValue;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView totalIncome;

  /**
   * Takes the ten views in the same order bind looks them up, all already checked non-null.
   */
  private ItemPeHoldBinding(@NonNull LinearLayout rootView, @NonNull View dotOther,
      @NonNull View dotSelf, @NonNull TextView fundOther, @NonNull TextView fundSelf,
      @NonNull TextView holdAsset, @NonNull TextView income,
      @NonNull RelativeLayout layoutHoldIncrease, @NonNull TextView navValue,
      @NonNull TextView productName, @NonNull TextView totalIncome) {
    this.rootView = rootView;
    this.dotOther = dotOther;
    this.dotSelf = dotSelf;
    this.fundOther = fundOther;
    this.fundSelf = fundSelf;
    this.holdAsset = holdAsset;
    this.income = income;
    this.layoutHoldIncrease = layoutHoldIncrease;
    this.navValue = navValue;
    this.productName = productName;
    this.totalIncome = totalIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater keeps the returned view as the item's root rather than
    // parent. addView then attaches it on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_pe_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeHoldBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in this order. If dot_other and income were both missing, only dot_other is
    // reported, because the first null breaks out before the rest run.
    missingId: {
      id = R.id.dot_other;
      View dotOther = ViewBindings.findChildViewById(rootView, id);
      if (dotOther == null) {
        break missingId;
      }

      id = R.id.dot_self;
      View dotSelf = ViewBindings.findChildViewById(rootView, id);
      if (dotSelf == null) {
        break missingId;
      }

      id = R.id.fund_other;
      TextView fundOther = ViewBindings.findChildViewById(rootView, id);
      if (fundOther == null) {
        break missingId;
      }

      id = R.id.fund_self;
      TextView fundSelf = ViewBindings.findChildViewById(rootView, id);
      if (fundSelf == null) {
        break missingId;
      }

      id = R.id.hold_asset;
      TextView holdAsset = ViewBindings.findChildViewById(rootView, id);
      if (holdAsset == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.layout_hold_increase;
      RelativeLayout layoutHoldIncrease = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoldIncrease == null) {
        break missingId;
      }

      id = R.id.nav_value;
      TextView navValue = ViewBindings.findChildViewById(rootView, id);
      if (navValue == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.total_income;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      return new ItemPeHoldBinding((LinearLayout) rootView, dotOther, dotSelf, fundOther, fundSelf,
          holdAsset, income, layoutHoldIncrease, navValue, productName, totalIncome);
    }
    // Reached only through a break; the resource name for id, not its integer value, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
