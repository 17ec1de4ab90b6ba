/*
 * Gives typed access to the item_image_upload layout, a RelativeLayout root holding two image
 * views, delete and icon. Both inflate methods end in bind, which returns a binding only when both
 * children are found. Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemImageUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView icon;

  private ItemImageUploadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.delete = delete;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageUploadBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its ID can be reported.
    int id;
    // delete is checked before icon, so if both are missing the message names delete, and icon is
    // never searched.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemImageUploadBinding((RelativeLayout) rootView, delete, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
