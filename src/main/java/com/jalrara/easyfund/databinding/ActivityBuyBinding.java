/*
 * Binds the views of the activity_buy layout to typed final fields, so callers reach each child
 * without their own lookups. Both inflate methods end in bind, and bind can also take a root that
 * was inflated elsewhere. bind resolves every required child by ID and wraps the included title
 * block in a TitleLayoutBinding. It calls the private constructor only after that, so an instance
 * exists only when every view was found. A layout lacking any listed ID makes bind throw instead
 * of returning a partly filled binding.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBuyBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to that type; it is reached only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundedImageView, so the element with ID bank_logo must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView defaultNoBank;

  /**
   * The divider fields are plain View, so any view class satisfies them; bind checks only that
   * they are present.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBank;

  @NonNull
  public final View dividerInvestDate;

  @NonNull
  public final View dividerPay;

  @NonNull
  public final View dividerProductName;

  @NonNull
  public final View dividerRate;

  @NonNull
  public final View dividerTitle;

  @NonNull
  public final ImageView iconBankMore;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconOfflinePay;

  @NonNull
  public final ImageView iconOnlinePay;

  @NonNull
  public final ImageView iconProtocol;

  @NonNull
  public final RelativeLayout layoutOfflinePay;

  @NonNull
  public final RelativeLayout layoutOnlinePay;

  /**
   * The only field typed as EditText, so the view with ID money must be an EditText or a subclass.
   */
  @NonNull
  public final EditText money;

  @NonNull
  public final TextView moneyDesc;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView redeemRate;

  @NonNull
  public final TextView textAgree;

  @NonNull
  public final TextView textBuy;

  @NonNull
  public final TextView textInvestDesc;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textOfflinePay;

  @NonNull
  public final TextView textOnlinePay;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView textPayAccount;

  @NonNull
  public final TextView textTradeRule;

  /**
   * A nested binding rather than a View, built in bind from the view with ID title_layout; the
   * included block's children are reached through its fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself only stores references.
   */
  private ActivityBuyBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView bankLogo,
      @NonNull TextView bankName, @NonNull TextView confirm, @NonNull TextView defaultNoBank,
      @NonNull View divider, @NonNull View dividerBank, @NonNull View dividerInvestDate,
      @NonNull View dividerPay, @NonNull View dividerProductName, @NonNull View dividerRate,
      @NonNull View dividerTitle, @NonNull ImageView iconBankMore, @NonNull ImageView iconMore,
      @NonNull ImageView iconOfflinePay, @NonNull ImageView iconOnlinePay,
      @NonNull ImageView iconProtocol, @NonNull RelativeLayout layoutOfflinePay,
      @NonNull RelativeLayout layoutOnlinePay, @NonNull EditText money,
      @NonNull TextView moneyDesc, @NonNull TextView productName, @NonNull TextView protocolText,
      @NonNull TextView redeemRate, @NonNull TextView textAgree, @NonNull TextView textBuy,
      @NonNull TextView textInvestDesc, @NonNull TextView textMoney,
      @NonNull TextView textOfflinePay, @NonNull TextView textOnlinePay, @NonNull TextView textPay,
      @NonNull TextView textPayAccount, @NonNull TextView textTradeRule,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.confirm = confirm;
    this.defaultNoBank = defaultNoBank;
    this.divider = divider;
    this.dividerBank = dividerBank;
    this.dividerInvestDate = dividerInvestDate;
    this.dividerPay = dividerPay;
    this.dividerProductName = dividerProductName;
    this.dividerRate = dividerRate;
    this.dividerTitle = dividerTitle;
    this.iconBankMore = iconBankMore;
    this.iconMore = iconMore;
    this.iconOfflinePay = iconOfflinePay;
    this.iconOnlinePay = iconOnlinePay;
    this.iconProtocol = iconProtocol;
    this.layoutOfflinePay = layoutOfflinePay;
    this.layoutOnlinePay = layoutOnlinePay;
    this.money = money;
    this.moneyDesc = moneyDesc;
    this.productName = productName;
    this.protocolText = protocolText;
    this.redeemRate = redeemRate;
    this.textAgree = textAgree;
    this.textBuy = textBuy;
    this.textInvestDesc = textInvestDesc;
    this.textMoney = textMoney;
    this.textOfflinePay = textOfflinePay;
    this.textOnlinePay = textOnlinePay;
    this.textPay = textPay;
    this.textPayAccount = textPayAccount;
    this.textTradeRule = textTradeRule;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the tree is detached, and LayoutInflater cannot turn
    // the root's layout_width and layout_height into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout's own root for bind, not
    // the parent; parent still supplies the root's layout parameters, and any attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing a required view fails here, after it has been inflated and, if requested,
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the first
    // missing view and control falls through to the throw after this block. For example, if
    // bank_logo is found but bank_name is absent, id equals R.id.bank_name at the break and
    // confirm is never searched.
    missingId: {
      id = R.id.bank_logo;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID; the fixed order of these lookups decides which ID is reported when several are
      // missing.
      RoundedImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.default_no_bank;
      TextView defaultNoBank = ViewBindings.findChildViewById(rootView, id);
      if (defaultNoBank == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bank;
      View dividerBank = ViewBindings.findChildViewById(rootView, id);
      if (dividerBank == null) {
        break missingId;
      }

      id = R.id.divider_invest_date;
      View dividerInvestDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerInvestDate == null) {
        break missingId;
      }

      id = R.id.divider_pay;
      View dividerPay = ViewBindings.findChildViewById(rootView, id);
      if (dividerPay == null) {
        break missingId;
      }

      id = R.id.divider_product_name;
      View dividerProductName = ViewBindings.findChildViewById(rootView, id);
      if (dividerProductName == null) {
        break missingId;
      }

      id = R.id.divider_rate;
      View dividerRate = ViewBindings.findChildViewById(rootView, id);
      if (dividerRate == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.icon_bank_more;
      ImageView iconBankMore = ViewBindings.findChildViewById(rootView, id);
      if (iconBankMore == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.icon_offline_pay;
      ImageView iconOfflinePay = ViewBindings.findChildViewById(rootView, id);
      if (iconOfflinePay == null) {
        break missingId;
      }

      id = R.id.icon_online_pay;
      ImageView iconOnlinePay = ViewBindings.findChildViewById(rootView, id);
      if (iconOnlinePay == null) {
        break missingId;
      }

      id = R.id.icon_protocol;
      ImageView iconProtocol = ViewBindings.findChildViewById(rootView, id);
      if (iconProtocol == null) {
        break missingId;
      }

      id = R.id.layout_offline_pay;
      RelativeLayout layoutOfflinePay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflinePay == null) {
        break missingId;
      }

      id = R.id.layout_online_pay;
      RelativeLayout layoutOnlinePay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlinePay == null) {
        break missingId;
      }

      id = R.id.money;
      EditText money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_desc;
      TextView moneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (moneyDesc == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.protocol_text;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.redeem_rate;
      TextView redeemRate = ViewBindings.findChildViewById(rootView, id);
      if (redeemRate == null) {
        break missingId;
      }

      id = R.id.text_agree;
      TextView textAgree = ViewBindings.findChildViewById(rootView, id);
      if (textAgree == null) {
        break missingId;
      }

      id = R.id.text_buy;
      TextView textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      id = R.id.text_invest_desc;
      TextView textInvestDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInvestDesc == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.text_offline_pay;
      TextView textOfflinePay = ViewBindings.findChildViewById(rootView, id);
      if (textOfflinePay == null) {
        break missingId;
      }

      id = R.id.text_online_pay;
      TextView textOnlinePay = ViewBindings.findChildViewById(rootView, id);
      if (textOnlinePay == null) {
        break missingId;
      }

      id = R.id.text_pay;
      TextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_pay_account;
      TextView textPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (textPayAccount == null) {
        break missingId;
      }

      id = R.id.text_trade_rule;
      TextView textTradeRule = ViewBindings.findChildViewById(rootView, id);
      if (textTradeRule == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found, so the nested bind never receives null from here.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The arguments must follow the constructor's parameter order exactly; many neighbours share
      // the type TextView, so a swap would still compile. The cast throws ClassCastException if
      // the root is not a RelativeLayout, even when every child was found.
      return new ActivityBuyBinding((RelativeLayout) rootView, bankLogo, bankName, confirm,
          defaultNoBank, divider, dividerBank, dividerInvestDate, dividerPay, dividerProductName,
          dividerRate, dividerTitle, iconBankMore, iconMore, iconOfflinePay, iconOnlinePay,
          iconProtocol, layoutOfflinePay, layoutOnlinePay, money, moneyDesc, productName,
          protocolText, redeemRate, textAgree, textBuy, textInvestDesc, textMoney, textOfflinePay,
          textOnlinePay, textPay, textPayAccount, textTradeRule, binding_titleLayout);
    }
    // Turns the ID left in id into a name of the form package:id/entry, for example ending in
    // id/text_agree when that view is the first one missing. The String named missingId does not
    // clash with the block label, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, in line with the NonNull
    // annotation on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
