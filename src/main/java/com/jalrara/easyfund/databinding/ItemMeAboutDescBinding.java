/*
 * Maps item_me_about_desc: two description texts and an icon image under a LinearLayout root.
 * inflate produces the tree, and bind checks desc1, desc2 and icon in that order. The holder
 * exposes them as final fields next to getRoot.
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
 * Holds the views of item_me_about_desc looked up by id.
 */
public final class ItemMeAboutDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView icon;

  /**
   * Receives views that bind has already null-checked and stores them unchanged.
   */
  private ItemMeAboutDescBinding(@NonNull LinearLayout rootView, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeAboutDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeAboutDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method gets the item root back. Attaching to parent, which
    // must then be non-null, happens on the next line instead.
    View root = inflater.inflate(R.layout.item_me_about_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeAboutDescBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id on the missing view; for example, a tree with desc1
    // but no desc2 is reported as missing desc2.
    missingId: {
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ItemMeAboutDescBinding((LinearLayout) rootView, desc1, desc2, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
