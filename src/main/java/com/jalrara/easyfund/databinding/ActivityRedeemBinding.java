/*
 * Wraps the redeem screen's inflated layout in an object with one typed, non-null field per
 * identified child view, so callers reach views without their own id lookups. Control runs from
 * either inflate overload into bind, which looks up every child id in a fixed order, builds a
 * nested binding for the shared title bar, and passes everything to the private constructor. If
 * any lookup fails, bind throws instead of returning a partial object. After that the fields never
 * change. getRoot hands back the top-level RelativeLayout for use as the screen's content view.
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

/**
 * Instances come only from bind, so any reference a caller holds has already passed every
 * missing-view check and every field is non-null.
 */
public final class ActivityRedeemBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, and exposed only through getRoot, which narrows the
   * ViewBinding return type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView desc;

  /**
   * The four divider fields keep the plain View type because their lookups in bind ask for nothing
   * narrower.
   */
  @NonNull
  public final View divider;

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
  public final ImageView iconQuestion;

  /**
   * This is the only EditText here, so it is the one field on this screen that takes typed input.
   */
  @NonNull
  public final EditText money;

  @NonNull
  public final TextView moneyDesc;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView redeemAll;

  @NonNull
  public final TextView redeemRate;

  @NonNull
  public final TextView textReceive;

  @NonNull
  public final TextView textRedeem;

  @NonNull
  public final TextView textTradeRule;

  /**
   * Holds a nested binding built from the title_layout child, not the view itself, so the title
   * bar's own views are reached through this field.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private so that bind stays the one path that checks each view before construction; the
   * arguments are stored unchanged.
   */
  private ActivityRedeemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bankLogo,
      @NonNull TextView bankName, @NonNull TextView confirm, @NonNull TextView desc,
      @NonNull View divider, @NonNull View dividerProductName, @NonNull View dividerRate,
      @NonNull View dividerTitle, @NonNull ImageView iconBankMore, @NonNull ImageView iconMore,
      @NonNull ImageView iconQuestion, @NonNull EditText money, @NonNull TextView moneyDesc,
      @NonNull TextView productName, @NonNull TextView redeemAll, @NonNull TextView redeemRate,
      @NonNull TextView textReceive, @NonNull TextView textRedeem, @NonNull TextView textTradeRule,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.confirm = confirm;
    this.desc = desc;
    this.divider = divider;
    this.dividerProductName = dividerProductName;
    this.dividerRate = dividerRate;
    this.dividerTitle = dividerTitle;
    this.iconBankMore = iconBankMore;
    this.iconMore = iconMore;
    this.iconQuestion = iconQuestion;
    this.money = money;
    this.moneyDesc = moneyDesc;
    this.productName = productName;
    this.redeemAll = redeemAll;
    this.redeemRate = redeemRate;
    this.textReceive = textReceive;
    this.textRedeem = textRedeem;
    this.textTradeRule = textTradeRule;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach means the root gets no parent-derived layout params and
    // must be added to a window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that attaching happens in one place below; the parent
    // still supplies layout params for the new root.
    View root = inflater.inflate(R.layout.activity_redeem, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in source order and id is updated before each lookup. For example, if both
      // desc and money are absent, the loop stops at desc and that name is reported.
      id = R.id.bank_logo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.icon_question;
      ImageView iconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (iconQuestion == null) {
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

      id = R.id.redeem_all;
      TextView redeemAll = ViewBindings.findChildViewById(rootView, id);
      if (redeemAll == null) {
        break missingId;
      }

      id = R.id.redeem_rate;
      TextView redeemRate = ViewBindings.findChildViewById(rootView, id);
      if (redeemRate == null) {
        break missingId;
      }

      id = R.id.text_receive;
      TextView textReceive = ViewBindings.findChildViewById(rootView, id);
      if (textReceive == null) {
        break missingId;
      }

      id = R.id.text_redeem;
      TextView textRedeem = ViewBindings.findChildViewById(rootView, id);
      if (textRedeem == null) {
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
      // The nested binding is built only after the title_layout view is confirmed present, so it
      // is never given a null root.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // fails here with a ClassCastException, even after all lookups succeed.
      return new ActivityRedeemBinding((RelativeLayout) rootView, bankLogo, bankName, confirm,
          desc, divider, dividerProductName, dividerRate, dividerTitle, iconBankMore, iconMore,
          iconQuestion, money, moneyDesc, productName, redeemAll, redeemRate, textReceive,
          textRedeem, textTradeRule, binding_titleLayout);
    }
    // Reached only through a break, with id still holding the failing lookup. A missing bank_name
    // yields a message ending in the package-qualified name, such as
    // com.jalrara.easyfund:id/bank_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
