/*
 * Wraps the dialog_service_common layout so callers reach its two text buttons, content container,
 * image and two description texts as typed fields. The inflate overloads turn the layout into a
 * view tree and pass its root to bind. bind finds the six required ids in a fixed order and builds
 * the holder, and it also works on a tree inflated elsewhere. Every field is final and set once,
 * so a binding always describes one view tree.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of dialog_service_common looked up by id.
 */
public final class DialogServiceCommonBinding implements ViewBinding {
  /**
   * Returned only through getRoot. bind casts the root to FrameLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descTitle;

  private DialogServiceCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView close,
      @NonNull TextView confirm, @NonNull LinearLayout content, @NonNull ImageView contentImage,
      @NonNull TextView desc, @NonNull TextView descTitle) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
    this.contentImage = contentImage;
    this.desc = desc;
    this.descTitle = descTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the layout's own root as the result, since
    // attaching through LayoutInflater would return parent instead; parent still supplies layout
    // params. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_service_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceCommonBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the shared error path with id still set to the missing id,
    // so only the first absent view in this order is reported.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      return new DialogServiceCommonBinding((FrameLayout) rootView, close, confirm, content,
          contentImage, desc, descTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
