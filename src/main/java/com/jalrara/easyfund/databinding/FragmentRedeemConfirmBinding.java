/*
 * Binds the fragment_redeem_confirm layout: a FrameLayout root holding one required LinearLayout,
 * container. inflate builds the tree and passes its root to bind, which returns a binding when
 * container is found and otherwise throws NullPointerException naming its id.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class FragmentRedeemConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  private FragmentRedeemConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Adding it to parent is done explicitly below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_redeem_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // With a single lookup, any failure reports container. A view with this id that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after container was
      // found.
      return new FragmentRedeemConfirmBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
