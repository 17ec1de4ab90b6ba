/*
 * Wraps the item_flow layout in typed, final references: a RelativeLayout root with a plain
 * divider View, an ImageView icon_circle, and the TextViews text_desc, text_time, title and
 * view_flow. The inflate overloads inflate the layout and send its root to bind. bind looks up the
 * six children by ID in a fixed order and either returns a binding with every field set or throws
 * a NullPointerException naming the first absent ID.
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

public final class ItemFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is held as a plain View, so any view type with ID divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconCircle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewFlow;

  private ItemFlowBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView iconCircle, @NonNull TextView textDesc, @NonNull TextView textTime,
      @NonNull TextView title, @NonNull TextView viewFlow) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconCircle = iconCircle;
    this.textDesc = textDesc;
    this.textTime = textTime;
    this.title = title;
    this.viewFlow = viewFlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false derives layout params from it without adding the root. The addView
    // call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID and throw below.
    int id;
    // The lookup order is divider, icon_circle, text_desc, text_time, title, view_flow; with
    // text_time and view_flow both absent, the exception names text_time.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView iconCircle = ViewBindings.findChildViewById(rootView, R.id.icon_circle);
      if (iconCircle == null) {
        id = R.id.icon_circle;
        break missingId;
      }

      TextView textDesc = ViewBindings.findChildViewById(rootView, R.id.text_desc);
      if (textDesc == null) {
        id = R.id.text_desc;
        break missingId;
      }

      TextView textTime = ViewBindings.findChildViewById(rootView, R.id.text_time);
      if (textTime == null) {
        id = R.id.text_time;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView viewFlow = ViewBindings.findChildViewById(rootView, R.id.view_flow);
      if (viewFlow == null) {
        id = R.id.view_flow;
        break missingId;
      }

      return new ItemFlowBinding((RelativeLayout) rootView, divider, iconCircle, textDesc, textTime,
          title, viewFlow);
    }
    // The resource name, in package:type/entry form, makes the message read like id/view_flow
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
