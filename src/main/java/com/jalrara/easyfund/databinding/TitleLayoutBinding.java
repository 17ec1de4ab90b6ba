/*
 * Binds title_layout, a RelativeLayout title bar with back and search ImageViews, a divider View
 * and four TextViews. bind looks up the seven children in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 * WebActivityBinding.bind calls it on its included title bar, so the same check runs there.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of title_layout looked up by id.
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View, so a view of any class with the id divider passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView iconHome;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView otherImage;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView title;

  private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View divider, @NonNull TextView iconHome, @NonNull TextView other,
      @NonNull TextView otherImage, @NonNull ImageView search, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.iconHome = iconHome;
    this.other = other;
    this.otherImage = otherImage;
    this.search = search;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, or through the one-argument overload, the returned root has no
    // parent. With true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id set to that view's id and execution continues at the
    // throw after the block.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_home;
      TextView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_image;
      TextView otherImage = ViewBindings.findChildViewById(rootView, id);
      if (otherImage == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TitleLayoutBinding((RelativeLayout) rootView, back, divider, iconHome, other,
          otherImage, search, title);
    }
    // Converts the id into its resource name for the message, such as package:id/search when the
    // search ImageView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
