/*
 * Wraps layout_fav_empty and exposes only its root LinearLayout. No child views are looked up, so
 * bind cannot fail over a missing id.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrara.easyfund.R;

/**
 * Holds the views of layout_fav_empty looked up by id.
 */
public final class LayoutFavEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFavEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fav_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavEmptyBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with a NullPointerException carrying the text rootView before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException at this cast.
    return new LayoutFavEmptyBinding((LinearLayout) rootView);
  }
}
