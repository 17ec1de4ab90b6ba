/*
 * Binds the activity_setting layout, whose rows are mostly MenuView widgets plus a logout TextView
 * and a title area. inflate inflates the layout and passes its root to bind. bind resolves seven
 * views and the title view in a fixed order, wrapping the title in its own TitleLayoutBinding as
 * soon as it is found, and then constructs the binding. The first id not found stops binding with
 * a NullPointerException naming that id, and no instance is built.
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

/**
 * Fields are final and set only by the private constructor, so they never change after bind.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuView aboutApp;

  @NonNull
  public final MenuView aboutUs;

  @NonNull
  public final MenuView consumerService;

  @NonNull
  public final TextView logout;

  @NonNull
  public final MenuView privateProtocol;

  @NonNull
  public final MenuView serviceProtocol;

  /**
   * Held as a binding rather than a View; bind builds it from the view found under title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final MenuView updatePwd;

  private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull MenuView aboutApp,
      @NonNull MenuView aboutUs, @NonNull MenuView consumerService, @NonNull TextView logout,
      @NonNull MenuView privateProtocol, @NonNull MenuView serviceProtocol,
      @NonNull TitleLayoutBinding titleLayout, @NonNull MenuView updatePwd) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutUs = aboutUs;
    this.consumerService = consumerService;
    this.logout = logout;
    this.privateProtocol = privateProtocol;
    this.serviceProtocol = serviceProtocol;
    this.titleLayout = titleLayout;
    this.updatePwd = updatePwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the returned view is the layout's own root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.about_app;
      MenuView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.about_us;
      MenuView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.consumer_service;
      MenuView consumerService = ViewBindings.findChildViewById(rootView, id);
      if (consumerService == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.private_protocol;
      MenuView privateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (privateProtocol == null) {
        break missingId;
      }

      id = R.id.service_protocol;
      MenuView serviceProtocol = ViewBindings.findChildViewById(rootView, id);
      if (serviceProtocol == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Typed as a plain View because it is wrapped on the next lines instead of used directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Bound in place, before update_pwd is looked up, so anything TitleLayoutBinding.bind throws
      // surfaces ahead of a missing update_pwd.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.update_pwd;
      MenuView updatePwd = ViewBindings.findChildViewById(rootView, id);
      if (updatePwd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; the argument order matches the
      // constructor, with the title binding second to last.
      return new ActivitySettingBinding((RelativeLayout) rootView, aboutApp, aboutUs,
          consumerService, logout, privateProtocol, serviceProtocol, binding_titleLayout, updatePwd
      );
    }
    // id holds the lookup that failed, so the message names the exact view, for example
    // "com.jalrara.easyfund:id/logout".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking any of these ids fails on its first bind rather than later,
    // when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
