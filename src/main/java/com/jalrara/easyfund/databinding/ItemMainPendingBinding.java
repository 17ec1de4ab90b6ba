/*
 * Binds the item_main_pending layout, a RelativeLayout with two icons and two text views, into one
 * object of final fields. inflate creates the tree and funnels into bind, so a view from either
 * source goes through the same id checks. bind builds the binding only when all four children
 * exist; otherwise it throws, naming the first one missing.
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

public final class ItemMainPendingBinding implements ViewBinding {
  /**
   * getRoot returns this exact view, the RelativeLayout passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView iconNotice;

  @NonNull
  public final TextView textOrderDesc;

  @NonNull
  public final TextView textOrderMoney;

  private ItemMainPendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconMore,
      @NonNull ImageView iconNotice, @NonNull TextView textOrderDesc,
      @NonNull TextView textOrderMoney) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.iconNotice = iconNotice;
    this.textOrderDesc = textOrderDesc;
    this.textOrderMoney = textOrderMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is the item root; if attachToParent is
    // true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.item_main_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPendingBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Checks run icon_more, icon_notice, text_order_desc, then text_order_money. If only
    // text_order_money is absent, three lookups succeed and the fourth breaks out.
    missingId: {
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.icon_notice;
      ImageView iconNotice = ViewBindings.findChildViewById(rootView, id);
      if (iconNotice == null) {
        break missingId;
      }

      id = R.id.text_order_desc;
      TextView textOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDesc == null) {
        break missingId;
      }

      id = R.id.text_order_money;
      TextView textOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (textOrderMoney == null) {
        break missingId;
      }

      return new ItemMainPendingBinding((RelativeLayout) rootView, iconMore, iconNotice,
          textOrderDesc, textOrderMoney);
    }
    // Converts the failing id to its resource name so the exception reads as a layout entry, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
