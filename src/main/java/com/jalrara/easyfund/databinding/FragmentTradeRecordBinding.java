/*
 * Maps fragment_trade_record onto typed fields: two LinearLayouts, an empty-state text, a
 * RecyclerView and two sort texts, all under a RelativeLayout root. A caller inflates through one
 * of the inflate overloads, or binds an existing tree, and then reads the public fields. bind
 * checks all six ids before building the holder, so a returned binding never has a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of fragment_trade_record looked up by id.
 */
public final class FragmentTradeRecordBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, whose return type is narrowed to RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutChoose;

  @NonNull
  public final TextView layoutEmpty;

  /**
   * Held as the androidx RecyclerView type, so the view with id recycler_view must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSortOrder;

  @NonNull
  public final TextView textSortType;

  private FragmentTradeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout layoutChoose,
      @NonNull TextView layoutEmpty, @NonNull RecyclerView recyclerView,
      @NonNull TextView textSortOrder, @NonNull TextView textSortType) {
    this.rootView = rootView;
    this.container = container;
    this.layoutChoose = layoutChoose;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.textSortOrder = textSortOrder;
    this.textSortType = textSortType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so the method can return the layout's own root. When
    // attachToParent is true, it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first so the error path after the block knows which one failed;
    // with six checks, the first null in this order wins.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      LinearLayout layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      TextView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_sort_order;
      TextView textSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (textSortOrder == null) {
        break missingId;
      }

      id = R.id.text_sort_type;
      TextView textSortType = ViewBindings.findChildViewById(rootView, id);
      if (textSortType == null) {
        break missingId;
      }

      return new FragmentTradeRecordBinding((RelativeLayout) rootView, container, layoutChoose,
          layoutEmpty, recyclerView, textSortOrder, textSortType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
