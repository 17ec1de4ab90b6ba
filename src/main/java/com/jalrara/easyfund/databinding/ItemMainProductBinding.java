/*
 * Binds the item_main_product layout to five typed children under a RelativeLayout root; one
 * child, content, is itself a RelativeLayout. inflate turns the resource into views, attaches to a
 * parent only when asked, and passes the root to bind. bind resolves buy, content, open_date_desc,
 * product_name and text_pending_desc in that order, returning the binding only when every lookup
 * succeeds.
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

public final class ItemMainProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buy;

  /**
   * Looked up by R.id.content; it is separate from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView openDateDesc;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView textPendingDesc;

  private ItemMainProductBinding(@NonNull RelativeLayout rootView, @NonNull TextView buy,
      @NonNull RelativeLayout content, @NonNull TextView openDateDesc,
      @NonNull TextView productName, @NonNull TextView textPendingDesc) {
    this.rootView = rootView;
    this.buy = buy;
    this.content = content;
    this.openDateDesc = openDateDesc;
    this.productName = productName;
    this.textPendingDesc = textPendingDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without parent layout params; the caller attaches it if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; false keeps the returned view as the item root for bind.
    View root = inflater.inflate(R.layout.item_main_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainProductBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Each lookup sets id first, so a break carries the id of the null child. For example, if
    // product_name is absent, buy, content and open_date_desc were found and the message names
    // product_name.
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.open_date_desc;
      TextView openDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (openDateDesc == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_pending_desc;
      TextView textPendingDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPendingDesc == null) {
        break missingId;
      }

      return new ItemMainProductBinding((RelativeLayout) rootView, buy, content, openDateDesc,
          productName, textPendingDesc);
    }
    // Reached only by a break from the block above, since a full match returns earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
