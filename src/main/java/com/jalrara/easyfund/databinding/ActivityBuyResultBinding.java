/*
 * Binds the views of the activity_buy_result layout, whose root is a LinearLayout, to typed final
 * fields. The two inflate methods create the tree and hand its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind searches for each required child by ID in a fixed
 * order and wraps the included title block in a TitleLayoutBinding partway through. It constructs
 * the binding only after every lookup succeeds; otherwise it throws with the name of the first
 * missing ID.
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

/**
 * All fields are final and assigned once by the private constructor, so a binding never changes
 * which views it refers to; binding a new tree needs a new instance.
 */
public final class ActivityBuyResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBank;

  /**
   * accountLogo and bankLogo are plain ImageView fields, so any ImageView subclass in the layout
   * satisfies them.
   */
  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView accountNo;

  @NonNull
  public final TextView accountUnionNo;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView copyCode;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAccount;

  @NonNull
  public final View dividerBank;

  @NonNull
  public final ImageView iconQuestion;

  @NonNull
  public final ImageView iconSuccess;

  /**
   * The element with ID layout_header must be a RelativeLayout or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView payCode;

  @NonNull
  public final TextView payDesc;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textCompany;

  @NonNull
  public final TextView textCopyTip;

  @NonNull
  public final TextView textPayAccount;

  @NonNull
  public final TextView textPayCodeDesc;

  @NonNull
  public final TextView textRemainTime;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTotalAmount;

  /**
   * A nested binding rather than a View, built in bind from the view with ID title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView viewAccount;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private ActivityBuyResultBinding(@NonNull LinearLayout rootView, @NonNull TextView accountBank,
      @NonNull ImageView accountLogo, @NonNull TextView accountNo, @NonNull TextView accountUnionNo,
      @NonNull ImageView bankLogo, @NonNull TextView bankName, @NonNull TextView copyCode,
      @NonNull View divider, @NonNull View dividerAccount, @NonNull View dividerBank,
      @NonNull ImageView iconQuestion, @NonNull ImageView iconSuccess,
      @NonNull RelativeLayout layoutHeader, @NonNull TextView payCode, @NonNull TextView payDesc,
      @NonNull TextView productName, @NonNull TextView textAccount, @NonNull TextView textCompany,
      @NonNull TextView textCopyTip, @NonNull TextView textPayAccount,
      @NonNull TextView textPayCodeDesc, @NonNull TextView textRemainTime,
      @NonNull TextView textStatus, @NonNull TextView textTotalAmount,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView totalAmount,
      @NonNull TextView viewAccount) {
    this.rootView = rootView;
    this.accountBank = accountBank;
    this.accountLogo = accountLogo;
    this.accountNo = accountNo;
    this.accountUnionNo = accountUnionNo;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.copyCode = copyCode;
    this.divider = divider;
    this.dividerAccount = dividerAccount;
    this.dividerBank = dividerBank;
    this.iconQuestion = iconQuestion;
    this.iconSuccess = iconSuccess;
    this.layoutHeader = layoutHeader;
    this.payCode = payCode;
    this.payDesc = payDesc;
    this.productName = productName;
    this.textAccount = textAccount;
    this.textCompany = textCompany;
    this.textCopyTip = textCopyTip;
    this.textPayAccount = textPayAccount;
    this.textPayCodeDesc = textPayCodeDesc;
    this.textRemainTime = textRemainTime;
    this.textStatus = textStatus;
    this.textTotalAmount = textTotalAmount;
    this.titleLayout = titleLayout;
    this.totalAmount = totalAmount;
    this.viewAccount = viewAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root for bind; parent
    // only supplies layout parameters, and any attaching happens below.
    View root = inflater.inflate(R.layout.activity_buy_result, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its ID into id, so breaking out of this labeled block leaves id
    // naming the first view that was not found and sends control to the throw below.
    missingId: {
      // The lookups follow the order of the fields; when several IDs are missing, the one earliest
      // in this sequence is reported.
      id = R.id.account_bank;
      TextView accountBank = ViewBindings.findChildViewById(rootView, id);
      if (accountBank == null) {
        break missingId;
      }

      id = R.id.account_logo;
      ImageView accountLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.account_no;
      TextView accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.account_union_no;
      TextView accountUnionNo = ViewBindings.findChildViewById(rootView, id);
      if (accountUnionNo == null) {
        break missingId;
      }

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

      id = R.id.copy_code;
      TextView copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_account;
      View dividerAccount = ViewBindings.findChildViewById(rootView, id);
      if (dividerAccount == null) {
        break missingId;
      }

      id = R.id.divider_bank;
      View dividerBank = ViewBindings.findChildViewById(rootView, id);
      if (dividerBank == null) {
        break missingId;
      }

      id = R.id.icon_question;
      ImageView iconQuestion = ViewBindings.findChildViewById(rootView, id);
      if (iconQuestion == null) {
        break missingId;
      }

      id = R.id.icon_success;
      ImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.pay_code;
      TextView payCode = ViewBindings.findChildViewById(rootView, id);
      if (payCode == null) {
        break missingId;
      }

      id = R.id.pay_desc;
      TextView payDesc = ViewBindings.findChildViewById(rootView, id);
      if (payDesc == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_company;
      TextView textCompany = ViewBindings.findChildViewById(rootView, id);
      if (textCompany == null) {
        break missingId;
      }

      id = R.id.text_copy_tip;
      TextView textCopyTip = ViewBindings.findChildViewById(rootView, id);
      if (textCopyTip == null) {
        break missingId;
      }

      id = R.id.text_pay_account;
      TextView textPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (textPayAccount == null) {
        break missingId;
      }

      id = R.id.text_pay_code_desc;
      TextView textPayCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPayCodeDesc == null) {
        break missingId;
      }

      id = R.id.text_remain_time;
      TextView textRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (textRemainTime == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_total_amount;
      TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmount == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Here title_layout is wrapped between the text_total_amount and total_amount lookups, so
      // the nested binding is built before total_amount and view_account have been checked.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.view_account;
      TextView viewAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewAccount == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must match the constructor's
      // parameter order, since adjacent TextView arguments could be swapped without a compile
      // error. The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityBuyResultBinding((LinearLayout) rootView, accountBank, accountLogo,
          accountNo, accountUnionNo, bankLogo, bankName, copyCode, divider, dividerAccount,
          dividerBank, iconQuestion, iconSuccess, layoutHeader, payCode, payDesc, productName,
          textAccount, textCompany, textCopyTip, textPayAccount, textPayCodeDesc, textRemainTime,
          textStatus, textTotalAmount, binding_titleLayout, totalAmount, viewAccount);
    }
    // getResourceName gives a string of the form package:id/entry; if view_account alone were
    // missing, the message would end with id/view_account.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a binding with a null field, which matches the NonNull
    // annotation on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
