/*
 * Ties the item_redeem_confirm layout to typed fields for two images and a title. inflate builds
 * the tree and passes its root to bind. bind finds each child by ID and either returns the binding
 * or throws NullPointerException naming the first ID absent.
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

public final class ItemRedeemConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFile;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView title;

  private ItemRedeemConfirmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconFile,
      @NonNull ImageView iconMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconFile = iconFile;
    this.iconMore = iconMore;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent only supplies layout
    // params unless it is added below.
    View root = inflater.inflate(R.layout.item_redeem_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedeemConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order is icon_file, icon_more, then title; with all three absent the error names
      // icon_file.
      id = R.id.icon_file;
      ImageView iconFile = ViewBindings.findChildViewById(rootView, id);
      if (iconFile == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, else ClassCastException.
      return new ItemRedeemConfirmBinding((RelativeLayout) rootView, iconFile, iconMore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the ID still held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
