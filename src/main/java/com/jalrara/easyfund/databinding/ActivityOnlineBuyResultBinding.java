/*
 * Binds the activity_online_buy_result layout, collecting eighteen required child ids and the
 * RelativeLayout root into one holder of public final fields. inflate builds the view tree and
 * passes it to bind. bind looks the ids up in a fixed order, which is alphabetical by id name, and
 * converts the title_layout view into a nested TitleLayoutBinding. It then either returns the
 * filled holder or throws a NullPointerException naming the first missing id. Callers reach every
 * view through these fields instead of calling findViewById themselves.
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

public final class ActivityOnlineBuyResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyMoney;

  @NonNull
  public final TextView applyMoneyInfo;

  @NonNull
  public final TextView applyStatus;

  /**
   * Typed as plain View, so divider_title may be any view class in the layout without this field
   * changing.
   */
  @NonNull
  public final View dividerTitle;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final ImageView iconApplyResult;

  @NonNull
  public final ImageView iconFlow;

  @NonNull
  public final ImageView iconResult;

  /**
   * Every lookup in bind searches from the root, so views nested inside this container are still
   * found by their own ids and need no lookup through it.
   */
  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView payStatus;

  @NonNull
  public final TextView textConfirmShare;

  @NonNull
  public final TextView textFundName;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textViewIncome;

  /**
   * Not a View but the binding that TitleLayoutBinding.bind builds from the view found under
   * title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView viewAccount;

  /**
   * Reached only from bind, so no instance exists with a null field. The parameter order must
   * match the argument order in bind's return statement, because most parameters share the
   * TextView type and a swapped pair would still compile.
   */
  private ActivityOnlineBuyResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyMoney, @NonNull TextView applyMoneyInfo, @NonNull TextView applyStatus,
      @NonNull View dividerTitle, @NonNull TextView errorMsg, @NonNull TextView finish,
      @NonNull TextView fundName, @NonNull ImageView iconApplyResult, @NonNull ImageView iconFlow,
      @NonNull ImageView iconResult, @NonNull RelativeLayout layoutInfo, @NonNull TextView payStatus,
      @NonNull TextView textConfirmShare, @NonNull TextView textFundName,
      @NonNull TextView textMoney, @NonNull TextView textViewIncome,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView viewAccount) {
    this.rootView = rootView;
    this.applyMoney = applyMoney;
    this.applyMoneyInfo = applyMoneyInfo;
    this.applyStatus = applyStatus;
    this.dividerTitle = dividerTitle;
    this.errorMsg = errorMsg;
    this.finish = finish;
    this.fundName = fundName;
    this.iconApplyResult = iconApplyResult;
    this.iconFlow = iconFlow;
    this.iconResult = iconResult;
    this.layoutInfo = layoutInfo;
    this.payStatus = payStatus;
    this.textConfirmShare = textConfirmShare;
    this.textFundName = textFundName;
    this.textMoney = textMoney;
    this.textViewIncome = textViewIncome;
    this.titleLayout = titleLayout;
    this.viewAccount = viewAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBuyResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false attaches nothing and gives the root no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBuyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout parameters come from parent without
    // attaching it. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_online_buy_result, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineBuyResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Once a lookup returns null, the break skips every later lookup. For example, if error_msg
      // is absent, finish through view_account are never searched, and id still holds error_msg
      // for the message.
      id = R.id.apply_money;
      TextView applyMoney = ViewBindings.findChildViewById(rootView, id);
      if (applyMoney == null) {
        break missingId;
      }

      id = R.id.apply_money_info;
      TextView applyMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (applyMoneyInfo == null) {
        break missingId;
      }

      id = R.id.apply_status;
      TextView applyStatus = ViewBindings.findChildViewById(rootView, id);
      if (applyStatus == null) {
        break missingId;
      }

      id = R.id.divider_title;
      View dividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (dividerTitle == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.icon_apply_result;
      ImageView iconApplyResult = ViewBindings.findChildViewById(rootView, id);
      if (iconApplyResult == null) {
        break missingId;
      }

      id = R.id.icon_flow;
      ImageView iconFlow = ViewBindings.findChildViewById(rootView, id);
      if (iconFlow == null) {
        break missingId;
      }

      id = R.id.icon_result;
      ImageView iconResult = ViewBindings.findChildViewById(rootView, id);
      if (iconResult == null) {
        break missingId;
      }

      id = R.id.layout_info;
      // The lookup assigns its result to the declared type, so if the layout puts a different
      // class under this id, a ClassCastException follows instead of the missing-view message.
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.pay_status;
      TextView payStatus = ViewBindings.findChildViewById(rootView, id);
      if (payStatus == null) {
        break missingId;
      }

      id = R.id.text_confirm_share;
      TextView textConfirmShare = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmShare == null) {
        break missingId;
      }

      id = R.id.text_fund_name;
      TextView textFundName = ViewBindings.findChildViewById(rootView, id);
      if (textFundName == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.text_view_income;
      TextView textViewIncome = ViewBindings.findChildViewById(rootView, id);
      if (textViewIncome == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This runs before view_account is checked, so when only view_account is missing, the nested
      // binding is built and then dropped by the break.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.view_account;
      TextView viewAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewAccount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast assumes the root of
      // activity_online_buy_result is a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityOnlineBuyResultBinding((RelativeLayout) rootView, applyMoney,
          applyMoneyInfo, applyStatus, dividerTitle, errorMsg, finish, fundName, iconApplyResult,
          iconFlow, iconResult, layoutInfo, payStatus, textConfirmShare, textFundName, textMoney,
          textViewIncome, binding_titleLayout, viewAccount);
    }
    // Example: a missing pay_status yields "Missing required view with ID:
    // com.jalrara.easyfund:id/pay_status".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked exception, so inflate and bind declare nothing to catch, and a
    // layout lacking any of the eighteen ids crashes at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
