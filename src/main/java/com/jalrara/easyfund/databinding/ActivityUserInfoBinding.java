/*
 * Wraps the user-info screen's layout: inflate builds R.layout.activity_user_info and passes its
 * root to bind. bind makes thirteen id lookups in a fixed order, wrapping the title bar in its own
 * TitleLayoutBinding. It then builds one object that exposes each view as a public final field.
 * The layout_user_info and layout_other containers are required as well as the rows, so removing a
 * container from the layout fails binding even if the rows it held are kept. Any missing view ends
 * binding with a NullPointerException naming that id's resource, so callers never see a partly
 * filled binding.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuView layoutCertificateDate;

  @NonNull
  public final MenuView layoutCertificateNo;

  @NonNull
  public final MenuView layoutCountry;

  @NonNull
  public final MenuView layoutMobile;

  /**
   * Found and stored as a LinearLayout, so the view with this id must be a LinearLayout or a
   * subclass for the typed assignment to hold.
   */
  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final MenuView layoutUserGender;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final MenuView layoutUserName;

  /**
   * RoundedImageView comes from the roundedimageview library; the view with this id must be that
   * class for the lookup's typed result to fit.
   */
  @NonNull
  public final RoundedImageView profile;

  @NonNull
  public final TextView textAuth;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userIdNo;

  /**
   * A TextView bound from id user_name, which is a separate id from layout_user_name above, so the
   * two fields hold different views.
   */
  @NonNull
  public final TextView userName;

  /**
   * Called only from bind once all thirteen lookups have succeeded; the arguments follow field
   * order, not lookup order.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuView layoutCertificateDate, @NonNull MenuView layoutCertificateNo,
      @NonNull MenuView layoutCountry, @NonNull MenuView layoutMobile,
      @NonNull LinearLayout layoutOther, @NonNull MenuView layoutUserGender,
      @NonNull RelativeLayout layoutUserInfo, @NonNull MenuView layoutUserName,
      @NonNull RoundedImageView profile, @NonNull TextView textAuth,
      @NonNull TitleLayoutBinding titleLayout, @NonNull TextView userIdNo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.layoutCertificateDate = layoutCertificateDate;
    this.layoutCertificateNo = layoutCertificateNo;
    this.layoutCountry = layoutCountry;
    this.layoutMobile = layoutMobile;
    this.layoutOther = layoutOther;
    this.layoutUserGender = layoutUserGender;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserName = layoutUserName;
    this.profile = profile;
    this.textAuth = textAuth;
    this.titleLayout = titleLayout;
    this.userIdNo = userIdNo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater; passing true with
    // a null parent makes that call throw.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returning bind's result means a layout missing any required view throws during inflate
    // rather than when a field is first read.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here fixes which id is reported. If layout_country and profile are both missing,
      // the exception names layout_country, because it is checked third and profile ninth.
      id = R.id.layout_certificate_date;
      MenuView layoutCertificateDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificateDate == null) {
        break missingId;
      }

      id = R.id.layout_certificate_no;
      MenuView layoutCertificateNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificateNo == null) {
        break missingId;
      }

      id = R.id.layout_country;
      MenuView layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_mobile;
      MenuView layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layout_other;
      // These lookups return whatever type each call site asks for, so a view with this id of
      // another type would fail at this assignment rather than at the null check.
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.layout_user_gender;
      MenuView layoutUserGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserGender == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      // The container is required in its own right; finding its child rows does not excuse its
      // absence.
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      MenuView layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.profile;
      RoundedImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.text_auth;
      TextView textAuth = ViewBindings.findChildViewById(rootView, id);
      if (textAuth == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Built before user_id_no and user_name are checked; if either is then missing, this
      // TitleLayoutBinding is discarded and the exception still follows.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.user_id_no;
      TextView userIdNo = ViewBindings.findChildViewById(rootView, id);
      if (userIdNo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a RelativeLayout; any other type
      // throws ClassCastException here.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, layoutCertificateDate,
          layoutCertificateNo, layoutCountry, layoutMobile, layoutOther, layoutUserGender,
          layoutUserInfo, layoutUserName, profile, textAuth, binding_titleLayout, userIdNo,
          userName);
    }
    // Reached only by a break, so id is the first missing view. getResourceName turns it into a
    // readable name such as one ending in id/text_auth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
