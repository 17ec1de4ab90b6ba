/*
 * Gives typed access to the item_income_detail layout, a RelativeLayout root with a divider, an
 * icon and three text views. Either inflate method delegates to bind, which finds each child by
 * resource ID in a fixed order. bind returns a binding holding all of them, or throws a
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

public final class ItemIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fundStatus;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView title;

  private ItemIncomeDetailBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView fundStatus, @NonNull ImageView iconMore, @NonNull TextView income,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.fundStatus = fundStatus;
    this.iconMore = iconMore;
    this.income = income;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout parameters but never attached by the inflater; the
    // addView below does that when asked.
    View root = inflater.inflate(R.layout.item_income_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeDetailBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its ID can be reported.
    int id;
    // id tracks the lookup in progress. If divider and fund_status exist but icon_more does not,
    // the break leaves id at R.id.icon_more, and income and title are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fund_status;
      TextView fundStatus = ViewBindings.findChildViewById(rootView, id);
      if (fundStatus == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all five views present; the root must also be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ItemIncomeDetailBinding((RelativeLayout) rootView, divider, fundStatus, iconMore,
          income, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
