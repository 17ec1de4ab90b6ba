/*
 * Binds the item_main_other layout, a RelativeLayout root with three LinearLayout children, to
 * final fields. Inflating and binding share one path: inflate builds the tree from the resource
 * and optionally adds it to a parent. bind then resolves layout_company, layout_self and
 * layout_service by id, throwing on the first one absent.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemMainOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutSelf;

  @NonNull
  public final LinearLayout layoutService;

  private ItemMainOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCompany, @NonNull LinearLayout layoutSelf,
      @NonNull LinearLayout layoutService) {
    this.rootView = rootView;
    this.layoutCompany = layoutCompany;
    this.layoutSelf = layoutSelf;
    this.layoutService = layoutService;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps root as the inflated item, the view bind needs, while still
    // applying the parent's layout params.
    View root = inflater.inflate(R.layout.item_main_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainOtherBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Because id is reassigned before each lookup, a break leaves it naming the child that came
    // back null.
    missingId: {
      id = R.id.layout_company;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_self;
      LinearLayout layoutSelf = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelf == null) {
        break missingId;
      }

      id = R.id.layout_service;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      // All three children were found; a root that is not a RelativeLayout makes the cast throw.
      return new ItemMainOtherBinding((RelativeLayout) rootView, layoutCompany, layoutSelf,
          layoutService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
