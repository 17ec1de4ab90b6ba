/*
 * Binds the activity_pay_account layout to a holder of sixteen required views under a
 * RelativeLayout root, one of them a RoundedImageView from the makeramen library. inflate turns
 * the layout into a view tree and hands it to bind. bind looks each id up in turn, wraps
 * title_layout in its own TitleLayoutBinding, and then builds the holder. Because the constructor
 * is private and bind throws on the first missing id, every instance callers see has all sixteen
 * fields filled.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityPayAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountBank;

  @NonNull
  public final TextView accountId;

  /**
   * bind assigns the lookup result as a RoundedImageView, so the account_logo element in the
   * layout must be that class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final RoundedImageView accountLogo;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountPayCode;

  @NonNull
  public final TextView bankNoDesc;

  @NonNull
  public final TextView bankNoTip;

  @NonNull
  public final ImageView copyAccount;

  /**
   * Plain View, so the layout may use any view class for divider_account.
   */
  @NonNull
  public final View dividerAccount;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final RelativeLayout layoutAccount;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView payAccountDesc;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textAccount;

  /**
   * Holds the nested binding that TitleLayoutBinding.bind builds, not the raw title_layout view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters are TextView, so
   * keeping this order in step with the argument list in bind is the only guard against two views
   * trading places.
   */
  private ActivityPayAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountBank, @NonNull TextView accountId,
      @NonNull RoundedImageView accountLogo, @NonNull TextView accountName,
      @NonNull TextView accountPayCode, @NonNull TextView bankNoDesc, @NonNull TextView bankNoTip,
      @NonNull ImageView copyAccount, @NonNull View dividerAccount, @NonNull TextView goHome,
      @NonNull RelativeLayout layoutAccount, @NonNull ImageView logo,
      @NonNull TextView payAccountDesc, @NonNull ScrollView scrollView,
      @NonNull TextView textAccount, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.accountBank = accountBank;
    this.accountId = accountId;
    this.accountLogo = accountLogo;
    this.accountName = accountName;
    this.accountPayCode = accountPayCode;
    this.bankNoDesc = bankNoDesc;
    this.bankNoTip = bankNoTip;
    this.copyAccount = copyAccount;
    this.dividerAccount = dividerAccount;
    this.goHome = goHome;
    this.layoutAccount = layoutAccount;
    this.logo = logo;
    this.payAccountDesc = payAccountDesc;
    this.scrollView = scrollView;
    this.textAccount = textAccount;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: nothing is attached, and the root gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // parameters; attaching, if requested, is the addView just below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pay_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and the first null ends the block. If both
      // account_name and logo were absent, the message would name account_name, since it is
      // checked first.
      id = R.id.account_bank;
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

      id = R.id.bank_no_desc;
      TextView bankNoDesc = ViewBindings.findChildViewById(rootView, id);
      if (bankNoDesc == null) {
        break missingId;
      }

      id = R.id.bank_no_tip;
      TextView bankNoTip = ViewBindings.findChildViewById(rootView, id);
      if (bankNoTip == null) {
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

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.layout_account;
      RelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pay_account_desc;
      TextView payAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (payAccountDesc == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built only after all fourteen earlier lookups succeeded, and it is the last step before
      // the holder is created, so no wrapped title is thrown away here.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root must be a RelativeLayout for this cast; otherwise ClassCastException is thrown
      // even with every child present.
      return new ActivityPayAccountBinding((RelativeLayout) rootView, accountBank, accountId,
          accountLogo, accountName, accountPayCode, bankNoDesc, bankNoTip, copyAccount,
          dividerAccount, goHome, layoutAccount, logo, payAccountDesc, scrollView, textAccount,
          binding_titleLayout);
    }
    // Example: a missing copy_account gives "Missing required view with ID:
    // com.jalrara.easyfund:id/copy_account".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a layout missing any one of the sixteen ids
    // fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
