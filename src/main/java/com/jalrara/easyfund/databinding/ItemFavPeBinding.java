/*
 * Wraps the item_fav_pe layout in typed, final references: a RelativeLayout root with the
 * TextViews fund_name, pay_deadline and text_nav. The inflate overloads inflate the layout and
 * pass its root to bind, which looks up the three children by ID and builds the binding only when
 * all of them are found.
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

public final class ItemFavPeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView payDeadline;

  @NonNull
  public final TextView textNav;

  private ItemFavPeBinding(@NonNull RelativeLayout rootView, @NonNull TextView fundName,
      @NonNull TextView payDeadline, @NonNull TextView textNav) {
    this.rootView = rootView;
    this.fundName = fundName;
    this.payDeadline = payDeadline;
    this.textNav = textNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavPeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavPeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_pe, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so a caller passing that flag must supply
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavPeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID and throw below.
    int id;
    // Checks go fund_name, pay_deadline, text_nav, and the first null wins: with pay_deadline and
    // text_nav both absent, the message names pay_deadline.
    missingId: {
      TextView fundName = ViewBindings.findChildViewById(rootView, R.id.fund_name);
      if (fundName == null) {
        id = R.id.fund_name;
        break missingId;
      }

      TextView payDeadline = ViewBindings.findChildViewById(rootView, R.id.pay_deadline);
      if (payDeadline == null) {
        id = R.id.pay_deadline;
        break missingId;
      }

      TextView textNav = ViewBindings.findChildViewById(rootView, R.id.text_nav);
      if (textNav == null) {
        id = R.id.text_nav;
        break missingId;
      }

      // Because the root is cast to RelativeLayout, binding a tree whose top view is another type
      // throws ClassCastException even when every ID is present.
      return new ItemFavPeBinding((RelativeLayout) rootView, fundName, payDeadline, textNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
