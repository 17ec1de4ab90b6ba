/*
 * Ties the item_search_private layout to typed fields for a company label, a favourite icon and a
 * product name. inflate builds the tree and hands its root to bind. bind looks each child up by ID
 * and returns the binding, or throws NullPointerException naming the first ID it could not find.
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

public final class ItemSearchPrivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final ImageView iconFav;

  @NonNull
  public final TextView productName;

  private ItemSearchPrivateBinding(@NonNull RelativeLayout rootView, @NonNull TextView company,
      @NonNull ImageView iconFav, @NonNull TextView productName) {
    this.rootView = rootView;
    this.company = company;
    this.iconFav = iconFav;
    this.productName = productName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value even when attaching; parent, if given,
    // only sets its layout params here.
    View root = inflater.inflate(R.layout.item_search_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPrivateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go company, icon_fav, product_name; on a miss the block is left at once and id still
    // holds that view's ID.
    missingId: {
      id = R.id.company;
      TextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.icon_fav;
      ImageView iconFav = ViewBindings.findChildViewById(rootView, id);
      if (iconFav == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a RelativeLayout.
      return new ItemSearchPrivateBinding((RelativeLayout) rootView, company, iconFav, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
