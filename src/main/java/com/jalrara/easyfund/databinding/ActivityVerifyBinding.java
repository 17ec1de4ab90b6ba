/*
 * Gives calling code typed references to the views of the activity_verify layout, so it can reach
 * them without findViewById lookups. The inflate overloads build a new view tree from the layout
 * resource, and the bind overloads wrap a view tree that already exists. All of them end in
 * ViewDataBinding's own inflate or bind routines, keyed by R.layout.activity_verify, and return
 * the result as this abstract type. Every field is assigned once in the constructor, so callers
 * read the fields only after one of these factory methods has returned.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrara.easyfund.R;

/**
 * Abstract, so it is never constructed directly; the factory methods below return an instance of a
 * subclass that collects the views and passes them to the protected constructor.
 */
public abstract class ActivityVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView agreeProtocol;

  @NonNull
  public final TextView bankCardTip;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView cardBackStatus;

  @NonNull
  public final EditText cardBranch;

  @NonNull
  public final TextView cardBranchDesc;

  @NonNull
  public final TextView cardCity;

  @NonNull
  public final TextView cardFrontStatus;

  @NonNull
  public final EditText cardNo;

  @NonNull
  public final EditText code;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final View dividerIdAddress;

  @NonNull
  public final View dividerIdDate;

  @NonNull
  public final View dividerIdNo;

  @NonNull
  public final View dividerName;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final ImageView iconProgress;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final ImageView iconUploadTip;

  @NonNull
  public final ImageView iconViewMore;

  @NonNull
  public final ImageView idCardBack;

  @NonNull
  public final ImageView idCardFront;

  @NonNull
  public final ImageView imageCardBack;

  @NonNull
  public final ImageView imageCardFront;

  @NonNull
  public final RelativeLayout layoutAccountName;

  @NonNull
  public final RelativeLayout layoutAuth;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutBankCity;

  @NonNull
  public final RelativeLayout layoutBankInfo;

  @NonNull
  public final RelativeLayout layoutBindCard;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutBranch;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final RelativeLayout layoutCardBack;

  @NonNull
  public final RelativeLayout layoutCardFront;

  @NonNull
  public final RelativeLayout layoutCardNo;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutConfirmPassword;

  @NonNull
  public final LinearLayout layoutFront;

  @NonNull
  public final RelativeLayout layoutMobile;

  @NonNull
  public final RelativeLayout layoutOpenSuccess;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final RelativeLayout layoutSetPassword;

  @NonNull
  public final RelativeLayout layoutStep;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView obtainCode;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView searchBranch;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textCardBack;

  @NonNull
  public final TextView textCardBranch;

  @NonNull
  public final TextView textCardDesc;

  @NonNull
  public final TextView textCardFront;

  @NonNull
  public final TextView textCardNo;

  @NonNull
  public final TextView textConfirmPassword;

  @NonNull
  public final TextView textDealPassword;

  @NonNull
  public final TextView textIdDate;

  @NonNull
  public final TextView textIdNo;

  @NonNull
  public final TextView textIdentityCard;

  @NonNull
  public final TextView textIdentityDesc;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOpenSuccess;

  @NonNull
  public final TextView textPasswordDesc;

  @NonNull
  public final TextView textPasswordTip;

  @NonNull
  public final TextView textPasswordTipDesc;

  @NonNull
  public final TextView textPersonalInfo;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textSettingDealPassword;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTipDesc;

  @NonNull
  public final TextView textUploadTip;

  @NonNull
  public final TextView textViewBanks;

  @NonNull
  public final TextView tipCardBack;

  @NonNull
  public final TextView tipCardFront;

  @Nullable
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView undo;

  @NonNull
  public final EditText userAddress;

  @NonNull
  public final TextView userIdDate;

  @NonNull
  public final TextView userIdNo;

  @NonNull
  public final TextView userIdNoRecognition;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView userNameNoRecognition;

  /**
   * Passes the binding component, the root view and the count of observable local fields to
   * ViewDataBinding, then takes one argument per field in alphabetical field order; callers must
   * keep exactly this order, because many neighbouring parameters share a type and a swapped pair
   * would still compile.
   */
  protected ActivityVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountName, ImageView agreeProtocol, TextView bankCardTip, ImageView bankLogo,
      TextView bankName, TextView cardBackStatus, EditText cardBranch, TextView cardBranchDesc,
      TextView cardCity, TextView cardFrontStatus, EditText cardNo, EditText code,
      EditText confirmPassword, View dividerIdAddress, View dividerIdDate, View dividerIdNo,
      View dividerName, ImageView iconNext, ImageView iconProgress, ImageView iconSuccess,
      ImageView iconUploadTip, ImageView iconViewMore, ImageView idCardBack, ImageView idCardFront,
      ImageView imageCardBack, ImageView imageCardFront, RelativeLayout layoutAccountName,
      RelativeLayout layoutAuth, LinearLayout layoutBack, RelativeLayout layoutBankCity,
      RelativeLayout layoutBankInfo, RelativeLayout layoutBindCard, LinearLayout layoutBottom,
      RelativeLayout layoutBranch, RelativeLayout layoutCard, RelativeLayout layoutCardBack,
      RelativeLayout layoutCardFront, RelativeLayout layoutCardNo, RelativeLayout layoutCode,
      RelativeLayout layoutConfirmPassword, LinearLayout layoutFront, RelativeLayout layoutMobile,
      RelativeLayout layoutOpenSuccess, RelativeLayout layoutPassword, LinearLayout layoutProtocol,
      RelativeLayout layoutSetPassword, RelativeLayout layoutStep, EditText mobile, TextView next,
      TextView obtainCode, EditText password, TextView protocol, ScrollView scrollView,
      TextView searchBranch, TextView textAccountName, TextView textAddress, TextView textCard,
      TextView textCardBack, TextView textCardBranch, TextView textCardDesc, TextView textCardFront,
      TextView textCardNo, TextView textConfirmPassword, TextView textDealPassword,
      TextView textIdDate, TextView textIdNo, TextView textIdentityCard, TextView textIdentityDesc,
      TextView textMobile, TextView textName, TextView textOpenSuccess, TextView textPasswordDesc,
      TextView textPasswordTip, TextView textPasswordTipDesc, TextView textPersonalInfo,
      TextView textProgress, TextView textSettingDealPassword, TextView textTip,
      TextView textTipDesc, TextView textUploadTip, TextView textViewBanks, TextView tipCardBack,
      TextView tipCardFront, TitleLayoutBinding titleLayout, TextView undo, EditText userAddress,
      TextView userIdDate, TextView userIdNo, TextView userIdNoRecognition, EditText userName,
      TextView userNameNoRecognition) {
    // Java requires this call first; ViewDataBinding keeps the root and sizes its tracking of
    // observable local fields from _localFieldCount, which the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks: whatever the caller passes is stored as it is, and
    // the fields never change after this constructor returns.
    this.accountName = accountName;
    this.agreeProtocol = agreeProtocol;
    this.bankCardTip = bankCardTip;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.cardBackStatus = cardBackStatus;
    this.cardBranch = cardBranch;
    this.cardBranchDesc = cardBranchDesc;
    this.cardCity = cardCity;
    this.cardFrontStatus = cardFrontStatus;
    this.cardNo = cardNo;
    this.code = code;
    this.confirmPassword = confirmPassword;
    this.dividerIdAddress = dividerIdAddress;
    this.dividerIdDate = dividerIdDate;
    this.dividerIdNo = dividerIdNo;
    this.dividerName = dividerName;
    this.iconNext = iconNext;
    this.iconProgress = iconProgress;
    this.iconSuccess = iconSuccess;
    this.iconUploadTip = iconUploadTip;
    this.iconViewMore = iconViewMore;
    this.idCardBack = idCardBack;
    this.idCardFront = idCardFront;
    this.imageCardBack = imageCardBack;
    this.imageCardFront = imageCardFront;
    this.layoutAccountName = layoutAccountName;
    this.layoutAuth = layoutAuth;
    this.layoutBack = layoutBack;
    this.layoutBankCity = layoutBankCity;
    this.layoutBankInfo = layoutBankInfo;
    this.layoutBindCard = layoutBindCard;
    this.layoutBottom = layoutBottom;
    this.layoutBranch = layoutBranch;
    this.layoutCard = layoutCard;
    this.layoutCardBack = layoutCardBack;
    this.layoutCardFront = layoutCardFront;
    this.layoutCardNo = layoutCardNo;
    this.layoutCode = layoutCode;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutFront = layoutFront;
    this.layoutMobile = layoutMobile;
    this.layoutOpenSuccess = layoutOpenSuccess;
    this.layoutPassword = layoutPassword;
    this.layoutProtocol = layoutProtocol;
    this.layoutSetPassword = layoutSetPassword;
    this.layoutStep = layoutStep;
    this.mobile = mobile;
    this.next = next;
    this.obtainCode = obtainCode;
    this.password = password;
    this.protocol = protocol;
    this.scrollView = scrollView;
    this.searchBranch = searchBranch;
    this.textAccountName = textAccountName;
    this.textAddress = textAddress;
    this.textCard = textCard;
    this.textCardBack = textCardBack;
    this.textCardBranch = textCardBranch;
    this.textCardDesc = textCardDesc;
    this.textCardFront = textCardFront;
    this.textCardNo = textCardNo;
    this.textConfirmPassword = textConfirmPassword;
    this.textDealPassword = textDealPassword;
    this.textIdDate = textIdDate;
    this.textIdNo = textIdNo;
    this.textIdentityCard = textIdentityCard;
    this.textIdentityDesc = textIdentityDesc;
    this.textMobile = textMobile;
    this.textName = textName;
    this.textOpenSuccess = textOpenSuccess;
    this.textPasswordDesc = textPasswordDesc;
    this.textPasswordTip = textPasswordTip;
    this.textPasswordTipDesc = textPasswordTipDesc;
    this.textPersonalInfo = textPersonalInfo;
    this.textProgress = textProgress;
    this.textSettingDealPassword = textSettingDealPassword;
    this.textTip = textTip;
    this.textTipDesc = textTipDesc;
    this.textUploadTip = textUploadTip;
    this.textViewBanks = textViewBanks;
    this.tipCardBack = tipCardBack;
    this.tipCardFront = tipCardFront;
    // The one argument that may legitimately be null, matching the @Nullable annotation on the
    // field.
    this.titleLayout = titleLayout;
    this.undo = undo;
    this.userAddress = userAddress;
    this.userIdDate = userIdDate;
    this.userIdNo = userIdNo;
    this.userIdNoRecognition = userIdNoRecognition;
    this.userName = userName;
    this.userNameNoRecognition = userNameNoRecognition;
  }

  /**
   * Uses the default binding component set through DataBindingUtil. As with LayoutInflater, root
   * supplies layout parameters for the new tree, and it also becomes the tree's parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the layout id to R.layout.activity_verify, so every inflate path produces the same view
   * tree; the explicit type argument lets inflateInternal return this binding type without a cast.
   */
  @Deprecated
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyBinding>inflateInternal(inflater, R.layout.activity_verify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned tree is detached and has no
   * layout parameters from a container; the caller must attach getRoot() itself, for example by
   * passing it to an activity's setContentView.
   */
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag here are what make the single-argument inflate overloads return
    // a detached tree.
    return ViewDataBinding.<ActivityVerifyBinding>inflateInternal(inflater, R.layout.activity_verify, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated elsewhere; the view should be the root of an
   * activity_verify layout, because the lookup below is keyed by that layout id.
   */
  public static ActivityVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding created for R.layout.activity_verify is this class or a
    // subclass of it; unlike the inflate overloads, the return value carries no @NonNull
    // annotation.
    return (ActivityVerifyBinding)bind(component, view, R.layout.activity_verify);
  }
}
