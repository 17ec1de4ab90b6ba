/*
 * Binds the activity_record_result layout. inflate builds it and hands the root to bind, which
 * finds four child views and the included title layout by id and stores them through the private
 * constructor. A missing id aborts bind with a NullPointerException naming that id, so a returned
 * binding always has every field set.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityRecordResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconSign;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityRecordResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull ImageView iconSign,
      @NonNull LinearLayout layoutStatus, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.iconSign = iconSign;
    this.layoutStatus = layoutStatus;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching happens below so the
    // returned root is the layout's own top view.
    View root = inflater.inflate(R.layout.activity_record_result, parent, false);
    // attachToParent true requires a non-null parent, and the view is added before bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, and id is updated before each one, so the error path reports the
    // first missing id in this sequence.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_sign;
      ImageView iconSign = ViewBindings.findChildViewById(rootView, id);
      if (iconSign == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's top view to be a RelativeLayout, otherwise
      // ClassCastException is thrown even though every id was found.
      return new ActivityRecordResultBinding((RelativeLayout) rootView, container, divider,
          iconSign, layoutStatus, binding_titleLayout);
    }
    // getResourceName gives the package:type/name form of the failed id, e.g. a message ending in
    // id/icon_sign when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
