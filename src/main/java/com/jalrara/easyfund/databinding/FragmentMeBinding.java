/*
 * Binds the views of the fragment_me layout to typed public fields, so callers can reach them
 * without looking up ids themselves. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which
 * fetches each of the 71 child views by resource id. If a view cannot be found, bind throws a
 * NullPointerException naming the first id it could not find. Only bind calls the private
 * constructor, so every instance holds a full set of non-null views plus the ScrollView root
 * returned by getRoot. Instances share no state; each holds references into the one tree it was
 * built from.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. Every
 * field is final and set once in the constructor, so a binding stays tied to the tree it was built
 * from, and a second inflation of the layout needs a new binding from bind.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very object the caller passed to
   * bind, cast to ScrollView, and not one of its children.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields run in alphabetical order of their resource ids, which is also the order
   * bind looks them up and the order the constructor takes them. Keep the three lists aligned: the
   * constructor parameters are positional and many share a type, so a swap would still compile but
   * point two fields at the wrong views.
   */
  @NonNull
  public final RelativeLayout aboutContainer;

  @NonNull
  public final TextView aboutMore;

  @NonNull
  public final ImageView contact;

  /**
   * Typed as plain View, as are dividerRight and iconAssetDivider, so bind accepts a view of any
   * class under this id and only its absence stops the binding.
   */
  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final ImageView followWechat;

  @NonNull
  public final TextView holdDays;

  @NonNull
  public final TextView holdIncome;

  @NonNull
  public final TextView holdIncomeRate;

  @NonNull
  public final ImageView iconAboutApp;

  @NonNull
  public final ImageView iconAboutMore;

  @NonNull
  public final View iconAssetDivider;

  @NonNull
  public final ImageView iconHoldIncomeRate;

  @NonNull
  public final ImageView iconMeHoldInsurance;

  @NonNull
  public final ImageView iconMeHoldPrivate;

  @NonNull
  public final ImageView iconMeHoldPublic;

  @NonNull
  public final ImageView iconMeHoldTrust;

  @NonNull
  public final ImageView iconMeMore;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconSetting;

  @NonNull
  public final ImageView iconTotalIncomeRate;

  @NonNull
  public final RelativeLayout insuranceHold;

  @NonNull
  public final TextView insuranceNewIncome;

  @NonNull
  public final TextView insuranceTotalHold;

  @NonNull
  public final ImageView investorType;

  @NonNull
  public final RelativeLayout layoutAboutApp;

  /**
   * Typed as LinearLayout, while most containers here are RelativeLayout. If the view under
   * layout_hold_income_rate is of another class, bind fails with a ClassCastException at its
   * lookup rather than on the missing-id path.
   */
  @NonNull
  public final LinearLayout layoutHoldIncomeRate;

  @NonNull
  public final RelativeLayout layoutHoldList;

  /**
   * layoutHoldListContainer and layoutTrustHoldListContainer are both LinearLayout, so code that
   * adds rows to them can rely on LinearLayout layout rules.
   */
  @NonNull
  public final LinearLayout layoutHoldListContainer;

  @NonNull
  public final RelativeLayout layoutHolding;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout layoutTotalIncomeRate;

  @NonNull
  public final RelativeLayout layoutTrustHoldList;

  @NonNull
  public final LinearLayout layoutTrustHoldListContainer;

  @NonNull
  public final RelativeLayout otherContainer;

  @NonNull
  public final RelativeLayout privateHold;

  @NonNull
  public final TextView privateNewIncome;

  @NonNull
  public final TextView privateTotalHold;

  /**
   * The only field whose type comes from outside the platform and androidx. The view under the
   * profile id must be a RoundedImageView or a subclass of it, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView profile;

  @NonNull
  public final RelativeLayout publicHold;

  @NonNull
  public final TextView publicNewIncome;

  @NonNull
  public final TextView publicTotalHold;

  @NonNull
  public final ImageView showMoney;

  @NonNull
  public final TextView textHoldIncome;

  @NonNull
  public final TextView textHoldIncomeRate;

  @NonNull
  public final TextView textInsuranceHoldDesc;

  @NonNull
  public final TextView textInsuranceNewIncome;

  @NonNull
  public final TextView textLogin;

  @NonNull
  public final TextView textLoginDesc;

  @NonNull
  public final TextView textLogout;

  @NonNull
  public final TextView textPrivateHold;

  @NonNull
  public final TextView textPrivateHoldDesc;

  @NonNull
  public final TextView textPrivateNewIncome;

  @NonNull
  public final TextView textPublicHoldDesc;

  @NonNull
  public final TextView textPublicNewIncome;

  @NonNull
  public final TextView textRisk;

  @NonNull
  public final TextView textTotalAsset;

  @NonNull
  public final TextView textTotalIncome;

  @NonNull
  public final TextView textTotalIncomeRate;

  @NonNull
  public final TextView textTrustHold;

  @NonNull
  public final TextView textTrustHoldDesc;

  @NonNull
  public final TextView textTrustNewIncome;

  @NonNull
  public final TextView textUserCenter;

  @NonNull
  public final TextView totalHoldMoney;

  @NonNull
  public final TextView totalIncome;

  @NonNull
  public final TextView totalIncomeRate;

  @NonNull
  public final RelativeLayout trustHold;

  @NonNull
  public final TextView trustNewIncome;

  @NonNull
  public final TextView trustTotalHold;

  /**
   * The last field. Its lookup is also the last one in bind, so view_more is named in the
   * exception only when every other view was found.
   */
  @NonNull
  public final TextView viewMore;

  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout aboutContainer,
      @NonNull TextView aboutMore, @NonNull ImageView contact, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull ImageView followWechat, @NonNull TextView holdDays,
      @NonNull TextView holdIncome, @NonNull TextView holdIncomeRate,
      @NonNull ImageView iconAboutApp, @NonNull ImageView iconAboutMore,
      @NonNull View iconAssetDivider, @NonNull ImageView iconHoldIncomeRate,
      @NonNull ImageView iconMeHoldInsurance, @NonNull ImageView iconMeHoldPrivate,
      @NonNull ImageView iconMeHoldPublic, @NonNull ImageView iconMeHoldTrust,
      @NonNull ImageView iconMeMore, @NonNull ImageView iconMore, @NonNull ImageView iconSetting,
      @NonNull ImageView iconTotalIncomeRate, @NonNull RelativeLayout insuranceHold,
      @NonNull TextView insuranceNewIncome, @NonNull TextView insuranceTotalHold,
      @NonNull ImageView investorType, @NonNull RelativeLayout layoutAboutApp,
      @NonNull LinearLayout layoutHoldIncomeRate, @NonNull RelativeLayout layoutHoldList,
      @NonNull LinearLayout layoutHoldListContainer, @NonNull RelativeLayout layoutHolding,
      @NonNull RelativeLayout layoutLeft, @NonNull RelativeLayout layoutRight,
      @NonNull LinearLayout layoutTotalIncomeRate, @NonNull RelativeLayout layoutTrustHoldList,
      @NonNull LinearLayout layoutTrustHoldListContainer, @NonNull RelativeLayout otherContainer,
      @NonNull RelativeLayout privateHold, @NonNull TextView privateNewIncome,
      @NonNull TextView privateTotalHold, @NonNull RoundedImageView profile,
      @NonNull RelativeLayout publicHold, @NonNull TextView publicNewIncome,
      @NonNull TextView publicTotalHold, @NonNull ImageView showMoney,
      @NonNull TextView textHoldIncome, @NonNull TextView textHoldIncomeRate,
      @NonNull TextView textInsuranceHoldDesc, @NonNull TextView textInsuranceNewIncome,
      @NonNull TextView textLogin, @NonNull TextView textLoginDesc, @NonNull TextView textLogout,
      @NonNull TextView textPrivateHold, @NonNull TextView textPrivateHoldDesc,
      @NonNull TextView textPrivateNewIncome, @NonNull TextView textPublicHoldDesc,
      @NonNull TextView textPublicNewIncome, @NonNull TextView textRisk,
      @NonNull TextView textTotalAsset, @NonNull TextView textTotalIncome,
      @NonNull TextView textTotalIncomeRate, @NonNull TextView textTrustHold,
      @NonNull TextView textTrustHoldDesc, @NonNull TextView textTrustNewIncome,
      @NonNull TextView textUserCenter, @NonNull TextView totalHoldMoney,
      @NonNull TextView totalIncome, @NonNull TextView totalIncomeRate,
      @NonNull RelativeLayout trustHold, @NonNull TextView trustNewIncome,
      @NonNull TextView trustTotalHold, @NonNull TextView viewMore) {
    // The assignments follow the parameter order, which mirrors the field order. Adding a view
    // means adding a field, a parameter, an assignment and a lookup in bind, and putting the new
    // local in the same position in the constructor call at the end of bind.
    this.rootView = rootView;
    this.aboutContainer = aboutContainer;
    this.aboutMore = aboutMore;
    this.contact = contact;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.followWechat = followWechat;
    this.holdDays = holdDays;
    this.holdIncome = holdIncome;
    this.holdIncomeRate = holdIncomeRate;
    this.iconAboutApp = iconAboutApp;
    this.iconAboutMore = iconAboutMore;
    this.iconAssetDivider = iconAssetDivider;
    this.iconHoldIncomeRate = iconHoldIncomeRate;
    this.iconMeHoldInsurance = iconMeHoldInsurance;
    this.iconMeHoldPrivate = iconMeHoldPrivate;
    this.iconMeHoldPublic = iconMeHoldPublic;
    this.iconMeHoldTrust = iconMeHoldTrust;
    this.iconMeMore = iconMeMore;
    this.iconMore = iconMore;
    this.iconSetting = iconSetting;
    this.iconTotalIncomeRate = iconTotalIncomeRate;
    this.insuranceHold = insuranceHold;
    this.insuranceNewIncome = insuranceNewIncome;
    this.insuranceTotalHold = insuranceTotalHold;
    this.investorType = investorType;
    this.layoutAboutApp = layoutAboutApp;
    this.layoutHoldIncomeRate = layoutHoldIncomeRate;
    this.layoutHoldList = layoutHoldList;
    this.layoutHoldListContainer = layoutHoldListContainer;
    this.layoutHolding = layoutHolding;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutTotalIncomeRate = layoutTotalIncomeRate;
    this.layoutTrustHoldList = layoutTrustHoldList;
    this.layoutTrustHoldListContainer = layoutTrustHoldListContainer;
    this.otherContainer = otherContainer;
    this.privateHold = privateHold;
    this.privateNewIncome = privateNewIncome;
    this.privateTotalHold = privateTotalHold;
    this.profile = profile;
    this.publicHold = publicHold;
    this.publicNewIncome = publicNewIncome;
    this.publicTotalHold = publicTotalHold;
    this.showMoney = showMoney;
    this.textHoldIncome = textHoldIncome;
    this.textHoldIncomeRate = textHoldIncomeRate;
    this.textInsuranceHoldDesc = textInsuranceHoldDesc;
    this.textInsuranceNewIncome = textInsuranceNewIncome;
    this.textLogin = textLogin;
    this.textLoginDesc = textLoginDesc;
    this.textLogout = textLogout;
    this.textPrivateHold = textPrivateHold;
    this.textPrivateHoldDesc = textPrivateHoldDesc;
    this.textPrivateNewIncome = textPrivateNewIncome;
    this.textPublicHoldDesc = textPublicHoldDesc;
    this.textPublicNewIncome = textPublicNewIncome;
    this.textRisk = textRisk;
    this.textTotalAsset = textTotalAsset;
    this.textTotalIncome = textTotalIncome;
    this.textTotalIncomeRate = textTotalIncomeRate;
    this.textTrustHold = textTrustHold;
    this.textTrustHoldDesc = textTrustHoldDesc;
    this.textTrustNewIncome = textTrustNewIncome;
    this.textUserCenter = textUserCenter;
    this.totalHoldMoney = totalHoldMoney;
    this.totalIncome = totalIncome;
    this.totalIncomeRate = totalIncomeRate;
    this.trustHold = trustHold;
    this.trustNewIncome = trustNewIncome;
    this.trustTotalHold = trustTotalHold;
    this.viewMore = viewMore;
  }

  /**
   * Overrides ViewBinding's View-returning method with the narrower ScrollView type, so callers
   * that need scroll methods need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root stored by the constructor, which is the view passed to bind. After an
    // inflate, this is the inflated root, never the parent it may have been added to.
    return rootView;
  }

  /**
   * Inflates without a parent. With no parent, the inflater has nothing to build LayoutParams
   * from, so the root's layout_ attributes in the XML are ignored until some later addView
   * supplies params.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the attach branch of the three-argument overload is
    // never taken from here and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_me and binds the result. parent may be null only when attachToParent is
   * false, because attaching calls parent.addView directly.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build LayoutParams from the root's layout attributes. Attaching in a
    // separate step below means inflate returns the inflated ScrollView rather than parent, and
    // the ScrollView is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Adds the root as the last child of parent, using the LayoutParams the inflater already set
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source, such as one the fragment framework already inflated, as long
   * as the root is a ScrollView and all 71 ids are present below it. The lookups run in the fixed
   * order shown, and the first miss stops all of them.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for an early return. Each null check breaks out to the shared
    // error path after the block, and only a run that reaches the end of the block with every view
    // found returns a binding. Example: if both text_login and view_more are absent, text_login is
    // checked first because it sorts earlier, so the exception names only text_login.
    missingId: {
      id = R.id.about_container;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. Its generic result is cast to
      // the declared type at this assignment, so a view of the wrong class under this id throws a
      // ClassCastException here.
      RelativeLayout aboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.about_more;
      TextView aboutMore = ViewBindings.findChildViewById(rootView, id);
      if (aboutMore == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.divider_left;
      // A plain View local, so no cast can fail here; only the absence of divider_left can stop
      // the binding.
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.follow_wechat;
      ImageView followWechat = ViewBindings.findChildViewById(rootView, id);
      if (followWechat == null) {
        break missingId;
      }

      id = R.id.hold_days;
      TextView holdDays = ViewBindings.findChildViewById(rootView, id);
      if (holdDays == null) {
        break missingId;
      }

      id = R.id.hold_income;
      TextView holdIncome = ViewBindings.findChildViewById(rootView, id);
      if (holdIncome == null) {
        break missingId;
      }

      id = R.id.hold_income_rate;
      TextView holdIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (holdIncomeRate == null) {
        break missingId;
      }

      id = R.id.icon_about_app;
      ImageView iconAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (iconAboutApp == null) {
        break missingId;
      }

      id = R.id.icon_about_more;
      ImageView iconAboutMore = ViewBindings.findChildViewById(rootView, id);
      if (iconAboutMore == null) {
        break missingId;
      }

      id = R.id.icon_asset_divider;
      View iconAssetDivider = ViewBindings.findChildViewById(rootView, id);
      if (iconAssetDivider == null) {
        break missingId;
      }

      id = R.id.icon_hold_income_rate;
      ImageView iconHoldIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (iconHoldIncomeRate == null) {
        break missingId;
      }

      id = R.id.icon_me_hold_insurance;
      ImageView iconMeHoldInsurance = ViewBindings.findChildViewById(rootView, id);
      if (iconMeHoldInsurance == null) {
        break missingId;
      }

      id = R.id.icon_me_hold_private;
      ImageView iconMeHoldPrivate = ViewBindings.findChildViewById(rootView, id);
      if (iconMeHoldPrivate == null) {
        break missingId;
      }

      id = R.id.icon_me_hold_public;
      ImageView iconMeHoldPublic = ViewBindings.findChildViewById(rootView, id);
      if (iconMeHoldPublic == null) {
        break missingId;
      }

      id = R.id.icon_me_hold_trust;
      ImageView iconMeHoldTrust = ViewBindings.findChildViewById(rootView, id);
      if (iconMeHoldTrust == null) {
        break missingId;
      }

      id = R.id.icon_me_more;
      ImageView iconMeMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMeMore == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.icon_setting;
      ImageView iconSetting = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting == null) {
        break missingId;
      }

      id = R.id.icon_total_income_rate;
      ImageView iconTotalIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (iconTotalIncomeRate == null) {
        break missingId;
      }

      id = R.id.insurance_hold;
      RelativeLayout insuranceHold = ViewBindings.findChildViewById(rootView, id);
      if (insuranceHold == null) {
        break missingId;
      }

      id = R.id.insurance_new_income;
      TextView insuranceNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (insuranceNewIncome == null) {
        break missingId;
      }

      id = R.id.insurance_total_hold;
      TextView insuranceTotalHold = ViewBindings.findChildViewById(rootView, id);
      if (insuranceTotalHold == null) {
        break missingId;
      }

      id = R.id.investor_type;
      ImageView investorType = ViewBindings.findChildViewById(rootView, id);
      if (investorType == null) {
        break missingId;
      }

      id = R.id.layout_about_app;
      RelativeLayout layoutAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutApp == null) {
        break missingId;
      }

      id = R.id.layout_hold_income_rate;
      // The first LinearLayout lookup. A RelativeLayout or another class under
      // layout_hold_income_rate fails at this assignment, before the remaining ids are checked, so
      // later missing views go unreported in that case.
      LinearLayout layoutHoldIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoldIncomeRate == null) {
        break missingId;
      }

      id = R.id.layout_hold_list;
      RelativeLayout layoutHoldList = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoldList == null) {
        break missingId;
      }

      id = R.id.layout_hold_list_container;
      LinearLayout layoutHoldListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoldListContainer == null) {
        break missingId;
      }

      id = R.id.layout_holding;
      RelativeLayout layoutHolding = ViewBindings.findChildViewById(rootView, id);
      if (layoutHolding == null) {
        break missingId;
      }

      id = R.id.layout_left;
      RelativeLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_total_income_rate;
      LinearLayout layoutTotalIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalIncomeRate == null) {
        break missingId;
      }

      id = R.id.layout_trust_hold_list;
      RelativeLayout layoutTrustHoldList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrustHoldList == null) {
        break missingId;
      }

      id = R.id.layout_trust_hold_list_container;
      // Same rule as the other list container: the view under layout_trust_hold_list_container
      // must be a LinearLayout.
      LinearLayout layoutTrustHoldListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrustHoldListContainer == null) {
        break missingId;
      }

      id = R.id.other_container;
      RelativeLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.private_hold;
      RelativeLayout privateHold = ViewBindings.findChildViewById(rootView, id);
      if (privateHold == null) {
        break missingId;
      }

      id = R.id.private_new_income;
      TextView privateNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (privateNewIncome == null) {
        break missingId;
      }

      id = R.id.private_total_hold;
      TextView privateTotalHold = ViewBindings.findChildViewById(rootView, id);
      if (privateTotalHold == null) {
        break missingId;
      }

      id = R.id.profile;
      // The assignment checks the found view against RoundedImageView, so a plain ImageView under
      // the profile id is rejected here.
      RoundedImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.public_hold;
      RelativeLayout publicHold = ViewBindings.findChildViewById(rootView, id);
      if (publicHold == null) {
        break missingId;
      }

      id = R.id.public_new_income;
      TextView publicNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (publicNewIncome == null) {
        break missingId;
      }

      id = R.id.public_total_hold;
      TextView publicTotalHold = ViewBindings.findChildViewById(rootView, id);
      if (publicTotalHold == null) {
        break missingId;
      }

      id = R.id.show_money;
      ImageView showMoney = ViewBindings.findChildViewById(rootView, id);
      if (showMoney == null) {
        break missingId;
      }

      id = R.id.text_hold_income;
      TextView textHoldIncome = ViewBindings.findChildViewById(rootView, id);
      if (textHoldIncome == null) {
        break missingId;
      }

      id = R.id.text_hold_income_rate;
      TextView textHoldIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (textHoldIncomeRate == null) {
        break missingId;
      }

      id = R.id.text_insurance_hold_desc;
      TextView textInsuranceHoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceHoldDesc == null) {
        break missingId;
      }

      id = R.id.text_insurance_new_income;
      TextView textInsuranceNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceNewIncome == null) {
        break missingId;
      }

      id = R.id.text_login;
      TextView textLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLogin == null) {
        break missingId;
      }

      id = R.id.text_login_desc;
      TextView textLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (textLoginDesc == null) {
        break missingId;
      }

      id = R.id.text_logout;
      TextView textLogout = ViewBindings.findChildViewById(rootView, id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.text_private_hold;
      TextView textPrivateHold = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateHold == null) {
        break missingId;
      }

      id = R.id.text_private_hold_desc;
      TextView textPrivateHoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateHoldDesc == null) {
        break missingId;
      }

      id = R.id.text_private_new_income;
      TextView textPrivateNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateNewIncome == null) {
        break missingId;
      }

      id = R.id.text_public_hold_desc;
      TextView textPublicHoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPublicHoldDesc == null) {
        break missingId;
      }

      id = R.id.text_public_new_income;
      TextView textPublicNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (textPublicNewIncome == null) {
        break missingId;
      }

      id = R.id.text_risk;
      TextView textRisk = ViewBindings.findChildViewById(rootView, id);
      if (textRisk == null) {
        break missingId;
      }

      id = R.id.text_total_asset;
      TextView textTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAsset == null) {
        break missingId;
      }

      id = R.id.text_total_income;
      TextView textTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (textTotalIncome == null) {
        break missingId;
      }

      id = R.id.text_total_income_rate;
      TextView textTotalIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (textTotalIncomeRate == null) {
        break missingId;
      }

      id = R.id.text_trust_hold;
      TextView textTrustHold = ViewBindings.findChildViewById(rootView, id);
      if (textTrustHold == null) {
        break missingId;
      }

      id = R.id.text_trust_hold_desc;
      TextView textTrustHoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (textTrustHoldDesc == null) {
        break missingId;
      }

      id = R.id.text_trust_new_income;
      TextView textTrustNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (textTrustNewIncome == null) {
        break missingId;
      }

      id = R.id.text_user_center;
      TextView textUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (textUserCenter == null) {
        break missingId;
      }

      id = R.id.total_hold_money;
      TextView totalHoldMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalHoldMoney == null) {
        break missingId;
      }

      id = R.id.total_income;
      TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
      if (totalIncome == null) {
        break missingId;
      }

      id = R.id.total_income_rate;
      TextView totalIncomeRate = ViewBindings.findChildViewById(rootView, id);
      if (totalIncomeRate == null) {
        break missingId;
      }

      id = R.id.trust_hold;
      RelativeLayout trustHold = ViewBindings.findChildViewById(rootView, id);
      if (trustHold == null) {
        break missingId;
      }

      id = R.id.trust_new_income;
      TextView trustNewIncome = ViewBindings.findChildViewById(rootView, id);
      if (trustNewIncome == null) {
        break missingId;
      }

      id = R.id.trust_total_hold;
      TextView trustTotalHold = ViewBindings.findChildViewById(rootView, id);
      if (trustTotalHold == null) {
        break missingId;
      }

      // The final lookup. When it succeeds, every local is non-null, which is what lets the
      // constructor treat all of its parameters as @NonNull.
      id = R.id.view_more;
      TextView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass, so a root of another class throws a
      // ClassCastException here even when every child was found. The argument list must match the
      // constructor's positional order exactly.
      return new FragmentMeBinding((ScrollView) rootView, aboutContainer, aboutMore, contact,
          dividerLeft, dividerRight, followWechat, holdDays, holdIncome, holdIncomeRate,
          iconAboutApp, iconAboutMore, iconAssetDivider, iconHoldIncomeRate, iconMeHoldInsurance,
          iconMeHoldPrivate, iconMeHoldPublic, iconMeHoldTrust, iconMeMore, iconMore, iconSetting,
          iconTotalIncomeRate, insuranceHold, insuranceNewIncome, insuranceTotalHold, investorType,
          layoutAboutApp, layoutHoldIncomeRate, layoutHoldList, layoutHoldListContainer,
          layoutHolding, layoutLeft, layoutRight, layoutTotalIncomeRate, layoutTrustHoldList,
          layoutTrustHoldListContainer, otherContainer, privateHold, privateNewIncome,
          privateTotalHold, profile, publicHold, publicNewIncome, publicTotalHold, showMoney,
          textHoldIncome, textHoldIncomeRate, textInsuranceHoldDesc, textInsuranceNewIncome,
          textLogin, textLoginDesc, textLogout, textPrivateHold, textPrivateHoldDesc,
          textPrivateNewIncome, textPublicHoldDesc, textPublicNewIncome, textRisk, textTotalAsset,
          textTotalIncome, textTotalIncomeRate, textTrustHold, textTrustHoldDesc, textTrustNewIncome,
          textUserCenter, totalHoldMoney, totalIncome, totalIncomeRate, trustHold, trustNewIncome,
          trustTotalHold, viewMore);
    }
    // Reached only through a break. At that point id still holds the id of the lookup that failed,
    // and getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means that bind and both inflate methods give callers
    // either a complete binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
