/*
 * Gives typed access to the views of fragment_fav_pe: a LinearLayout container, a ScrollView, the
 * fund_name and text_nav texts, and layout_empty with its icon. inflate builds the view tree and
 * passes its root to bind, which resolves all six children by id beneath the RelativeLayout root.
 * bind constructs the binding only when every child is present, and the first absent id ends the
 * search with a NullPointerException. Callers read the public final fields directly; nothing
 * rebinds an instance, so a fresh tree needs a fresh bind.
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

public final class FragmentFavPeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textNav;

  private FragmentFavPeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView fundName, @NonNull ImageView iconEmpty,
      @NonNull RelativeLayout layoutEmpty, @NonNull ScrollView scrollView,
      @NonNull TextView textNav) {
    this.rootView = rootView;
    this.container = container;
    this.fundName = fundName;
    this.iconEmpty = iconEmpty;
    this.layoutEmpty = layoutEmpty;
    this.scrollView = scrollView;
    this.textNav = textNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavPeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavPeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply the root's layout params,
    // while the returned view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fav_pe, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavPeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first failure. With container found and
    // fund_name absent, id still holds R.id.fund_name at the break, so later ids such as text_nav
    // are never checked.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_nav;
      TextView textNav = ViewBindings.findChildViewById(rootView, id);
      if (textNav == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type passes every lookup and then
      // fails this cast.
      return new FragmentFavPeBinding((RelativeLayout) rootView, container, fundName, iconEmpty,
          layoutEmpty, scrollView, textNav);
    }
    // The message carries the full resource name, for example "com.jalrara.easyfund:id/text_nav".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
