/*
 * Binds item_add_bank, a LinearLayout holding two texts, plus and text. Callers inflate it or bind
 * an existing tree, then read the two final fields; bind throws rather than return a partly filled
 * holder.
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

/**
 * Holds the views of item_add_bank looked up by id.
 */
public final class ItemAddBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plus;

  @NonNull
  public final TextView text;

  /**
   * Private, so every instance comes from bind, which has checked that both views exist.
   */
  private ItemAddBankBinding(@NonNull LinearLayout rootView, @NonNull TextView plus,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.plus = plus;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is asked not to attach, so root is the layout's own LinearLayout and not
    // parent. The manual addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemAddBankBinding((LinearLayout) rootView, plus, text);
    }
    // For example, if the plus view were absent, id would still hold R.id.plus here and its
    // resource name would end the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
