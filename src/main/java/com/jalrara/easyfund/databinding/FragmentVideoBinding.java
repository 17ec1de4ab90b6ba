/*
 * Holds the views of fragment_video: a title area exposed as its own nested binding and a WebView
 * of the imported com.tencent.smtt.sdk type, under a LinearLayout root. bind finds the included
 * title_layout view and wraps it with TitleLayoutBinding.bind. It then finds web_view before
 * building the holder.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the views of fragment_video looked up by id.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included title layout rather than a View, so callers reach its inner
   * views through this field's own members.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final WebView webView;

  private FragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleLayoutBinding titleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wrapping runs as soon as title_layout is found and before web_view is looked up, so it
      // happens even when web_view later turns out to be missing.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentVideoBinding((LinearLayout) rootView, binding_titleLayout, webView);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
