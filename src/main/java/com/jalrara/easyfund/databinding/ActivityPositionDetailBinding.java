/*
 * Gives typed access to every view in the activity_position_detail layout, so callers use fields
 * instead of repeated ID lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which resolves
 * every required ID beneath the root and only then calls the private constructor. The instance
 * holds nothing beyond the references it was given, and the nested title section is exposed as its
 * own TitleLayoutBinding. Because construction happens only after all lookups succeed, every
 * public field is non-null for the life of the object.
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
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. Instances exist only
 * through bind, since the constructor is private.
 */
public final class ActivityPositionDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the view it receives to RelativeLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Chart from the MPAndroidChart library. Like the other fields it is final and assigned once, so
   * callers configure it in place rather than replace it.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView chartTotalIncome;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dividend;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView holdIncome;

  @NonNull
  public final TextView holdIncomeRate;

  @NonNull
  public final TextView holdMoney;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconOpenDateMore;

  @NonNull
  public final ImageView iconPosNotice;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView latestIncome;

  @NonNull
  public final TextView latestNav;

  @NonNull
  public final LinearLayout layoutAutoPlan;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutChartTip;

  @NonNull
  public final RelativeLayout layoutDividend;

  @NonNull
  public final LinearLayout layoutIncomeDetail;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutNav;

  @NonNull
  public final RelativeLayout layoutOpenDate;

  @NonNull
  public final RelativeLayout layoutTip;

  @NonNull
  public final LinearLayout layoutTrade;

  @NonNull
  public final LinearLayout layoutTradeRecord;

  @NonNull
  public final TextView openDate;

  @NonNull
  public final TextView productCode;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textAutoPlan;

  @NonNull
  public final TextView textDividend;

  @NonNull
  public final TextView textFundTrade;

  @NonNull
  public final TextView textHasSetOpenDate;

  @NonNull
  public final TextView textHistoryNav;

  @NonNull
  public final TextView textHoldMoney;

  @NonNull
  public final TextView textHoldShare;

  @NonNull
  public final TextView textMarketValue;

  @NonNull
  public final TextView textNav;

  @NonNull
  public final TextView textNavDate;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tipContent;

  /**
   * Holds a nested binding rather than a view. Callers reach the title section's children through
   * titleLayout's own fields, and its root through titleLayout.getRoot().
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView totalIncome;

  @NonNull
  public final TextView viewMore;

  @NonNull
  public final TextView viewProduct;

  /**
   * Takes one argument per field, in declaration order. With a positional list this long, swapping
   * two parameters of the same type, such as two TextViews, would silently swap views without any
   * compile error.
   */
  private ActivityPositionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart chart, @NonNull TextView chartTotalIncome,
      @NonNull LinearLayout container, @NonNull TextView dividend, @NonNull TextView dot,
      @NonNull TextView holdIncome, @NonNull TextView holdIncomeRate,
      @NonNull TextView holdMoney, @NonNull ImageView iconMore,
      @NonNull ImageView iconOpenDateMore, @NonNull ImageView iconPosNotice,
      @NonNull View indicator, @NonNull TextView latestIncome, @NonNull TextView latestNav,
      @NonNull LinearLayout layoutAutoPlan, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutChartTip,
      @NonNull RelativeLayout layoutDividend, @NonNull LinearLayout layoutIncomeDetail,
      @NonNull RelativeLayout layoutInfo, @NonNull RelativeLayout layoutNav,
      @NonNull RelativeLayout layoutOpenDate, @NonNull RelativeLayout layoutTip,
      @NonNull LinearLayout layoutTrade, @NonNull LinearLayout layoutTradeRecord,
      @NonNull TextView openDate, @NonNull TextView productCode, @NonNull TextView productName,
      @NonNull TextView text, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView textAutoPlan, @NonNull TextView textDividend,
      @NonNull TextView textFundTrade, @NonNull TextView textHasSetOpenDate,
      @NonNull TextView textHistoryNav, @NonNull TextView textHoldMoney,
      @NonNull TextView textHoldShare, @NonNull TextView textMarketValue,
      @NonNull TextView textNav, @NonNull TextView textNavDate, @NonNull TextView textTip,
      @NonNull TextView tipContent, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView totalIncome, @NonNull TextView viewMore, @NonNull TextView viewProduct) {
    // Stores references only. The views stay owned by the hierarchy they were found in, so if that
    // hierarchy is replaced or re-inflated, this object keeps pointing at the old views.
    this.rootView = rootView;
    this.chart = chart;
    this.chartTotalIncome = chartTotalIncome;
    this.container = container;
    this.dividend = dividend;
    this.dot = dot;
    this.holdIncome = holdIncome;
    this.holdIncomeRate = holdIncomeRate;
    this.holdMoney = holdMoney;
    this.iconMore = iconMore;
    this.iconOpenDateMore = iconOpenDateMore;
    this.iconPosNotice = iconPosNotice;
    this.indicator = indicator;
    this.latestIncome = latestIncome;
    this.latestNav = latestNav;
    this.layoutAutoPlan = layoutAutoPlan;
    this.layoutBottom = layoutBottom;
    this.layoutCategory = layoutCategory;
    this.layoutChartTip = layoutChartTip;
    this.layoutDividend = layoutDividend;
    this.layoutIncomeDetail = layoutIncomeDetail;
    this.layoutInfo = layoutInfo;
    this.layoutNav = layoutNav;
    this.layoutOpenDate = layoutOpenDate;
    this.layoutTip = layoutTip;
    this.layoutTrade = layoutTrade;
    this.layoutTradeRecord = layoutTradeRecord;
    this.openDate = openDate;
    this.productCode = productCode;
    this.productName = productName;
    this.text = text;
    this.text1 = text1;
    this.text2 = text2;
    this.textAutoPlan = textAutoPlan;
    this.textDividend = textDividend;
    this.textFundTrade = textFundTrade;
    this.textHasSetOpenDate = textHasSetOpenDate;
    this.textHistoryNav = textHistoryNav;
    this.textHoldMoney = textHoldMoney;
    this.textHoldShare = textHoldShare;
    this.textMarketValue = textMarketValue;
    this.textNav = textNav;
    this.textNavDate = textNavDate;
    this.textTip = textTip;
    this.tipContent = tipContent;
    this.titleLayout = titleLayout;
    this.totalIncome = totalIncome;
    this.viewMore = viewMore;
    this.viewProduct = viewProduct;
  }

  /**
   * Returns the same RelativeLayout on every call. Its return type is narrower than ViewBinding's
   * View, so callers can use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not apply the root's own layout_ attributes from the XML,
   * and the view is left unattached.
   */
  @NonNull
  public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing attachToParent false here means the null parent is never dereferenced in the
    // overload below.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called
   * directly. With a non-null parent and false, the parent is used only to build the root's layout
   * parameters.
   */
  @NonNull
  public static ActivityPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachment is requested, so that inflate
    // returns the layout's own root rather than the parent. If true were passed, root would be the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_position_detail, parent, false);
    // Attaches by hand after inflation, which appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so both overloads fail the same way: a missing view surfaces
    // as a NullPointerException thrown from bind.
    return bind(root);
  }

  /**
   * Accepts any View, but it must be the root of this layout. Views are searched for only beneath
   * rootView, the root itself is never matched by ID, and the final cast requires a
   * RelativeLayout. A tree lacking even one required ID throws rather than returning a partly
   * filled binding.
   */
  @NonNull
  public static ActivityPositionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its ID is reported.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the ID of the
    // lookup that failed. Each step overwrites it before searching, so its value always names the
    // most recent attempt.
    missingId: {
      // Lookups run in field declaration order, so if several views are missing, only the first in
      // this order is named in the error. If rootView is not a ViewGroup at all, every lookup
      // finds nothing and the error names chart.
      id = R.id.chart;
      // findChildViewById is generic and returns the found view as the local variable's type. A
      // view with this ID but an incompatible class fails here with a ClassCastException rather
      // than taking the missing-view path.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chart_total_income;
      TextView chartTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (chartTotalIncome == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dividend;
      TextView dividend = ViewBindings.findChildViewById(rootView, id);
      if (dividend == null) {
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

      id = R.id.hold_income_rate;
      TextView holdIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (holdIncomeRate == null) {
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

      id = R.id.icon_open_date_more;
      ImageView iconOpenDateMore = ViewBindings.findChildViewById(rootView, id);
      if (iconOpenDateMore == null) {
        break missingId;
      }

      id = R.id.icon_pos_notice;
      ImageView iconPosNotice = ViewBindings.findChildViewById(rootView, id);
      if (iconPosNotice == null) {
        break missingId;
      }

      id = R.id.indicator;
      // Only the View type is required here, so any widget class carrying this ID satisfies the
      // lookup.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.latest_income;
      TextView latestIncome = ViewBindings.findChildViewById(rootView, id);
      if (latestIncome == null) {
        break missingId;
      }

      id = R.id.latest_nav;
      TextView latestNav = ViewBindings.findChildViewById(rootView, id);
      if (latestNav == null) {
        break missingId;
      }

      id = R.id.layout_auto_plan;
      LinearLayout layoutAutoPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPlan == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_chart_tip;
      LinearLayout layoutChartTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartTip == null) {
        break missingId;
      }

      id = R.id.layout_dividend;
      RelativeLayout layoutDividend = ViewBindings.findChildViewById(rootView, id);
      if (layoutDividend == null) {
        break missingId;
      }

      id = R.id.layout_income_detail;
      LinearLayout layoutIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeDetail == null) {
        break missingId;
      }

      id = R.id.layout_info;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_nav;
      RelativeLayout layoutNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutNav == null) {
        break missingId;
      }

      id = R.id.layout_open_date;
      RelativeLayout layoutOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenDate == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      RelativeLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.layout_trade;
      LinearLayout layoutTrade = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrade == null) {
        break missingId;
      }

      id = R.id.layout_trade_record;
      LinearLayout layoutTradeRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeRecord == null) {
        break missingId;
      }

      id = R.id.open_date;
      TextView openDate = ViewBindings.findChildViewById(rootView, id);
      if (openDate == null) {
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_auto_plan;
      TextView textAutoPlan = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPlan == null) {
        break missingId;
      }

      id = R.id.text_dividend;
      TextView textDividend = ViewBindings.findChildViewById(rootView, id);
      if (textDividend == null) {
        break missingId;
      }

      id = R.id.text_fund_trade;
      TextView textFundTrade = ViewBindings.findChildViewById(rootView, id);
      if (textFundTrade == null) {
        break missingId;
      }

      id = R.id.text_has_set_open_date;
      TextView textHasSetOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (textHasSetOpenDate == null) {
        break missingId;
      }

      id = R.id.text_history_nav;
      TextView textHistoryNav = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryNav == null) {
        break missingId;
      }

      id = R.id.text_hold_money;
      TextView textHoldMoney = ViewBindings.findChildViewById(rootView, id);
      if (textHoldMoney == null) {
        break missingId;
      }

      id = R.id.text_hold_share;
      TextView textHoldShare = ViewBindings.findChildViewById(rootView, id);
      if (textHoldShare == null) {
        break missingId;
      }

      id = R.id.text_market_value;
      TextView textMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (textMarketValue == null) {
        break missingId;
      }

      id = R.id.text_nav;
      TextView textNav = ViewBindings.findChildViewById(rootView, id);
      if (textNav == null) {
        break missingId;
      }

      id = R.id.text_nav_date;
      TextView textNavDate = ViewBindings.findChildViewById(rootView, id);
      if (textNavDate == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      // The included title section is looked up as a plain View first and wrapped afterwards. The
      // null check must come before TitleLayoutBinding.bind so that a missing include is reported
      // under this ID.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested layout is bound in the middle of the sequence, so any failure inside
      // TitleLayoutBinding.bind occurs before total_income, view_more and view_product are
      // checked.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.total_income;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      id = R.id.view_more;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below proves every earlier lookup
      // produced a non-null view.
      id = R.id.view_product;
      TextView viewProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewProduct == null) {
        break missingId;
      }

      // The constructor receives binding_titleLayout, not the raw titleLayout view, which is why
      // the titleLayout field is typed TitleLayoutBinding.
      return new ActivityPositionDetailBinding((RelativeLayout) rootView, chart, chartTotalIncome,
          container, dividend, dot, holdIncome, holdIncomeRate, holdMoney, iconMore,
          iconOpenDateMore, iconPosNotice, indicator, latestIncome, latestNav, layoutAutoPlan,
          layoutBottom, layoutCategory, layoutChartTip, layoutDividend, layoutIncomeDetail,
          layoutInfo, layoutNav, layoutOpenDate, layoutTip, layoutTrade, layoutTradeRecord,
          openDate, productCode, productName, text, text1, text2, textAutoPlan, textDividend,
          textFundTrade, textHasSetOpenDate, textHistoryNav, textHoldMoney, textHoldShare,
          textMarketValue, textNav, textNavDate, textTip, tipContent, binding_titleLayout,
          totalIncome, viewMore, viewProduct);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so the message names the view readably; for example, it ends in
    // id/chart when the chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types around
    // inflate or bind will not intercept a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
