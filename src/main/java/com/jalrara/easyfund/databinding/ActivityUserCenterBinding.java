/*
 * Wraps the user-centre screen's layout, which holds a title bar and seven MenuView rows. inflate
 * creates R.layout.activity_user_center and passes the root to bind, which resolves every row and
 * the title bar by id and returns them in one object. Fields are public, final, and set once in
 * the private constructor, so callers read views directly and cannot replace them. The lookup
 * order decides which id an error reports and when the title bar's binding is built.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.MenuView;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Held so getRoot can return the inflated root; the child fields all sit somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * MenuView is the app's own widget type; this binding only finds and stores it, and sets nothing
   * on it.
   */
  @NonNull
  public final MenuView authInfo;

  @NonNull
  public final MenuView closeAccount;

  @NonNull
  public final MenuView investor;

  @NonNull
  public final MenuView investorInfo;

  @NonNull
  public final MenuView riskEvaluation;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final MenuView userMobile;

  @NonNull
  public final MenuView userName;

  /**
   * Parameters follow field-name order, not lookup order, which is why titleLayout sits between
   * riskEvaluation and userMobile.
   */
  private ActivityUserCenterBinding(@NonNull RelativeLayout rootView, @NonNull MenuView authInfo,
      @NonNull MenuView closeAccount, @NonNull MenuView investor, @NonNull MenuView investorInfo,
      @NonNull MenuView riskEvaluation, @NonNull TitleLayoutBinding titleLayout,
      @NonNull MenuView userMobile, @NonNull MenuView userName) {
    this.rootView = rootView;
    this.authInfo = authInfo;
    this.closeAccount = closeAccount;
    this.investor = investor;
    this.investorInfo = investorInfo;
    this.riskEvaluation = riskEvaluation;
    this.titleLayout = titleLayout;
    this.userMobile = userMobile;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root still needs to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching, then calling addView, keeps one path through
    // bind whether or not attachToParent is set; a true flag with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each check stores its id before the lookup, so the first null found is the one reported.
      id = R.id.auth_info;
      MenuView authInfo = ViewBindings.findChildViewById(rootView, id);
      if (authInfo == null) {
        break missingId;
      }

      id = R.id.close_account;
      MenuView closeAccount = ViewBindings.findChildViewById(rootView, id);
      if (closeAccount == null) {
        break missingId;
      }

      id = R.id.investor;
      MenuView investor = ViewBindings.findChildViewById(rootView, id);
      if (investor == null) {
        break missingId;
      }

      id = R.id.investor_info;
      MenuView investorInfo = ViewBindings.findChildViewById(rootView, id);
      if (investorInfo == null) {
        break missingId;
      }

      id = R.id.risk_evaluation;
      MenuView riskEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (riskEvaluation == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This wrapping happens before user_mobile and user_name are checked. If either is missing,
      // the TitleLayoutBinding built here is dropped and the exception is still thrown.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.user_mobile;
      MenuView userMobile = ViewBindings.findChildViewById(rootView, id);
      if (userMobile == null) {
        break missingId;
      }

      id = R.id.user_name;
      MenuView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityUserCenterBinding((RelativeLayout) rootView, authInfo, closeAccount,
          investor, investorInfo, riskEvaluation, binding_titleLayout, userMobile, userName);
    }
    // Only reached by a break; the resource name in the message tells which row the layout lacks,
    // for example one ending in id/close_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
