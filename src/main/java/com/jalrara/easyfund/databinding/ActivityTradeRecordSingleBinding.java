/*
 * Binds the activity_trade_record_single layout to typed fields: a divider, an empty-state
 * ImageView and RelativeLayout, a RecyclerView and the included title. The inflate methods build
 * the tree and delegate to bind. bind checks each id in order and throws a NullPointerException
 * naming the first missing one; otherwise it returns an instance holding all of them. Which of
 * these views is shown at a given time is left to the caller.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityTradeRecordSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested TitleLayoutBinding created in bind from the title_layout child, not a raw View.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityTradeRecordSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView iconEmpty, @NonNull RelativeLayout layoutEmpty,
      @NonNull RecyclerView recyclerView, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconEmpty = iconEmpty;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeRecordSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeRecordSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false. Adding to the
    // parent happens below when attachToParent is true, and that dereferences parent, so it must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_trade_record_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeRecordSingleBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id whose view was missing.
    int id;
    // A break from this labelled block skips the remaining lookups and the return, and reaches the
    // throw.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      // A view with this id but of another type fails here with a ClassCastException, not with the
      // missing-id exception.
      ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after every other view here was found; TitleLayoutBinding.bind's own exceptions
      // pass through unchanged.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTradeRecordSingleBinding((RelativeLayout) rootView, divider, iconEmpty,
          layoutEmpty, recyclerView, binding_titleLayout);
    }
    // Reached only through a break; the name reads like "com.jalrara.easyfund:id/icon_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
