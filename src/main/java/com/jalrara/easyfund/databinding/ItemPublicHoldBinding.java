/*
 * Ties the item_public_hold layout to typed fields for eleven child views, which a caller fills to
 * show one row. inflate builds the tree from that layout and hands the root to bind. bind looks
 * the children up one at a time and fails on the first one absent. The finished binding keeps the
 * root for getRoot and exposes each child as a public final field. Views that need no cast are
 * typed as plain View, and the rest must match their declared widget class.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemPublicHoldBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to RelativeLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * autoPlanDot and divider are plain View fields, so any widget carrying those IDs is accepted
   * with no cast failure.
   */
  @NonNull
  public final View autoPlanDot;

  @NonNull
  public final View divider;

  /**
   * The view with ID dot must be a TextView or subclass, unlike auto_plan_dot, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView holdIncome;

  @NonNull
  public final TextView holdLatestIncome;

  @NonNull
  public final TextView holdMoney;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final LinearLayout layoutAutoPlan;

  @NonNull
  public final TextView productCode;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView textAutoPlan;

  private ItemPublicHoldBinding(@NonNull RelativeLayout rootView, @NonNull View autoPlanDot,
      @NonNull View divider, @NonNull TextView dot, @NonNull TextView holdIncome,
      @NonNull TextView holdLatestIncome, @NonNull TextView holdMoney,
      @NonNull ImageView iconMore, @NonNull LinearLayout layoutAutoPlan,
      @NonNull TextView productCode, @NonNull TextView productName, @NonNull TextView textAutoPlan) {
    this.rootView = rootView;
    this.autoPlanDot = autoPlanDot;
    this.divider = divider;
    this.dot = dot;
    this.holdIncome = holdIncome;
    this.holdLatestIncome = holdLatestIncome;
    this.holdMoney = holdMoney;
    this.iconMore = iconMore;
    this.layoutAutoPlan = layoutAutoPlan;
    this.productCode = productCode;
    this.productName = productName;
    this.textAutoPlan = textAutoPlan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflated root as the return value while parent still shapes
    // its layout params; the optional add to the parent happens next.
    View root = inflater.inflate(R.layout.item_public_hold, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicHoldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written and stop at the first miss. If hold_money is absent, the
    // five views before it are found, id is left at R.id.hold_money, and icon_more through
    // text_auto_plan are never searched.
    missingId: {
      id = R.id.auto_plan_dot;
      View autoPlanDot = ViewBindings.findChildViewById(rootView, id);
      if (autoPlanDot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.hold_income;
      TextView holdIncome = ViewBindings.findChildViewById(rootView, id);
      if (holdIncome == null) {
        break missingId;
      }

      id = R.id.hold_latest_income;
      TextView holdLatestIncome = ViewBindings.findChildViewById(rootView, id);
      if (holdLatestIncome == null) {
        break missingId;
      }

      id = R.id.hold_money;
      TextView holdMoney = ViewBindings.findChildViewById(rootView, id);
      if (holdMoney == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.layout_auto_plan;
      LinearLayout layoutAutoPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPlan == null) {
        break missingId;
      }

      id = R.id.product_code;
      TextView productCode = ViewBindings.findChildViewById(rootView, id);
      if (productCode == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_auto_plan;
      TextView textAutoPlan = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPlan == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout's root is not a RelativeLayout.
      return new ItemPublicHoldBinding((RelativeLayout) rootView, autoPlanDot, divider, dot,
          holdIncome, holdLatestIncome, holdMoney, iconMore, layoutAutoPlan, productCode,
          productName, textAutoPlan);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.jalrara.easyfund:id/hold_money" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown rather than returned as null, so callers of bind or inflate never
    // get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
