/*
 * Wraps the inflated activity_order_detail layout, whose root is a RelativeLayout, in one object
 * holding a typed, non-null reference to every child view it needs, so callers never search the
 * tree themselves. Control runs from either inflate overload into bind, or straight into bind when
 * the view tree already exists. bind looks up each child by its R.id, stops at the first one that
 * is absent, and otherwise hands them all to the private constructor, which only stores them. The
 * nested title bar is kept as its own TitleLayoutBinding, and no field changes after construction.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every public field is final and set once in the constructor, so a binding reflects exactly the
 * views found when bind ran. If the layout is inflated again, a new binding must be created with
 * bind or inflate, because the old references still point at the earlier tree.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Private so it is reached only through getRoot. It holds the very view passed to bind, cast to
   * RelativeLayout, so that cast fails in bind if the layout's root is any other type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountBank;

  @NonNull
  public final TextView accountId;

  /**
   * Typed as the library's RoundedImageView rather than a plain ImageView, so the matching view in
   * the layout must be that class, or bind fails with a ClassCastException when it assigns the
   * result of the generic lookup.
   */
  @NonNull
  public final RoundedImageView accountLogo;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountPayCode;

  @NonNull
  public final TextView applyBank;

  @NonNull
  public final TextView applyMoney;

  @NonNull
  public final TextView applyOrderMoney;

  @NonNull
  public final TextView appointTime;

  @NonNull
  public final TextView calmStatus;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView contractName;

  @NonNull
  public final TextView copyAccount;

  @NonNull
  public final TextView copyOrderInfo;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final TextView currentStatusDesc;

  @NonNull
  public final TextView currentStatusTime;

  /**
   * The divider fields are typed as plain View because bind only needs them to exist; any subclass
   * found under their ids is accepted.
   */
  @NonNull
  public final View dividerAccount;

  @NonNull
  public final View dividerCopyAccount;

  @NonNull
  public final View dividerFlowProgress;

  @NonNull
  public final View dividerManager;

  @NonNull
  public final View dividerMaterial;

  @NonNull
  public final View dividerOrder;

  @NonNull
  public final View dividerProgress;

  @NonNull
  public final View dividerTextMaterial;

  /**
   * Bound to the view with id double_record_status, not to an id spelled after the field name, so
   * searching the layout XML for this field's name will not find it.
   */
  @NonNull
  public final TextView zenmeToStatus;

  @NonNull
  public final TextView fundManager;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final ImageView iconCalm;

  /**
   * Looked up under icon_double_record, which is the id to use when locating this view in the XML.
   */
  @NonNull
  public final ImageView iconZenmeTo;

  @NonNull
  public final ImageView iconMaterial;

  @NonNull
  public final ImageView iconOtherProtocol;

  /**
   * Declared as View rather than ImageView, so bind accepts any view type under icon_progress;
   * code that needs image methods must check or cast it first.
   */
  @NonNull
  public final View iconProgress;

  @NonNull
  public final ImageView iconSign;

  @NonNull
  public final ImageView iconSupplementProtocol;

  @NonNull
  public final TextView lastStatus;

  /**
   * These RelativeLayout fields are containers inside the root. Setting one's visibility hides or
   * shows its children as a group, while the children stay reachable through their own fields.
   */
  @NonNull
  public final RelativeLayout layoutAccount;

  @NonNull
  public final RelativeLayout layoutBaseInfo;

  @NonNull
  public final RelativeLayout layoutCalm;

  @NonNull
  public final RelativeLayout layoutCalmTip;

  @NonNull
  public final RelativeLayout layoutContract;

  @NonNull
  public final RelativeLayout layoutOfflineOrder;

  @NonNull
  public final RelativeLayout layoutOtherProtocol;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutRecord;

  @NonNull
  public final RelativeLayout layoutSupplementProtocol;

  /**
   * Bound to R.id.name. The field simply takes that id's name and plays no role in identifying the
   * binding or the layout.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView otherProtocolStatus;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView realMoney;

  @NonNull
  public final RelativeLayout signLayout;

  @NonNull
  public final TextView signStatus;

  @NonNull
  public final TextView startCalm;

  @NonNull
  public final TextView startOtherProtocol;

  @NonNull
  public final TextView startRecord;

  @NonNull
  public final TextView startSign;

  @NonNull
  public final TextView startSupplementProtocol;

  @NonNull
  public final TextView supplementProtocolStatus;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textApplyMoney;

  @NonNull
  public final TextView textAppointTime;

  @NonNull
  public final TextView textBankName;

  @NonNull
  public final TextView textCalm;

  @NonNull
  public final TextView textCalmTip;

  /**
   * Found under text_double_record. It pairs with zenmeToStatus and iconZenmeTo, whose ids share
   * the double_record part while their field names use zenmeTo.
   */
  @NonNull
  public final TextView textZenmeTo;

  @NonNull
  public final TextView textFundManager;

  @NonNull
  public final TextView textMaterial;

  @NonNull
  public final TextView textOfflineMaterial;

  @NonNull
  public final TextView textOrderInfo;

  @NonNull
  public final TextView textOrderNo;

  @NonNull
  public final TextView textOtherProtocol;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductType;

  @NonNull
  public final TextView textRealMoney;

  @NonNull
  public final TextView textSign;

  @NonNull
  public final TextView textSupplementProtocol;

  @NonNull
  public final TextView textUploadMaterial;

  /**
   * Holds a nested binding instead of a raw view, so the title bar's children are reached through
   * titleLayout's own fields. Its root is the view bind found under R.id.title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView ttdViewSignGuide;

  @NonNull
  public final TextView uploadMaterial;

  @NonNull
  public final TextView uploadMaterialStatus;

  @NonNull
  public final TextView viewFlow;

  @NonNull
  public final TextView viewProgress;

  /**
   * Kept as a plain View, so bind accepts any widget under view_progress_more, unlike the
   * TextView-typed viewProgress next to it.
   */
  @NonNull
  public final View viewProgressMore;

  @NonNull
  public final TextView viewSignGuide;

  @NonNull
  public final TextView yield;

  /**
   * Private, so bind is the only way to obtain an instance and every argument has already been
   * checked for null there. Many parameters share the TextView type, so passing two of them in the
   * wrong order still compiles but wires a field to the wrong widget. The argument list in bind
   * must therefore follow this parameter order exactly.
   */
  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBank, @NonNull TextView accountId,
      @NonNull RoundedImageView accountLogo, @NonNull TextView accountName,
      @NonNull TextView accountPayCode, @NonNull TextView applyBank, @NonNull TextView applyMoney,
      @NonNull TextView applyOrderMoney, @NonNull TextView appointTime,
      @NonNull TextView calmStatus, @NonNull TextView cancelOrder, @NonNull TextView contractName,
      @NonNull TextView copyAccount, @NonNull TextView copyOrderInfo,
      @NonNull TextView currentStatus, @NonNull TextView currentStatusDesc,
      @NonNull TextView currentStatusTime, @NonNull View dividerAccount,
      @NonNull View dividerCopyAccount, @NonNull View dividerFlowProgress,
      @NonNull View dividerManager, @NonNull View dividerMaterial, @NonNull View dividerOrder,
      @NonNull View dividerProgress, @NonNull View dividerTextMaterial,
      @NonNull TextView zenmeToStatus, @NonNull TextView fundManager, @NonNull TextView goHome,
      @NonNull ImageView iconCalm, @NonNull ImageView iconZenmeTo,
      @NonNull ImageView iconMaterial, @NonNull ImageView iconOtherProtocol,
      @NonNull View iconProgress, @NonNull ImageView iconSign,
      @NonNull ImageView iconSupplementProtocol, @NonNull TextView lastStatus,
      @NonNull RelativeLayout layoutAccount, @NonNull RelativeLayout layoutBaseInfo,
      @NonNull RelativeLayout layoutCalm, @NonNull RelativeLayout layoutCalmTip,
      @NonNull RelativeLayout layoutContract, @NonNull RelativeLayout layoutOfflineOrder,
      @NonNull RelativeLayout layoutOtherProtocol, @NonNull RelativeLayout layoutProgress,
      @NonNull RelativeLayout layoutRecord, @NonNull RelativeLayout layoutSupplementProtocol,
      @NonNull TextView name, @NonNull TextView orderNo, @NonNull TextView otherProtocolStatus,
      @NonNull TextView productName, @NonNull TextView productType, @NonNull TextView realMoney,
      @NonNull RelativeLayout signLayout, @NonNull TextView signStatus,
      @NonNull TextView startCalm, @NonNull TextView startOtherProtocol,
      @NonNull TextView startRecord, @NonNull TextView startSign,
      @NonNull TextView startSupplementProtocol, @NonNull TextView supplementProtocolStatus,
      @NonNull TextView textAccount, @NonNull TextView textApplyMoney,
      @NonNull TextView textAppointTime, @NonNull TextView textBankName,
      @NonNull TextView textCalm, @NonNull TextView textCalmTip,
      @NonNull TextView textZenmeTo, @NonNull TextView textFundManager,
      @NonNull TextView textMaterial, @NonNull TextView textOfflineMaterial,
      @NonNull TextView textOrderInfo, @NonNull TextView textOrderNo,
      @NonNull TextView textOtherProtocol, @NonNull TextView textProductName,
      @NonNull TextView textProductType, @NonNull TextView textRealMoney,
      @NonNull TextView textSign, @NonNull TextView textSupplementProtocol,
      @NonNull TextView textUploadMaterial, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView ttdViewSignGuide, @NonNull TextView uploadMaterial,
      @NonNull TextView uploadMaterialStatus, @NonNull TextView viewFlow,
      @NonNull TextView viewProgress, @NonNull View viewProgressMore,
      @NonNull TextView viewSignGuide, @NonNull TextView yield) {
    // Only assignments follow; the constructor does no checking or lookup of its own and relies on
    // bind having supplied every view.
    this.rootView = rootView;
    this.accountBank = accountBank;
    this.accountId = accountId;
    this.accountLogo = accountLogo;
    this.accountName = accountName;
    this.accountPayCode = accountPayCode;
    this.applyBank = applyBank;
    this.applyMoney = applyMoney;
    this.applyOrderMoney = applyOrderMoney;
    this.appointTime = appointTime;
    this.calmStatus = calmStatus;
    this.cancelOrder = cancelOrder;
    this.contractName = contractName;
    this.copyAccount = copyAccount;
    this.copyOrderInfo = copyOrderInfo;
    this.currentStatus = currentStatus;
    this.currentStatusDesc = currentStatusDesc;
    this.currentStatusTime = currentStatusTime;
    this.dividerAccount = dividerAccount;
    this.dividerCopyAccount = dividerCopyAccount;
    this.dividerFlowProgress = dividerFlowProgress;
    this.dividerManager = dividerManager;
    this.dividerMaterial = dividerMaterial;
    this.dividerOrder = dividerOrder;
    this.dividerProgress = dividerProgress;
    this.dividerTextMaterial = dividerTextMaterial;
    this.zenmeToStatus = zenmeToStatus;
    this.fundManager = fundManager;
    this.goHome = goHome;
    this.iconCalm = iconCalm;
    this.iconZenmeTo = iconZenmeTo;
    this.iconMaterial = iconMaterial;
    this.iconOtherProtocol = iconOtherProtocol;
    this.iconProgress = iconProgress;
    this.iconSign = iconSign;
    this.iconSupplementProtocol = iconSupplementProtocol;
    this.lastStatus = lastStatus;
    this.layoutAccount = layoutAccount;
    this.layoutBaseInfo = layoutBaseInfo;
    this.layoutCalm = layoutCalm;
    this.layoutCalmTip = layoutCalmTip;
    this.layoutContract = layoutContract;
    this.layoutOfflineOrder = layoutOfflineOrder;
    this.layoutOtherProtocol = layoutOtherProtocol;
    this.layoutProgress = layoutProgress;
    this.layoutRecord = layoutRecord;
    this.layoutSupplementProtocol = layoutSupplementProtocol;
    this.name = name;
    this.orderNo = orderNo;
    this.otherProtocolStatus = otherProtocolStatus;
    this.productName = productName;
    this.productType = productType;
    this.realMoney = realMoney;
    this.signLayout = signLayout;
    this.signStatus = signStatus;
    this.startCalm = startCalm;
    this.startOtherProtocol = startOtherProtocol;
    this.startRecord = startRecord;
    this.startSign = startSign;
    this.startSupplementProtocol = startSupplementProtocol;
    this.supplementProtocolStatus = supplementProtocolStatus;
    this.textAccount = textAccount;
    this.textApplyMoney = textApplyMoney;
    this.textAppointTime = textAppointTime;
    this.textBankName = textBankName;
    this.textCalm = textCalm;
    this.textCalmTip = textCalmTip;
    this.textZenmeTo = textZenmeTo;
    this.textFundManager = textFundManager;
    this.textMaterial = textMaterial;
    this.textOfflineMaterial = textOfflineMaterial;
    this.textOrderInfo = textOrderInfo;
    this.textOrderNo = textOrderNo;
    this.textOtherProtocol = textOtherProtocol;
    this.textProductName = textProductName;
    this.textProductType = textProductType;
    this.textRealMoney = textRealMoney;
    this.textSign = textSign;
    this.textSupplementProtocol = textSupplementProtocol;
    this.textUploadMaterial = textUploadMaterial;
    // Stores the nested binding built in bind, not the title view itself.
    this.titleLayout = titleLayout;
    this.ttdViewSignGuide = ttdViewSignGuide;
    this.uploadMaterial = uploadMaterial;
    this.uploadMaterialStatus = uploadMaterialStatus;
    this.viewFlow = viewFlow;
    this.viewProgress = viewProgress;
    this.viewProgressMore = viewProgressMore;
    this.viewSignGuide = viewSignGuide;
    this.yield = yield;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout
   * type without a cast. This is the view to hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * cannot build layout parameters for the root, so the root's layout_ attributes from the XML are
   * not applied until the view is added somewhere that supplies its own.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly. With attachToParent false, parent may be null and is used only while inflating.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. LayoutInflater
    // still uses a non-null parent to create the root's layout parameters, and with false it
    // returns the inflated root rather than the parent. That lets bind below receive the layout's
    // own RelativeLayout.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching is done by hand after inflation so the returned root stays the layout's own view.
    // It is added as the parent's last child, with the layout parameters produced during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view raises its exception only once the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, such as one inflated elsewhere or set
   * as an activity's content view. rootView itself must be the RelativeLayout root, because it is
   * cast rather than searched for. Each child is found below it by id and must be present.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the throw below,
    // with id still holding the id that failed. If all lookups succeed, the return inside the
    // block is reached and the throw never runs.
    missingId: {
      // id is reassigned before every lookup, because after a break it is the only record of which
      // view was missing. Reordering a lookup without first setting id would make the error report
      // the wrong name.
      id = R.id.account_bank;
      // findChildViewById is generic, so the declared local type fixes the expected class. A view
      // of another class under this id fails with a ClassCastException at this assignment rather
      // than returning null. Only a view that is absent takes the break.
      TextView accountBank = ViewBindings.findChildViewById(rootView, id);
      if (accountBank == null) {
        break missingId;
      }

      id = R.id.account_id;
      TextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.account_logo;
      RoundedImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_pay_code;
      TextView accountPayCode = ViewBindings.findChildViewById(rootView, id);
      if (accountPayCode == null) {
        break missingId;
      }

      id = R.id.apply_bank;
      TextView applyBank = ViewBindings.findChildViewById(rootView, id);
      if (applyBank == null) {
        break missingId;
      }

      id = R.id.apply_money;
      TextView applyMoney = ViewBindings.findChildViewById(rootView, id);
      if (applyMoney == null) {
        break missingId;
      }

      id = R.id.apply_order_money;
      TextView applyOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (applyOrderMoney == null) {
        break missingId;
      }

      id = R.id.appoint_time;
      TextView appointTime = ViewBindings.findChildViewById(rootView, id);
      if (appointTime == null) {
        break missingId;
      }

      id = R.id.calm_status;
      TextView calmStatus = ViewBindings.findChildViewById(rootView, id);
      if (calmStatus == null) {
        break missingId;
      }

      id = R.id.cancel_order;
      TextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.contract_name;
      TextView contractName = ViewBindings.findChildViewById(rootView, id);
      if (contractName == null) {
        break missingId;
      }

      id = R.id.copy_account;
      TextView copyAccount = ViewBindings.findChildViewById(rootView, id);
      if (copyAccount == null) {
        break missingId;
      }

      id = R.id.copy_order_info;
      TextView copyOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (copyOrderInfo == null) {
        break missingId;
      }

      id = R.id.current_status;
      TextView currentStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.current_status_desc;
      TextView currentStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusDesc == null) {
        break missingId;
      }

      id = R.id.current_status_time;
      TextView currentStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (currentStatusTime == null) {
        break missingId;
      }

      id = R.id.divider_account;
      View dividerAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccount == null) {
        break missingId;
      }

      id = R.id.divider_copy_account;
      View dividerCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerCopyAccount == null) {
        break missingId;
      }

      id = R.id.divider_flow_progress;
      View dividerFlowProgress = ViewBindings.findChildViewById(rootView, id);
      if (dividerFlowProgress == null) {
        break missingId;
      }

      id = R.id.divider_manager;
      View dividerManager = ViewBindings.findChildViewById(rootView, id);
      if (dividerManager == null) {
        break missingId;
      }

      id = R.id.divider_material;
      View dividerMaterial = ViewBindings.findChildViewById(rootView, id);
      if (dividerMaterial == null) {
        break missingId;
      }

      id = R.id.divider_order;
      View dividerOrder = ViewBindings.findChildViewById(rootView, id);
      if (dividerOrder == null) {
        break missingId;
      }

      id = R.id.divider_progress;
      View dividerProgress = ViewBindings.findChildViewById(rootView, id);
      if (dividerProgress == null) {
        break missingId;
      }

      id = R.id.divider_text_material;
      View dividerTextMaterial = ViewBindings.findChildViewById(rootView, id);
      if (dividerTextMaterial == null) {
        break missingId;
      }

      // The id looked up here is double_record_status, while the local is named zenmeToStatus. If
      // the lookup fails, the exception reports double_record_status.
      id = R.id.double_record_status;
      TextView zenmeToStatus = ViewBindings.findChildViewById(rootView, id);
      if (zenmeToStatus == null) {
        break missingId;
      }

      id = R.id.fund_manager;
      TextView fundManager = ViewBindings.findChildViewById(rootView, id);
      if (fundManager == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.icon_calm;
      ImageView iconCalm = ViewBindings.findChildViewById(rootView, id);
      if (iconCalm == null) {
        break missingId;
      }

      // Same naming split as above: this local is filled from icon_double_record.
      id = R.id.icon_double_record;
      ImageView iconZenmeTo = ViewBindings.findChildViewById(rootView, id);
      if (iconZenmeTo == null) {
        break missingId;
      }

      id = R.id.icon_material;
      ImageView iconMaterial = ViewBindings.findChildViewById(rootView, id);
      if (iconMaterial == null) {
        break missingId;
      }

      id = R.id.icon_other_protocol;
      ImageView iconOtherProtocol = ViewBindings.findChildViewById(rootView, id);
      if (iconOtherProtocol == null) {
        break missingId;
      }

      // Declared as View, so any view class under icon_progress passes this check.
      id = R.id.icon_progress;
      View iconProgress = ViewBindings.findChildViewById(rootView, id);
      if (iconProgress == null) {
        break missingId;
      }

      id = R.id.icon_sign;
      ImageView iconSign = ViewBindings.findChildViewById(rootView, id);
      if (iconSign == null) {
        break missingId;
      }

      id = R.id.icon_supplement_protocol;
      ImageView iconSupplementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (iconSupplementProtocol == null) {
        break missingId;
      }

      id = R.id.last_status;
      TextView lastStatus = ViewBindings.findChildViewById(rootView, id);
      if (lastStatus == null) {
        break missingId;
      }

      id = R.id.layout_account;
      RelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_base_info;
      RelativeLayout layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }

      id = R.id.layout_calm;
      RelativeLayout layoutCalm = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalm == null) {
        break missingId;
      }

      id = R.id.layout_calm_tip;
      RelativeLayout layoutCalmTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalmTip == null) {
        break missingId;
      }

      id = R.id.layout_contract;
      RelativeLayout layoutContract = ViewBindings.findChildViewById(rootView, id);
      if (layoutContract == null) {
        break missingId;
      }

      id = R.id.layout_offline_order;
      RelativeLayout layoutOfflineOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineOrder == null) {
        break missingId;
      }

      id = R.id.layout_other_protocol;
      RelativeLayout layoutOtherProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherProtocol == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_record;
      RelativeLayout layoutRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecord == null) {
        break missingId;
      }

      id = R.id.layout_supplement_protocol;
      RelativeLayout layoutSupplementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupplementProtocol == null) {
        break missingId;
      }

      // Only views below rootView are searched. A view that exists elsewhere in the window,
      // outside this root, still counts as missing.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.other_protocol_status;
      TextView otherProtocolStatus = ViewBindings.findChildViewById(rootView, id);
      if (otherProtocolStatus == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.real_money;
      TextView realMoney = ViewBindings.findChildViewById(rootView, id);
      if (realMoney == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      RelativeLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.sign_status;
      TextView signStatus = ViewBindings.findChildViewById(rootView, id);
      if (signStatus == null) {
        break missingId;
      }

      id = R.id.start_calm;
      TextView startCalm = ViewBindings.findChildViewById(rootView, id);
      if (startCalm == null) {
        break missingId;
      }

      id = R.id.start_other_protocol;
      TextView startOtherProtocol = ViewBindings.findChildViewById(rootView, id);
      if (startOtherProtocol == null) {
        break missingId;
      }

      id = R.id.start_record;
      TextView startRecord = ViewBindings.findChildViewById(rootView, id);
      if (startRecord == null) {
        break missingId;
      }

      id = R.id.start_sign;
      TextView startSign = ViewBindings.findChildViewById(rootView, id);
      if (startSign == null) {
        break missingId;
      }

      id = R.id.start_supplement_protocol;
      TextView startSupplementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (startSupplementProtocol == null) {
        break missingId;
      }

      id = R.id.supplement_protocol_status;
      TextView supplementProtocolStatus = ViewBindings.findChildViewById(rootView, id);
      if (supplementProtocolStatus == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_apply_money;
      TextView textApplyMoney = ViewBindings.findChildViewById(rootView, id);
      if (textApplyMoney == null) {
        break missingId;
      }

      id = R.id.text_appoint_time;
      TextView textAppointTime = ViewBindings.findChildViewById(rootView, id);
      if (textAppointTime == null) {
        break missingId;
      }

      id = R.id.text_bank_name;
      TextView textBankName = ViewBindings.findChildViewById(rootView, id);
      if (textBankName == null) {
        break missingId;
      }

      id = R.id.text_calm;
      TextView textCalm = ViewBindings.findChildViewById(rootView, id);
      if (textCalm == null) {
        break missingId;
      }

      id = R.id.text_calm_tip;
      TextView textCalmTip = ViewBindings.findChildViewById(rootView, id);
      if (textCalmTip == null) {
        break missingId;
      }

      // Filled from text_double_record; on failure this is the name that appears in the exception.
      id = R.id.text_double_record;
      TextView textZenmeTo = ViewBindings.findChildViewById(rootView, id);
      if (textZenmeTo == null) {
        break missingId;
      }

      id = R.id.text_fund_manager;
      TextView textFundManager = ViewBindings.findChildViewById(rootView, id);
      if (textFundManager == null) {
        break missingId;
      }

      id = R.id.text_material;
      TextView textMaterial = ViewBindings.findChildViewById(rootView, id);
      if (textMaterial == null) {
        break missingId;
      }

      id = R.id.text_offline_material;
      TextView textOfflineMaterial = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineMaterial == null) {
        break missingId;
      }

      id = R.id.text_order_info;
      TextView textOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (textOrderInfo == null) {
        break missingId;
      }

      id = R.id.text_order_no;
      TextView textOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (textOrderNo == null) {
        break missingId;
      }

      id = R.id.text_other_protocol;
      TextView textOtherProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textOtherProtocol == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_type;
      TextView textProductType = ViewBindings.findChildViewById(rootView, id);
      if (textProductType == null) {
        break missingId;
      }

      id = R.id.text_real_money;
      TextView textRealMoney = ViewBindings.findChildViewById(rootView, id);
      if (textRealMoney == null) {
        break missingId;
      }

      id = R.id.text_sign;
      TextView textSign = ViewBindings.findChildViewById(rootView, id);
      if (textSign == null) {
        break missingId;
      }

      id = R.id.text_supplement_protocol;
      TextView textSupplementProtocol = ViewBindings.findChildViewById(rootView, id);
      if (textSupplementProtocol == null) {
        break missingId;
      }

      id = R.id.text_upload_material;
      TextView textUploadMaterial = ViewBindings.findChildViewById(rootView, id);
      if (textUploadMaterial == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of a nested layout. It is wrapped only
      // after the null check, so a missing title_layout is reported by this method's own
      // exception.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Builds the nested binding right away, before the remaining lookups. Any failure inside
      // TitleLayoutBinding.bind therefore surfaces before views such as yield are checked.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.ttd_view_sign_guide;
      TextView ttdViewSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (ttdViewSignGuide == null) {
        break missingId;
      }

      id = R.id.upload_material;
      TextView uploadMaterial = ViewBindings.findChildViewById(rootView, id);
      if (uploadMaterial == null) {
        break missingId;
      }

      id = R.id.upload_material_status;
      TextView uploadMaterialStatus = ViewBindings.findChildViewById(rootView, id);
      if (uploadMaterialStatus == null) {
        break missingId;
      }

      id = R.id.view_flow;
      TextView viewFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewFlow == null) {
        break missingId;
      }

      id = R.id.view_progress;
      TextView viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // viewProgressMore is checked just like the TextView lookups, but because its local is typed
      // View, any widget under this id satisfies it.
      id = R.id.view_progress_more;
      View viewProgressMore = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressMore == null) {
        break missingId;
      }

      id = R.id.view_sign_guide;
      TextView viewSignGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewSignGuide == null) {
        break missingId;
      }

      // Last lookup. If the layout lacks only this view, every earlier lookup has already
      // succeeded and the exception names yield.
      id = R.id.yield;
      TextView yield = ViewBindings.findChildViewById(rootView, id);
      if (yield == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each argument honours the
      // constructor's NonNull parameters. The cast of rootView is the one place where the root's
      // type is enforced. The arguments follow the constructor's parameter order, with
      // binding_titleLayout in place of the raw title view.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, accountBank, accountId,
          accountLogo, accountName, accountPayCode, applyBank, applyMoney, applyOrderMoney,
          appointTime, calmStatus, cancelOrder, contractName, copyAccount, copyOrderInfo,
          currentStatus, currentStatusDesc, currentStatusTime, dividerAccount, dividerCopyAccount,
          dividerFlowProgress, dividerManager, dividerMaterial, dividerOrder, dividerProgress,
          dividerTextMaterial, zenmeToStatus, fundManager, goHome, iconCalm, iconZenmeTo,
          iconMaterial, iconOtherProtocol, iconProgress, iconSign, iconSupplementProtocol,
          lastStatus, layoutAccount, layoutBaseInfo, layoutCalm, layoutCalmTip, layoutContract,
          layoutOfflineOrder, layoutOtherProtocol, layoutProgress, layoutRecord,
          layoutSupplementProtocol, name, orderNo, otherProtocolStatus, productName, productType,
          realMoney, signLayout, signStatus, startCalm, startOtherProtocol, startRecord, startSign,
          startSupplementProtocol, supplementProtocolStatus, textAccount, textApplyMoney,
          textAppointTime, textBankName, textCalm, textCalmTip, textZenmeTo, textFundManager,
          textMaterial, textOfflineMaterial, textOrderInfo, textOrderNo, textOtherProtocol,
          textProductName, textProductType, textRealMoney, textSign, textSupplementProtocol,
          textUploadMaterial, binding_titleLayout, ttdViewSignGuide, uploadMaterial,
          uploadMaterialStatus, viewFlow, viewProgress, viewProgressMore, viewSignGuide, yield);
    }
    // Reached only through a break. getResourceName turns the stored id back into its full
    // resource name, in package:type/entry form. For example, if account_id alone were absent, id
    // would still hold R.id.account_id and its name would go into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // half-built binding. The message carries the resource name of the first missing view only;
    // later views are never checked once one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
