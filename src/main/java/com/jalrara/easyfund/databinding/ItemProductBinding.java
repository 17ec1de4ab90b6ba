/*
 * Binds the item_product layout, a RelativeLayout root with six required TextViews, into one
 * object whose fields reach them directly. Both inflate overloads end in bind, which either
 * returns a binding with every view filled or throws, so a caller never holds one with a view
 * missing.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of item_product looked up by id.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView signType;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView yield;

  @NonNull
  public final TextView yieldDesc;

  private ItemProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView comment,
      @NonNull TextView productName, @NonNull TextView signType, @NonNull TextView tag,
      @NonNull TextView yield, @NonNull TextView yieldDesc) {
    this.rootView = rootView;
    this.comment = comment;
    this.productName = productName;
    this.signType = signType;
    this.tag = tag;
    this.yield = yield;
    this.yieldDesc = yieldDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params, and the addView below does the
    // attaching. When attachToParent is true, parent must be non-null or that call fails.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this labeled block skips the constructor and reaches the throw with id
    // still set to the failed lookup. Views are checked in this fixed order, so the first absent
    // one is named.
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.sign_type;
      TextView signType = ViewBindings.findChildViewById(rootView, id);
      if (signType == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.yield;
      TextView yield = ViewBindings.findChildViewById(rootView, id);
      if (yield == null) {
        break missingId;
      }

      id = R.id.yield_desc;
      TextView yieldDesc = ViewBindings.findChildViewById(rootView, id);
      if (yieldDesc == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemProductBinding((RelativeLayout) rootView, comment, productName, signType, tag,
          yield, yieldDesc);
    }
    // Converts the failed numeric id into its resource name for the message, such as
    // package:id/tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
