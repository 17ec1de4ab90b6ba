/*
 * Binds the activity_auth_success layout, resolving six required ids under a RelativeLayout root
 * into public final fields, the last of which, title_layout, is wrapped in a TitleLayoutBinding.
 * Either inflate overload produces the tree and calls bind. bind throws a NullPointerException
 * naming the first absent id and otherwise returns a populated instance.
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

public final class ActivityAuthSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final TextView status;

  /**
   * Nested binding built from the title_layout view; only this wrapper is stored.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityAuthSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView desc, @NonNull TextView goHome,
      @NonNull ImageView iconSuccess, @NonNull TextView status,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.goHome = goHome;
    this.iconSuccess = iconSuccess;
    this.status = status;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here, since attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_auth_success, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      // A view with this id but of another class fails the implicit cast with ClassCastException.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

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

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only after the five earlier ids resolved; exceptions from the nested bind are not
      // caught here.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityAuthSuccessBinding((RelativeLayout) rootView, content, desc, goHome,
          iconSuccess, status, binding_titleLayout);
    }
    // id is the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
