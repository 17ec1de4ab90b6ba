/*
 * Wraps the item_guide layout in typed, final references: a RelativeLayout root with the TextViews
 * desc, enter and title and an ImageView image. The inflate overloads inflate the layout and pass
 * its root to bind, which looks up the four children by ID and builds the binding only when all of
 * them are present.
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

public final class ItemGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView enter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView enter, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.enter = enter;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params. Attaching is done by addView below, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID and throw below.
    int id;
    // Checks run desc, enter, image, title and stop at the first null, so if enter and title are
    // both absent, only enter is named.
    missingId: {
      TextView desc = ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc == null) {
        id = R.id.desc;
        break missingId;
      }

      TextView enter = ViewBindings.findChildViewById(rootView, R.id.enter);
      if (enter == null) {
        id = R.id.enter;
        break missingId;
      }

      // Assigning to an ImageView local casts the found view, so a view with ID image of another
      // type throws ClassCastException here.
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ItemGuideBinding((RelativeLayout) rootView, desc, enter, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
