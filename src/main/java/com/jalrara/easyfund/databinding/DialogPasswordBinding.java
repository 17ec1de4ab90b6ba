/*
 * Inflates or wraps dialog_password and exposes its close, forget_password and title text views, a
 * RelativeLayout container and a LinearLayout layout_password. Both inflate overloads end in bind,
 * which checks the five ids in order and throws on the first one missing. Only bind calls the
 * private constructor, so every field of a returned binding is set.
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

import com.jalrara.easyfund.R;

/**
 * Holds the views of dialog_password looked up by id.
 */
public final class DialogPasswordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; the top element of the layout must be one or
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * The container lookup is assigned to RelativeLayout, so the view carrying that id must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView forgetPassword;

  /**
   * The layout_password lookup is assigned to LinearLayout, so the view with that id must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final TextView title;

  private DialogPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull RelativeLayout container, @NonNull TextView forgetPassword,
      @NonNull LinearLayout layoutPassword, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.forgetPassword = forgetPassword;
    this.layoutPassword = layoutPassword;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout itself; if attachToParent is true, the
    // parent must be non-null before addView.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Order is close, container, forget_password, layout_password, title; for example, if
    // container is missing, close is found, id holds R.id.container at the break, the last three
    // are never searched, and the message names container.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPasswordBinding((LinearLayout) rootView, close, container, forgetPassword,
          layoutPassword, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed id's resource name from the line above is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
