/*
 * Binds the item_keyboard_delete layout, whose RelativeLayout root has no child views to search.
 * The binding only holds that root and returns it from getRoot.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrara.easyfund.R;

public final class ItemKeyboardDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemKeyboardDeleteBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keyboard_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardDeleteBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, and a cast of null succeeds, so this check is the only
    // thing that stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemKeyboardDeleteBinding((RelativeLayout) rootView);
  }
}
