/*
 * Binds the layout R.layout.activity_flow to typed fields. The inflate methods inflate that layout
 * and hand its root to bind, which can also be called on a root the caller already holds. bind
 * resolves four required children by id, wraps the included title bar in its own binding, and
 * throws, naming the first id it cannot find.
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

public final class ActivityFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityFlowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout layoutTip, @NonNull TextView textNotice,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.layoutTip = layoutTip;
    this.textNotice = textNotice;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays unattached, and layout params set on its root in the layout
    // file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.text_notice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title bar is fetched as a plain View so TitleLayoutBinding.bind can resolve its
      // children; the nested binding, not the view, is stored.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here
      // instead of returning.
      return new ActivityFlowBinding((LinearLayout) rootView, container, layoutTip, textNotice,
          binding_titleLayout);
    }
    // Reached only through a break, when id holds the first absent view; for example, a missing
    // text_notice gives a message ending in id/text_notice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
