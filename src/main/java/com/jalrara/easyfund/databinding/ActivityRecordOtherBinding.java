/*
 * Maps the activity_record_other layout to typed fields, one for each view the screen works with.
 * inflate builds the view tree and passes its root to bind. bind looks up 14 child views and the
 * included title layout, then calls the private constructor, which only stores them. The result is
 * either a binding with every field set, or a NullPointerException naming the first id that could
 * not be found.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.MenuView;

public final class ActivityRecordOtherBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the view given to bind, so it is the same object the caller
   * inflated or passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuView confirmDate;

  @NonNull
  public final MenuView confirmMoney;

  @NonNull
  public final MenuView confirmShare;

  @NonNull
  public final MenuView fee;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView money;

  @NonNull
  public final MenuView orderNo;

  @NonNull
  public final MenuView productInfo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textInfo;

  /**
   * Binding of the included title layout rather than a view; its own fields hold the views inside
   * that include.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final MenuView tradeAccount;

  @NonNull
  public final MenuView tradeType;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field non-null.
   */
  private ActivityRecordOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuView confirmDate, @NonNull MenuView confirmMoney, @NonNull MenuView confirmShare,
      @NonNull MenuView fee, @NonNull TextView fundName, @NonNull TextView goHome,
      @NonNull RelativeLayout layoutInfo, @NonNull TextView money, @NonNull MenuView orderNo,
      @NonNull MenuView productInfo, @NonNull TextView status, @NonNull TextView textInfo,
      @NonNull TitleLayoutBinding titleLayout, @NonNull MenuView tradeAccount,
      @NonNull MenuView tradeType) {
    this.rootView = rootView;
    this.confirmDate = confirmDate;
    this.confirmMoney = confirmMoney;
    this.confirmShare = confirmShare;
    this.fee = fee;
    this.fundName = fundName;
    this.goHome = goHome;
    this.layoutInfo = layoutInfo;
    this.money = money;
    this.orderNo = orderNo;
    this.productInfo = productInfo;
    this.status = status;
    this.textInfo = textInfo;
    this.titleLayout = titleLayout;
    this.tradeAccount = tradeAccount;
    this.tradeType = tradeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting LayoutParams. Attaching is done
    // separately so that root stays the layout's top view and not the parent.
    View root = inflater.inflate(R.layout.activity_record_other, parent, false);
    // A true flag with a null parent fails at addView. The view is added before bind runs, so it
    // remains in the parent even when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.confirm_date;
      MenuView confirmDate = ViewBindings.findChildViewById(rootView, id);
      if (confirmDate == null) {
        break missingId;
      }

      id = R.id.confirm_money;
      MenuView confirmMoney = ViewBindings.findChildViewById(rootView, id);
      if (confirmMoney == null) {
        break missingId;
      }

      id = R.id.confirm_share;
      MenuView confirmShare = ViewBindings.findChildViewById(rootView, id);
      if (confirmShare == null) {
        break missingId;
      }

      id = R.id.fee;
      MenuView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.layout_info;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.order_no;
      MenuView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.product_info;
      MenuView productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // This lookup sits between text_info and trade_account. As a result, TitleLayoutBinding.bind
      // runs before trade_account and trade_type are checked. If either of those is missing, the
      // nested binding is built and then dropped when the exception is thrown.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.trade_account;
      MenuView tradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tradeAccount == null) {
        break missingId;
      }

      id = R.id.trade_type;
      MenuView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here. A layout whose top view has another type passes
      // every lookup and only then throws ClassCastException.
      return new ActivityRecordOtherBinding((RelativeLayout) rootView, confirmDate, confirmMoney,
          confirmShare, fee, fundName, goHome, layoutInfo, money, orderNo, productInfo, status,
          textInfo, binding_titleLayout, tradeAccount, tradeType);
    }
    // Only runs after a break. The resource name, in package:type/name form, makes the message
    // readable, for example ending in id/trade_type when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
