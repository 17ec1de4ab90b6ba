/*
 * Inflates or wraps dialog_main_poster and exposes its close text view and poster image view. bind
 * verifies both ids before constructing, so a returned binding always has both fields set.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of dialog_main_poster looked up by id.
 */
public final class DialogMainPosterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to it, which throws ClassCastException
   * for any other view type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * Holds whatever ImageView carries the poster id; the lookup in bind fails with
   * ClassCastException if that view is not an ImageView.
   */
  @NonNull
  public final ImageView poster;

  private DialogMainPosterBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull ImageView poster) {
    this.rootView = rootView;
    this.close = close;
    this.poster = poster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root, which bind needs;
    // the optional attach follows.
    View root = inflater.inflate(R.layout.dialog_main_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainPosterBinding bind(@NonNull View rootView) {
    int id;
    // close is checked first, so if both views are missing the exception names close and poster is
    // never looked up.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      return new DialogMainPosterBinding((LinearLayout) rootView, close, poster);
    }
    // The id left from the last attempted lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
