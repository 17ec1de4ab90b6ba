/*
 * Wraps one inflated screen layout so callers reach its child views through typed final fields
 * instead of repeated lookups by ID. Control enters through either inflate overload, which
 * inflates the activity_appointment_buy layout and hands the root to bind. bind finds each
 * required child by ID, wraps the title_layout child in its own TitleLayoutBinding, and passes
 * everything to the private constructor. If any required child is absent, bind throws instead of
 * returning a partly filled object, so a binding that exists has every field set. The fields never
 * change after construction and point into the view tree they were found in.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds references into one view tree rather than copies. Changing a field's view changes that
 * tree, and the object is only meaningful while that tree is in use.
 */
public final class ActivityAppointmentBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the interface method returns the concrete
   * LinearLayout type. bind casts the passed root to this type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBank;

  @NonNull
  public final TextView accountId;

  @NonNull
  public final RoundedImageView accountLogo;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountPayCode;

  @NonNull
  public final TextView appointmentMoney;

  @NonNull
  public final ImageView buyGuide;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView confirmShareDesc;

  @NonNull
  public final ImageView copyAccount;

  @NonNull
  public final View dividerAccount;

  @NonNull
  public final View dividerUnit;

  @NonNull
  public final ImageView iconBankMore;

  @NonNull
  public final ImageView iconInvestorMore;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconProtocol;

  /**
   * MenuView is the project's own widget type. The generic result of findChildViewById is cast to
   * it at the lookup in bind, so the view carrying this ID must be a MenuView or that assignment
   * throws ClassCastException.
   */
  @NonNull
  public final MenuView investorAuth;

  @NonNull
  public final TextView investorEdit;

  @NonNull
  public final MenuView investorIdCard;

  @NonNull
  public final MenuView investorMobile;

  @NonNull
  public final MenuView investorName;

  @NonNull
  public final MenuView investorRisk;

  @NonNull
  public final RelativeLayout layoutAccount;

  @NonNull
  public final RelativeLayout layoutBuyMoney;

  @NonNull
  public final LinearLayout layoutChooseMoney;

  @NonNull
  public final RelativeLayout layoutInputMoney;

  @NonNull
  public final RelativeLayout layoutInvestorInfo;

  @NonNull
  public final RelativeLayout layoutPayAccount;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final TextView minApplyMoneyTip;

  /**
   * The only EditText among the fields, so it is the one child of this binding typed to take
   * keyboard input; every other field is a display, image or container view.
   */
  @NonNull
  public final EditText money;

  /**
   * money100, money200 and money300 are plain TextViews bound to the IDs money_100, money_200 and
   * money_300. Nothing in this class sets their text or attaches listeners, so any behaviour comes
   * from the code that uses this binding.
   */
  @NonNull
  public final TextView money100;

  @NonNull
  public final TextView money200;

  @NonNull
  public final TextView money300;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView rateDesc;

  @NonNull
  public final TextView replaceBank;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textInvestorInfo;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textPro;

  @NonNull
  public final TextView textReceive;

  @NonNull
  public final TextView textTradeRule;

  @NonNull
  public final TextView textUnit;

  /**
   * Unlike the other fields this is a nested binding rather than a view. It is built in bind by
   * calling TitleLayoutBinding.bind on the title_layout child, so that call's own requirements
   * must also be met.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private so that instances come only from bind, which checks every child first. Arguments must
   * follow the field order exactly; many share a type (TextView, ImageView, MenuView), so a
   * swapped pair would still compile but point fields at the wrong views.
   */
  private ActivityAppointmentBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView accountBank,
      @NonNull TextView accountId, @NonNull RoundedImageView accountLogo,
      @NonNull TextView accountName, @NonNull TextView accountPayCode,
      @NonNull TextView appointmentMoney, @NonNull ImageView buyGuide, @NonNull TextView confirm,
      @NonNull TextView confirmShareDesc, @NonNull ImageView copyAccount,
      @NonNull View dividerAccount, @NonNull View dividerUnit, @NonNull ImageView iconBankMore,
      @NonNull ImageView iconInvestorMore, @NonNull ImageView iconMore,
      @NonNull ImageView iconProtocol, @NonNull MenuView investorAuth,
      @NonNull TextView investorEdit, @NonNull MenuView investorIdCard,
      @NonNull MenuView investorMobile, @NonNull MenuView investorName,
      @NonNull MenuView investorRisk, @NonNull RelativeLayout layoutAccount,
      @NonNull RelativeLayout layoutBuyMoney, @NonNull LinearLayout layoutChooseMoney,
      @NonNull RelativeLayout layoutInputMoney, @NonNull RelativeLayout layoutInvestorInfo,
      @NonNull RelativeLayout layoutPayAccount, @NonNull LinearLayout layoutProtocol,
      @NonNull TextView minApplyMoneyTip, @NonNull EditText money, @NonNull TextView money100,
      @NonNull TextView money200, @NonNull TextView money300, @NonNull TextView productName,
      @NonNull TextView rateDesc, @NonNull TextView replaceBank, @NonNull TextView textAccount,
      @NonNull TextView textInvestorInfo, @NonNull TextView textMoney, @NonNull TextView textPro,
      @NonNull TextView textReceive, @NonNull TextView textTradeRule, @NonNull TextView textUnit,
      @NonNull TitleLayoutBinding titleLayout) {
    // Plain assignment with no checks, because bind has already rejected null for each value it
    // passes in.
    this.rootView = rootView;
    this.accountBank = accountBank;
    this.accountId = accountId;
    this.accountLogo = accountLogo;
    this.accountName = accountName;
    this.accountPayCode = accountPayCode;
    this.appointmentMoney = appointmentMoney;
    this.buyGuide = buyGuide;
    this.confirm = confirm;
    this.confirmShareDesc = confirmShareDesc;
    this.copyAccount = copyAccount;
    this.dividerAccount = dividerAccount;
    this.dividerUnit = dividerUnit;
    this.iconBankMore = iconBankMore;
    this.iconInvestorMore = iconInvestorMore;
    this.iconMore = iconMore;
    this.iconProtocol = iconProtocol;
    this.investorAuth = investorAuth;
    this.investorEdit = investorEdit;
    this.investorIdCard = investorIdCard;
    this.investorMobile = investorMobile;
    this.investorName = investorName;
    this.investorRisk = investorRisk;
    this.layoutAccount = layoutAccount;
    this.layoutBuyMoney = layoutBuyMoney;
    this.layoutChooseMoney = layoutChooseMoney;
    this.layoutInputMoney = layoutInputMoney;
    this.layoutInvestorInfo = layoutInvestorInfo;
    this.layoutPayAccount = layoutPayAccount;
    this.layoutProtocol = layoutProtocol;
    this.minApplyMoneyTip = minApplyMoneyTip;
    this.money = money;
    this.money100 = money100;
    this.money200 = money200;
    this.money300 = money300;
    this.productName = productName;
    this.rateDesc = rateDesc;
    this.replaceBank = replaceBank;
    this.textAccount = textAccount;
    this.textInvestorInfo = textInvestorInfo;
    this.textMoney = textMoney;
    this.textPro = textPro;
    this.textReceive = textReceive;
    this.textTradeRule = textTradeRule;
    this.textUnit = textUnit;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the same root object that bind received, typed as a LinearLayout, without any further
   * lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActivityAppointmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to build the root's layout parameters for that
   * parent type; attachment, if requested, happens afterwards by hand. Passing attachToParent as
   * true with a null parent throws NullPointerException at addView, because no null check precedes
   * that call.
   */
  @NonNull
  public static ActivityAppointmentBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate would return the parent
    // instead of the inflated root, and bind would then search from, and cast, the wrong view.
    View root = inflater.inflate(R.layout.activity_appointment_buy, parent, false);
    // Adding the child after inflation keeps root pointing at the inflated layout itself, which
    // bind needs. For example, inflate(inflater, container, true) adds the new LinearLayout as the
    // last child of container and still returns a binding rooted at that LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so inflate either returns a complete binding or throws.
    // When attachToParent was true, the root has by then already been added to parent even if bind
    // fails.
    return bind(root);
  }

  /**
   * Works on any root inflated elsewhere, not only on one from inflate. The root must be a
   * LinearLayout with every required ID somewhere beneath it, or this method throws.
   */
  @NonNull
  public static ActivityAppointmentBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block gives every failed lookup a single exit. Each break jumps past the return
    // straight to the error code below, which reads the failed ID from id.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the ID that
      // failed. The error message then names that exact view.
      id = R.id.account_bank;
      // findChildViewById searches the descendants of rootView, not just its direct children, and
      // returns null if no view carries the ID. A view that has the ID but the wrong type fails
      // the implicit cast at this assignment instead of reaching the null check.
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

      id = R.id.appointment_money;
      TextView appointmentMoney = ViewBindings.findChildViewById(rootView, id);
      if (appointmentMoney == null) {
        break missingId;
      }

      id = R.id.buy_guide;
      ImageView buyGuide = ViewBindings.findChildViewById(rootView, id);
      if (buyGuide == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_share_desc;
      TextView confirmShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (confirmShareDesc == null) {
        break missingId;
      }

      id = R.id.copy_account;
      ImageView copyAccount = ViewBindings.findChildViewById(rootView, id);
      if (copyAccount == null) {
        break missingId;
      }

      id = R.id.divider_account;
      View dividerAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccount == null) {
        break missingId;
      }

      id = R.id.divider_unit;
      View dividerUnit = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnit == null) {
        break missingId;
      }

      id = R.id.icon_bank_more;
      ImageView iconBankMore = ViewBindings.findChildViewById(rootView, id);
      if (iconBankMore == null) {
        break missingId;
      }

      id = R.id.icon_investor_more;
      ImageView iconInvestorMore = ViewBindings.findChildViewById(rootView, id);
      if (iconInvestorMore == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.icon_protocol;
      ImageView iconProtocol = ViewBindings.findChildViewById(rootView, id);
      if (iconProtocol == null) {
        break missingId;
      }

      id = R.id.investor_auth;
      MenuView investorAuth = ViewBindings.findChildViewById(rootView, id);
      if (investorAuth == null) {
        break missingId;
      }

      id = R.id.investor_edit;
      TextView investorEdit = ViewBindings.findChildViewById(rootView, id);
      if (investorEdit == null) {
        break missingId;
      }

      id = R.id.investor_id_card;
      MenuView investorIdCard = ViewBindings.findChildViewById(rootView, id);
      if (investorIdCard == null) {
        break missingId;
      }

      id = R.id.investor_mobile;
      MenuView investorMobile = ViewBindings.findChildViewById(rootView, id);
      if (investorMobile == null) {
        break missingId;
      }

      id = R.id.investor_name;
      MenuView investorName = ViewBindings.findChildViewById(rootView, id);
      if (investorName == null) {
        break missingId;
      }

      id = R.id.investor_risk;
      MenuView investorRisk = ViewBindings.findChildViewById(rootView, id);
      if (investorRisk == null) {
        break missingId;
      }

      id = R.id.layout_account;
      RelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_buy_money;
      RelativeLayout layoutBuyMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyMoney == null) {
        break missingId;
      }

      id = R.id.layout_choose_money;
      LinearLayout layoutChooseMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseMoney == null) {
        break missingId;
      }

      id = R.id.layout_input_money;
      RelativeLayout layoutInputMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputMoney == null) {
        break missingId;
      }

      id = R.id.layout_investor_info;
      RelativeLayout layoutInvestorInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvestorInfo == null) {
        break missingId;
      }

      id = R.id.layout_pay_account;
      RelativeLayout layoutPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAccount == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.min_apply_money_tip;
      TextView minApplyMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (minApplyMoneyTip == null) {
        break missingId;
      }

      id = R.id.money;
      EditText money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_100;
      TextView money100 = ViewBindings.findChildViewById(rootView, id);
      if (money100 == null) {
        break missingId;
      }

      id = R.id.money_200;
      TextView money200 = ViewBindings.findChildViewById(rootView, id);
      if (money200 == null) {
        break missingId;
      }

      id = R.id.money_300;
      TextView money300 = ViewBindings.findChildViewById(rootView, id);
      if (money300 == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.rate_desc;
      TextView rateDesc = ViewBindings.findChildViewById(rootView, id);
      if (rateDesc == null) {
        break missingId;
      }

      id = R.id.replace_bank;
      TextView replaceBank = ViewBindings.findChildViewById(rootView, id);
      if (replaceBank == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_investor_info;
      TextView textInvestorInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInvestorInfo == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_receive;
      TextView textReceive = ViewBindings.findChildViewById(rootView, id);
      if (textReceive == null) {
        break missingId;
      }

      id = R.id.text_trade_rule;
      TextView textTradeRule = ViewBindings.findChildViewById(rootView, id);
      if (textTradeRule == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because only its presence is checked here. Its own type and
      // inner children are left to TitleLayoutBinding.bind on the next step.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from this call propagates out of bind unchanged. It is not caught or routed
      // to the missingId path below.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root is cast only after every lookup succeeds, so a root of another type fails here
      // with ClassCastException, not with the missing-view message. For example, a FrameLayout
      // holding every ID passes all the lookups and still throws at this cast.
      return new ActivityAppointmentBuyBinding((LinearLayout) rootView, accountBank, accountId,
          accountLogo, accountName, accountPayCode, appointmentMoney, buyGuide, confirm,
          confirmShareDesc, copyAccount, dividerAccount, dividerUnit, iconBankMore,
          iconInvestorMore, iconMore, iconProtocol, investorAuth, investorEdit, investorIdCard,
          investorMobile, investorName, investorRisk, layoutAccount, layoutBuyMoney,
          layoutChooseMoney, layoutInputMoney, layoutInvestorInfo, layoutPayAccount, layoutProtocol,
          minApplyMoneyTip, money, money100, money200, money300, productName, rateDesc, replaceBank,
          textAccount, textInvestorInfo, textMoney, textPro, textReceive, textTradeRule, textUnit,
          binding_titleLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name of package, type and entry, so a missing money_200 is reported under its money_200
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to tell a bad layout apart from other
    // failures must catch that type and check the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
