/*
 * Binds the activity_trade_record layout, whose root is a RelativeLayout, to typed fields for a
 * LinearLayout, a TextView, a TabLayout, a ViewPager and the included title. inflate builds the
 * tree and passes it to bind. bind looks up each id in turn and either throws, naming the first
 * missing one, or builds the instance. The title child is wrapped in a nested TitleLayoutBinding.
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

public final class ActivityTradeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final TabLayout tab;

  /**
   * A nested binding, not a View; the title's own views are reached through its fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTradeRecordBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The root is added below
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeRecordBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block, skips everything after it, and
    // lands on the throw.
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
      // This runs before the viewPager lookup, so the title binding is created even when viewPager
      // turns out to be missing. An exception from TitleLayoutBinding.bind propagates without the
      // missing-id message.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityTradeRecordBinding((RelativeLayout) rootView, content, goHome, tab,
          binding_titleLayout, viewPager);
    }
    // The message carries the full resource name, e.g. "com.jalrara.easyfund:id/tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
