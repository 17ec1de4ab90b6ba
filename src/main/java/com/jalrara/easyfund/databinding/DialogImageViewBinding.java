/*
 * Inflates or wraps dialog_image_view and hands out its close, next, previous and photo_view
 * views, the last typed as the PhotoView library widget. The inflate overloads funnel into bind,
 * which checks all four ids before the private constructor runs, so a returned binding never
 * carries a null field.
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
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the views of dialog_image_view looked up by id.
 */
public final class DialogImageViewBinding implements ViewBinding {
  /**
   * bind casts the supplied root to RelativeLayout, so binding a view of any other type fails with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView next;

  /**
   * The lookup result is assigned straight to this type, so the view with this id must be a
   * PhotoView or the assignment throws ClassCastException.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView previous;

  private DialogImageViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull TextView next, @NonNull PhotoView photoView, @NonNull TextView previous) {
    this.rootView = rootView;
    this.close = close;
    this.next = next;
    this.photoView = photoView;
    this.previous = previous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root pointing at the inflated layout in
    // both branches.
    View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, next, photo_view, previous; if next is missing, id still holds R.id.next
    // when the block breaks, previous is never searched, and the exception names next.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      return new DialogImageViewBinding((RelativeLayout) rootView, close, next, photoView,
          previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
