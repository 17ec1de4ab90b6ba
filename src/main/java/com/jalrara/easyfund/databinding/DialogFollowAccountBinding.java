/*
 * Inflates or wraps the dialog_follow_account layout and exposes its close, layout_content and
 * start_follow views as typed fields. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor, so every returned instance has all three fields set.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of dialog_follow_account looked up by id.
 */
public final class DialogFollowAccountBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts the view it is given to that type and
   * throws ClassCastException otherwise.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView startFollow;

  private DialogFollowAccountBinding(@NonNull FrameLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout layoutContent, @NonNull TextView startFollow) {
    this.rootView = rootView;
    this.close = close;
    this.layoutContent = layoutContent;
    this.startFollow = startFollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params unless attachToParent is true, in which case it must be
   * non-null or addView throws.
   */
  @NonNull
  public static DialogFollowAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent, so
    // bind always receives the dialog root whichever branch runs.
    View root = inflater.inflate(R.layout.dialog_follow_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the first missing view leaves id naming it; for
    // example, if start_follow is absent after close and layout_content were found, the exception
    // names start_follow.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.start_follow;
      TextView startFollow = ViewBindings.findChildViewById(rootView, id);
      if (startFollow == null) {
        break missingId;
      }

      return new DialogFollowAccountBinding((FrameLayout) rootView, close, layoutContent,
          startFollow);
    }
    // getResourceName gives the package:type/entry form, so the message reads like
    // "...:id/start_follow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
