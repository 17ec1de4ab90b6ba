/*
 * Collects item_order_notice's four text views, fundName, llChange, tvCurrent and viewHold, under
 * a LinearLayout root. The inflate overloads create the tree and pass it to bind, which requires
 * all four ids and builds a holder with each field set once.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of item_order_notice looked up by id.
 */
public final class ItemOrderNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fundName;

  /**
   * Declared as TextView, so the view with id ll_change must be a TextView or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final TextView llChange;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView viewHold;

  private ItemOrderNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView fundName,
      @NonNull TextView llChange, @NonNull TextView tvCurrent, @NonNull TextView viewHold) {
    this.rootView = rootView;
    this.fundName = fundName;
    this.llChange = llChange;
    this.tvCurrent = tvCurrent;
    this.viewHold = viewHold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this item's root. When attachToParent is
    // true, it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_order_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go fund_name, ll_change, tv_current, view_hold; the first null exits the block, and
    // the rest are never searched.
    missingId: {
      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.ll_change;
      TextView llChange = ViewBindings.findChildViewById(rootView, id);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.view_hold;
      TextView viewHold = ViewBindings.findChildViewById(rootView, id);
      if (viewHold == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the bound root is one; any other root type throws
      // ClassCastException here.
      return new ItemOrderNoticeBinding((LinearLayout) rootView, fundName, llChange, tvCurrent,
          viewHold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
