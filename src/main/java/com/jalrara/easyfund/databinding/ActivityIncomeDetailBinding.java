/*
 * Binds the layout R.layout.activity_income_detail to typed fields: six TextViews, a header
 * LinearLayout, a divider, a RecyclerView and the included title bar's own binding. Callers get an
 * instance from either inflate method, which passes the inflated root to bind, or by calling bind
 * on a root they already hold. bind checks ten children one after another, keeping each id in a
 * shared local, and throws at the first miss, so a returned instance has every field non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final TextView holdIncome;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView newIncome;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFundName;

  @NonNull
  public final TextView textIncome;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView totalIncome;

  /**
   * Private, so instances come only from bind after all ten lookups succeed.
   */
  private ActivityIncomeDetailBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView goHome, @NonNull TextView holdIncome, @NonNull LinearLayout layoutHeader,
      @NonNull TextView newIncome, @NonNull RecyclerView recyclerView,
      @NonNull TextView textFundName, @NonNull TextView textIncome,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView totalIncome) {
    this.rootView = rootView;
    this.divider = divider;
    this.goHome = goHome;
    this.holdIncome = holdIncome;
    this.layoutHeader = layoutHeader;
    this.newIncome = newIncome;
    this.recyclerView = recyclerView;
    this.textFundName = textFundName;
    this.textIncome = textIncome;
    this.titleLayout = titleLayout;
    this.totalIncome = totalIncome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_income_detail, parent, false);
    // A true flag needs a non-null parent, since addView is called on it; the inflate above passes
    // attach as false so the returned view is the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the return to the throw, with id left on the view
    // that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.hold_income;
      TextView holdIncome = ViewBindings.findChildViewById(rootView, id);
      if (holdIncome == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.new_income;
      TextView newIncome = ViewBindings.findChildViewById(rootView, id);
      if (newIncome == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_fund_name;
      TextView textFundName = ViewBindings.findChildViewById(rootView, id);
      if (textFundName == null) {
        break missingId;
      }

      id = R.id.text_income;
      TextView textIncome = ViewBindings.findChildViewById(rootView, id);
      if (textIncome == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is replaced by its nested binding, so callers reach the bar's children
      // through titleLayout.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // total_income is checked after the title bar is already bound; if it is missing, that
      // nested binding is dropped and the exception below is still thrown.
      id = R.id.total_income;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the caller passed a root that is not a
      // RelativeLayout.
      return new ActivityIncomeDetailBinding((RelativeLayout) rootView, divider, goHome,
          holdIncome, layoutHeader, newIncome, recyclerView, textFundName, textIncome,
          binding_titleLayout, totalIncome);
    }
    // Example: if divider and go_home are found but hold_income is not, id is R.id.hold_income and
    // the message ends with its name in package:id/hold_income form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
