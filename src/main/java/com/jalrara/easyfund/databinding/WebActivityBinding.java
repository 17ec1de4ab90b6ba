/*
 * Binds web_activity: a LinearLayout root with two TextViews, a bottom LinearLayout, an included
 * title bar and a WebView from the com.tencent.smtt.sdk package. bind finds them in the order
 * go_home, layout_bottom, send_contract, title_layout, web_view. The title bar is bound through
 * TitleLayoutBinding, so its seven children are checked too. Any missing view ends in a
 * NullPointerException naming its id.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the views of web_activity looked up by id.
 */
public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView sendContract;

  /**
   * Holds a nested binding rather than a view. Its root is the included title bar found under
   * title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final WebView webView;

  private WebActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView goHome,
      @NonNull LinearLayout layoutBottom, @NonNull TextView sendContract,
      @NonNull TitleLayoutBinding titleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.layoutBottom = layoutBottom;
    this.sendContract = sendContract;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. The addView below attaches it only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.send_contract;
      TextView sendContract = ViewBindings.findChildViewById(rootView, id);
      if (sendContract == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // If the included title bar lacks one of its own children, TitleLayoutBinding.bind throws
      // here with that child's id. This happens before web_view is checked, and this method's own
      // message is not reached.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WebActivityBinding((LinearLayout) rootView, goHome, layoutBottom, sendContract,
          binding_titleLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
