/*
 * Binds fragment_fav_public, whose root is a SmartRefreshLayout holding the layout_currency and
 * layout_no_currency ConstraintLayouts, two LinearLayout containers, two Guidelines, the
 * ll_content LinearLayout, six TextViews and an included empty-state layout. bind checks fourteen
 * ids under that root in a fixed order, wraps the include's root in a LayoutFavEmptyBinding, and
 * throws with the first missing id's resource name. The refreshLayout field is not looked up at
 * all: it is the root cast to its type, so refreshLayout and getRoot return the same object.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFavPublicBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout currencyContainer;

  @NonNull
  public final LinearLayout currencyNoContainer;

  @NonNull
  public final LayoutFavEmptyBinding emptyView;

  /**
   * Guidelines are required like any other child even though they draw nothing, so removing either
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelinePercent;

  @NonNull
  public final Guideline guidelinePercent2;

  @NonNull
  public final ConstraintLayout layoutCurrency;

  @NonNull
  public final ConstraintLayout layoutNoCurrency;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as the root; bind never searches for a refresh_layout id in this layout, unlike
   * FragmentFavPrivateBinding.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textCurrency7day;

  @NonNull
  public final TextView textCurrencyFundName;

  @NonNull
  public final TextView textCurrencyFundNameNo;

  @NonNull
  public final TextView textCurrencyIncome;

  @NonNull
  public final TextView textDayRate;

  @NonNull
  public final TextView textNav;

  private FragmentFavPublicBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout currencyContainer, @NonNull LinearLayout currencyNoContainer,
      @NonNull LayoutFavEmptyBinding emptyView, @NonNull Guideline guidelinePercent,
      @NonNull Guideline guidelinePercent2, @NonNull ConstraintLayout layoutCurrency,
      @NonNull ConstraintLayout layoutNoCurrency, @NonNull LinearLayout llContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textCurrency7day,
      @NonNull TextView textCurrencyFundName, @NonNull TextView textCurrencyFundNameNo,
      @NonNull TextView textCurrencyIncome, @NonNull TextView textDayRate,
      @NonNull TextView textNav) {
    this.rootView = rootView;
    this.currencyContainer = currencyContainer;
    this.currencyNoContainer = currencyNoContainer;
    this.emptyView = emptyView;
    this.guidelinePercent = guidelinePercent;
    this.guidelinePercent2 = guidelinePercent2;
    this.layoutCurrency = layoutCurrency;
    this.layoutNoCurrency = layoutNoCurrency;
    this.llContent = llContent;
    this.refreshLayout = refreshLayout;
    this.textCurrency7day = textCurrency7day;
    this.textCurrencyFundName = textCurrencyFundName;
    this.textCurrencyFundNameNo = textCurrencyFundNameNo;
    this.textCurrencyIncome = textCurrencyIncome;
    this.textDayRate = textDayRate;
    this.textNav = textNav;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the SmartRefreshLayout root, which
    // bind casts. With true, inflate would return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.fragment_fav_public, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavPublicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so after a break it names the view not found. With
    // currency_container present and currency_no_container absent, the message names
    // currency_no_container and nothing after it is checked.
    missingId: {
      id = R.id.currency_container;
      LinearLayout currencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (currencyContainer == null) {
        break missingId;
      }

      id = R.id.currency_no_container;
      LinearLayout currencyNoContainer = ViewBindings.findChildViewById(rootView, id);
      if (currencyNoContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Only the include's root is checked here; what lies inside it is left to
      // LayoutFavEmptyBinding.bind on the next line.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before the guideline lookups, so a failure inside the nested bind comes out before
      // those ids are tested.
      LayoutFavEmptyBinding binding_emptyView = LayoutFavEmptyBinding.bind(emptyView);

      id = R.id.guidelinePercent;
      Guideline guidelinePercent = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePercent == null) {
        break missingId;
      }

      id = R.id.guidelinePercent2;
      Guideline guidelinePercent2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePercent2 == null) {
        break missingId;
      }

      id = R.id.layout_currency;
      ConstraintLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.layout_no_currency;
      ConstraintLayout layoutNoCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCurrency == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, because findChildViewById searches only below
      // rootView and would not return rootView itself. id is not updated and still holds
      // R.id.ll_content, which does no harm because this step cannot break.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.text_currency_7day;
      TextView textCurrency7day = ViewBindings.findChildViewById(rootView, id);
      if (textCurrency7day == null) {
        break missingId;
      }

      id = R.id.text_currency_fund_name;
      TextView textCurrencyFundName = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyFundName == null) {
        break missingId;
      }

      id = R.id.text_currency_fund_name_no;
      TextView textCurrencyFundNameNo = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyFundNameNo == null) {
        break missingId;
      }

      id = R.id.text_currency_income;
      TextView textCurrencyIncome = ViewBindings.findChildViewById(rootView, id);
      if (textCurrencyIncome == null) {
        break missingId;
      }

      id = R.id.text_day_rate;
      TextView textDayRate = ViewBindings.findChildViewById(rootView, id);
      if (textDayRate == null) {
        break missingId;
      }

      id = R.id.text_nav;
      TextView textNav = ViewBindings.findChildViewById(rootView, id);
      if (textNav == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as refreshLayout; a root that is not a
      // SmartRefreshLayout has already failed the cast above.
      return new FragmentFavPublicBinding((SmartRefreshLayout) rootView, currencyContainer,
          currencyNoContainer, binding_emptyView, guidelinePercent, guidelinePercent2,
          layoutCurrency, layoutNoCurrency, llContent, refreshLayout, textCurrency7day,
          textCurrencyFundName, textCurrencyFundNameNo, textCurrencyIncome, textDayRate, textNav);
    }
    // For example, a missing text_day_rate gives a message ending in id/text_day_rate, since id
    // was set just before that failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
