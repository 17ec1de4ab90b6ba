/*
 * Wraps the activity_position layout in a view binding: an object that holds typed references to
 * the root RelativeLayout and each of its ID-bearing children. Callers either inflate the layout
 * through inflate, or pass an already inflated view to bind. Both routes end in bind, which looks
 * up each child by ID and stops at the first one it cannot find. The included title layout is
 * wrapped in its own TitleLayoutBinding rather than stored as a plain view. All fields are final
 * and set once by the private constructor, so the only way to get an instance is through a bind
 * that succeeded.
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

public final class ActivityPositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final ImageView iconComing;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final ImageView iconQuestion;

  @NonNull
  public final ImageView iconRedeemConfirm;

  @NonNull
  public final LinearLayout layoutAutoPlan;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final RelativeLayout layoutComingOrder;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutIncomeDetail;

  @NonNull
  public final RelativeLayout layoutText1;

  @NonNull
  public final LinearLayout layoutTradeRecord;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textAutoPlan;

  @NonNull
  public final TextView textComing;

  @NonNull
  public final TextView textTotalTradeMoney;

  @NonNull
  public final TextView textTotalTrading;

  @NonNull
  public final TextView tip;

  /**
   * Holds a nested binding, not a view, so the title layout's own children are reached through
   * this object.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView totalTradeMoney;

  private ActivityPositionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull LinearLayout container, @NonNull TextView goHome, @NonNull ImageView iconComing,
      @NonNull ImageView iconEmpty, @NonNull ImageView iconQuestion,
      @NonNull ImageView iconRedeemConfirm, @NonNull LinearLayout layoutAutoPlan,
      @NonNull LinearLayout layoutCategory, @NonNull RelativeLayout layoutComingOrder,
      @NonNull RelativeLayout layoutEmpty, @NonNull LinearLayout layoutIncomeDetail,
      @NonNull RelativeLayout layoutText1, @NonNull LinearLayout layoutTradeRecord,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView textAutoPlan, @NonNull TextView textComing,
      @NonNull TextView textTotalTradeMoney, @NonNull TextView textTotalTrading,
      @NonNull TextView tip, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView totalTradeMoney) {
    this.rootView = rootView;
    this.bg = bg;
    this.container = container;
    this.goHome = goHome;
    this.iconComing = iconComing;
    this.iconEmpty = iconEmpty;
    this.iconQuestion = iconQuestion;
    this.iconRedeemConfirm = iconRedeemConfirm;
    this.layoutAutoPlan = layoutAutoPlan;
    this.layoutCategory = layoutCategory;
    this.layoutComingOrder = layoutComingOrder;
    this.layoutEmpty = layoutEmpty;
    this.layoutIncomeDetail = layoutIncomeDetail;
    this.layoutText1 = layoutText1;
    this.layoutTradeRecord = layoutTradeRecord;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textAutoPlan = textAutoPlan;
    this.textComing = textComing;
    this.textTotalTradeMoney = textTotalTradeMoney;
    this.textTotalTrading = textTotalTrading;
    this.tip = tip;
    this.titleLayout = titleLayout;
    this.totalTradeMoney = totalTradeMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, after its cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater never attaches the view itself. A non-null parent
    // still supplies the LayoutParams, and the attach is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_position, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Binding runs after the attach. If a child is missing, bind throws while the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPositionBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one breaks out
    // and its resource name is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block, id holds exactly the
    // ID that failed. For example, if bg is found but container is not, id equals R.id.container
    // when control reaches the message code.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches the views below rootView for the given ID. It returns null when
      // none matches, and that null is what triggers the break.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.icon_coming;
      ImageView iconComing = ViewBindings.findChildViewById(rootView, id);
      if (iconComing == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.icon_question;
      ImageView iconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (iconQuestion == null) {
        break missingId;
      }

      id = R.id.icon_redeem_confirm;
      ImageView iconRedeemConfirm = ViewBindings.findChildViewById(rootView, id);
      if (iconRedeemConfirm == null) {
        break missingId;
      }

      id = R.id.layout_auto_plan;
      LinearLayout layoutAutoPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPlan == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_coming_order;
      RelativeLayout layoutComingOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutComingOrder == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_income_detail;
      LinearLayout layoutIncomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeDetail == null) {
        break missingId;
      }

      id = R.id.layout_text_1;
      RelativeLayout layoutText1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutText1 == null) {
        break missingId;
      }

      id = R.id.layout_trade_record;
      LinearLayout layoutTradeRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradeRecord == null) {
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

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_auto_plan;
      TextView textAutoPlan = ViewBindings.findChildViewById(rootView, id);
      if (textAutoPlan == null) {
        break missingId;
      }

      id = R.id.text_coming;
      TextView textComing = ViewBindings.findChildViewById(rootView, id);
      if (textComing == null) {
        break missingId;
      }

      id = R.id.text_total_trade_money;
      TextView textTotalTradeMoney = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTradeMoney == null) {
        break missingId;
      }

      id = R.id.text_total_trading;
      TextView textTotalTrading = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTrading == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because the included layout's concrete type is handled by
      // TitleLayoutBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The view found above is handed to the nested binding, and that binding is stored in place
      // of the raw view.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.total_trade_money;
      TextView totalTradeMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalTradeMoney == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only once every lookup has succeeded. A root of any
      // other type fails here with a ClassCastException rather than with the missing-view message.
      return new ActivityPositionBinding((RelativeLayout) rootView, bg, container, goHome,
          iconComing, iconEmpty, iconQuestion, iconRedeemConfirm, layoutAutoPlan, layoutCategory,
          layoutComingOrder, layoutEmpty, layoutIncomeDetail, layoutText1, layoutTradeRecord, text1,
          text2, text3, textAutoPlan, textComing, textTotalTradeMoney, textTotalTrading, tip,
          binding_titleLayout, totalTradeMoney);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. A missing container
    // would therefore be reported under its id/container entry rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the failure names which
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
