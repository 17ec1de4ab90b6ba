/*
 * Inflates or wraps dialog_open_date and exposes its close and confirm views plus the
 * text_open_date, text_pay_date and text_temp_open_date text views. Both inflate overloads end in
 * bind, which checks all five ids in a fixed order before the private constructor runs. Every
 * field of a returned binding is therefore non-null, and a missing id surfaces as an exception
 * naming it.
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
 * Holds the views of dialog_open_date looked up by id.
 */
public final class DialogOpenDateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; any other root type throws ClassCastException instead of
   * the missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView textOpenDate;

  @NonNull
  public final TextView textPayDate;

  @NonNull
  public final TextView textTempOpenDate;

  /**
   * Private so that bind, after checking every id, is the only way to build an instance.
   */
  private DialogOpenDateBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView confirm, @NonNull TextView textOpenDate, @NonNull TextView textPayDate,
      @NonNull TextView textTempOpenDate) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.textOpenDate = textOpenDate;
    this.textPayDate = textPayDate;
    this.textTempOpenDate = textTempOpenDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach, so the root
    // gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root; attaching, when
    // asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_open_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenDateBinding bind(@NonNull View rootView) {
    int id;
    // Order is close, confirm, text_open_date, text_pay_date, text_temp_open_date; for example, if
    // text_pay_date is absent the first three are found, id holds R.id.text_pay_date at the break,
    // text_temp_open_date is never searched, and the exception names text_pay_date.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.text_open_date;
      TextView textOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (textOpenDate == null) {
        break missingId;
      }

      id = R.id.text_pay_date;
      TextView textPayDate = ViewBindings.findChildViewById(rootView, id);
      if (textPayDate == null) {
        break missingId;
      }

      id = R.id.text_temp_open_date;
      TextView textTempOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (textTempOpenDate == null) {
        break missingId;
      }

      return new DialogOpenDateBinding((LinearLayout) rootView, close, confirm, textOpenDate,
          textPayDate, textTempOpenDate);
    }
    // The id left from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
