/*
 * Inflates or wraps dialog_order_notice and exposes its indicator layout, iv_close and title text
 * views, and a ViewPager2. bind looks up each id below the root and constructs only when all four
 * are found. Any other outcome is an exception naming the first id that was missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.jalrara.easyfund.R;

/**
 * Holds the views of dialog_order_notice looked up by id.
 */
public final class DialogOrderNoticeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  /**
   * Typed as TextView: bind assigns the iv_close lookup to a TextView, so that view must be one or
   * a ClassCastException follows.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView title;

  /**
   * The view_pager lookup is assigned to ViewPager2, so the view with that id must be a
   * ViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private DialogOrderNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout indicator,
      @NonNull TextView ivClose, @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent-derived layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root for bind; if attachToParent
    // is true, parent must not be null at addView.
    View root = inflater.inflate(R.layout.dialog_order_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go indicator, iv_close, title, view_pager; for example, if only view_pager is
    // missing, the first three succeed, id holds R.id.view_pager at the break, and the message
    // names view_pager.
    missingId: {
      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogOrderNoticeBinding((LinearLayout) rootView, indicator, ivClose, title,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is built from a partial layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
