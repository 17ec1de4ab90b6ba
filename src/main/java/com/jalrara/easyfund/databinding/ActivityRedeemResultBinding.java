/*
 * Binds the redemption result layout: a success icon and text, a date text, a share text, a
 * go-home text and the shared title bar. inflate creates the view tree, and bind resolves each
 * child by id, stopping at the first one missing. It then wraps the title bar in its own binding
 * and stores everything in final fields, with getRoot returning the RelativeLayout root.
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

/**
 * Built only by bind, so every field of an existing instance refers to a view that was found under
 * the same root.
 */
public final class ActivityRedeemResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final TextView redeemDate;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textSuccess;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityRedeemResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goHome, @NonNull ImageView iconSuccess, @NonNull TextView redeemDate,
      @NonNull TextView textShare, @NonNull TextView textSuccess,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.iconSuccess = iconSuccess;
    this.redeemDate = redeemDate;
    this.textShare = textShare;
    this.textSuccess = textSuccess;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and the attachToParent flag alone decides whether it
    // is then added to parent.
    View root = inflater.inflate(R.layout.activity_redeem_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so with both go_home and text_share absent, go_home is the
      // one named in the exception.
      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.icon_success;
      ImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      id = R.id.redeem_date;
      TextView redeemDate = ViewBindings.findChildViewById(rootView, id);
      if (redeemDate == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_success;
      TextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound only after its view is confirmed present.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      return new ActivityRedeemResultBinding((RelativeLayout) rootView, goHome, iconSuccess,
          redeemDate, textShare, textSuccess, binding_titleLayout);
    }
    // id still holds the failing lookup's value; for instance, a missing redeem_date gives a
    // message ending in id/redeem_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
