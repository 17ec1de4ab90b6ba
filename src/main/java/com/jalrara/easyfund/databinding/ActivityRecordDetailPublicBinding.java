/*
 * Holds typed references to the views of the activity_record_detail_public layout so callers can
 * read and fill them without repeated lookups. Callers get an instance from inflate, which builds
 * the view tree from that layout and hands its root to bind, or they call bind directly on a root
 * that is already inflated. bind resolves 22 child views plus the included title layout by id, and
 * the private constructor only stores them, so each public field is set once and stays fixed. If
 * any id is absent, bind throws before an instance exists, naming that id.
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
import com.jalrara.easyfund.widget.MenuView;

public final class ActivityRecordDetailPublicBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; it is the same object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyMoney;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView failReason;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final ImageView iconFlow;

  @NonNull
  public final MenuView layoutApplyMoney;

  @NonNull
  public final MenuView layoutConfirmMoney;

  @NonNull
  public final MenuView layoutConfirmShare;

  @NonNull
  public final MenuView layoutFee;

  @NonNull
  public final RelativeLayout layoutFlow;

  @NonNull
  public final LinearLayout layoutOrderDetail;

  @NonNull
  public final MenuView layoutOrderId;

  @NonNull
  public final MenuView layoutOrderTime;

  @NonNull
  public final MenuView layoutPayCode;

  @NonNull
  public final MenuView layoutPayType;

  @NonNull
  public final MenuView layoutProductName;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView redeemInfo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textConfirmShare;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textViewIncome;

  /**
   * Not a view but the binding of an included layout: reach its views through this object and its
   * top view through its own getRoot.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private ActivityRecordDetailPublicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyMoney, @NonNull TextView buy, @NonNull TextView failReason,
      @NonNull TextView goHome, @NonNull ImageView iconFlow, @NonNull MenuView layoutApplyMoney,
      @NonNull MenuView layoutConfirmMoney, @NonNull MenuView layoutConfirmShare,
      @NonNull MenuView layoutFee, @NonNull RelativeLayout layoutFlow,
      @NonNull LinearLayout layoutOrderDetail, @NonNull MenuView layoutOrderId,
      @NonNull MenuView layoutOrderTime, @NonNull MenuView layoutPayCode,
      @NonNull MenuView layoutPayType, @NonNull MenuView layoutProductName,
      @NonNull TextView productName, @NonNull TextView redeemInfo, @NonNull TextView status,
      @NonNull TextView textConfirmShare, @NonNull TextView textInfo,
      @NonNull TextView textViewIncome, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.applyMoney = applyMoney;
    this.buy = buy;
    this.failReason = failReason;
    this.goHome = goHome;
    this.iconFlow = iconFlow;
    this.layoutApplyMoney = layoutApplyMoney;
    this.layoutConfirmMoney = layoutConfirmMoney;
    this.layoutConfirmShare = layoutConfirmShare;
    this.layoutFee = layoutFee;
    this.layoutFlow = layoutFlow;
    this.layoutOrderDetail = layoutOrderDetail;
    this.layoutOrderId = layoutOrderId;
    this.layoutOrderTime = layoutOrderTime;
    this.layoutPayCode = layoutPayCode;
    this.layoutPayType = layoutPayType;
    this.layoutProductName = layoutProductName;
    this.productName = productName;
    this.redeemInfo = redeemInfo;
    this.status = status;
    this.textConfirmShare = textConfirmShare;
    this.textInfo = textInfo;
    this.textViewIncome = textViewIncome;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no LayoutParams from a parent until
   * something adds it to one, such as setContentView.
   */
  @NonNull
  public static ActivityRecordDetailPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDetailPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. A given parent still supplies LayoutParams for
    // the root. Adding the view by hand keeps root as the layout's own top view, whereas inflating
    // with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_record_detail_public, parent, false);
    // Passing true needs a non-null parent. addView runs before bind, so the view stays attached
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDetailPublicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that was just not
    // found. When several ids are missing, only the first in this sequence is reported.
    missingId: {
      id = R.id.apply_money;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The result is assigned to the declared type without a check, so a view of another class
      // carrying this id fails with ClassCastException.
      TextView applyMoney = ViewBindings.findChildViewById(rootView, id);
      if (applyMoney == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.fail_reason;
      TextView failReason = ViewBindings.findChildViewById(rootView, id);
      if (failReason == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.icon_flow;
      ImageView iconFlow = ViewBindings.findChildViewById(rootView, id);
      if (iconFlow == null) {
        break missingId;
      }

      id = R.id.layout_apply_money;
      MenuView layoutApplyMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplyMoney == null) {
        break missingId;
      }

      id = R.id.layout_confirm_money;
      MenuView layoutConfirmMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmMoney == null) {
        break missingId;
      }

      id = R.id.layout_confirm_share;
      MenuView layoutConfirmShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmShare == null) {
        break missingId;
      }

      id = R.id.layout_fee;
      MenuView layoutFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layout_flow;
      RelativeLayout layoutFlow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.layout_order_detail;
      LinearLayout layoutOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDetail == null) {
        break missingId;
      }

      id = R.id.layout_order_id;
      MenuView layoutOrderId = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderId == null) {
        break missingId;
      }

      id = R.id.layout_order_time;
      MenuView layoutOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderTime == null) {
        break missingId;
      }

      id = R.id.layout_pay_code;
      MenuView layoutPayCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayCode == null) {
        break missingId;
      }

      id = R.id.layout_pay_type;
      MenuView layoutPayType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayType == null) {
        break missingId;
      }

      id = R.id.layout_product_name;
      MenuView layoutProductName = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductName == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.redeem_info;
      TextView redeemInfo = ViewBindings.findChildViewById(rootView, id);
      if (redeemInfo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_confirm_share;
      TextView textConfirmShare = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmShare == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_view_income;
      TextView textViewIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncome == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because it is the root of an included layout. The nested binding
      // is made only after the null check, so TitleLayoutBinding.bind always receives a non-null
      // root.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's top view is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityRecordDetailPublicBinding((RelativeLayout) rootView, applyMoney, buy,
          failReason, goHome, iconFlow, layoutApplyMoney, layoutConfirmMoney, layoutConfirmShare,
          layoutFee, layoutFlow, layoutOrderDetail, layoutOrderId, layoutOrderTime, layoutPayCode,
          layoutPayType, layoutProductName, productName, redeemInfo, status, textConfirmShare,
          textInfo, textViewIncome, binding_titleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing buy view yields a message ending in id/buy.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind always get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
