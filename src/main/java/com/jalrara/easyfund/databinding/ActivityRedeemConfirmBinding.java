/*
 * Binds the redemption confirmation layout: a content container, a tab strip, a paging container,
 * a go-home text and the shared title bar. Both inflate overloads end in bind, which checks each
 * required child in a fixed order and builds the title bar's nested binding. Only then does it
 * create the immutable instance whose root getRoot returns.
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
import androidx.viewpager.widget.ViewPager;

import com.jalrara.easyfund.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityRedeemConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final TabLayout tab;

  /**
   * Stores the nested title bar binding built in bind rather than the raw view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityRedeemConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView goHome, @NonNull TabLayout tab,
      @NonNull TitleLayoutBinding titleLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.goHome = goHome;
    this.tab = tab;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation by addView, so the inflater only uses parent for
    // layout params.
    View root = inflater.inflate(R.layout.activity_redeem_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Unlike the other screens, the nested binding is built before the viewPager lookup. A
      // failure inside the title bar's own bind therefore surfaces before a missing viewPager
      // would be reported.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after every lookup has passed.
      return new ActivityRedeemConfirmBinding((RelativeLayout) rootView, content, goHome, tab,
          binding_titleLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first absent id; for example, a missing tab gives a name ending in
    // id/tab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
