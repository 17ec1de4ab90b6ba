/*
 * Ties the item_record layout to typed fields for eight child views, which a caller fills to show
 * one row. inflate builds the tree from the layout and passes its root to bind. bind searches for
 * each child by ID in a fixed order. It returns the full binding, or throws NullPointerException
 * naming the first ID missing. getRoot then yields the RelativeLayout to place in a list or
 * container.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it as a RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so the divider ID may sit on any widget type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutOfflineOrder;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textOfflineOrder;

  @NonNull
  public final TextView tradeDate;

  @NonNull
  public final TextView type;

  private ItemRecordBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutOfflineOrder, @NonNull TextView money, @NonNull TextView name,
      @NonNull TextView status, @NonNull TextView textOfflineOrder, @NonNull TextView tradeDate,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutOfflineOrder = layoutOfflineOrder;
    this.money = money;
    this.name = name;
    this.status = status;
    this.textOfflineOrder = textOfflineOrder;
    this.tradeDate = tradeDate;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; attaching to parent, if asked, is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true cannot be used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view. With both name
    // and status absent, divider through money are found, the break happens at name, and the
    // message names name only.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_offline_order;
      LinearLayout layoutOfflineOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineOrder == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_offline_order;
      TextView textOfflineOrder = ViewBindings.findChildViewById(rootView, id);
      if (textOfflineOrder == null) {
        break missingId;
      }

      id = R.id.trade_date;
      TextView tradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeDate == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemRecordBinding((RelativeLayout) rootView, divider, layoutOfflineOrder, money,
          name, status, textOfflineOrder, tradeDate, type);
    }
    // The message carries the resource name, for example "com.jalrara.easyfund:id/trade_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
