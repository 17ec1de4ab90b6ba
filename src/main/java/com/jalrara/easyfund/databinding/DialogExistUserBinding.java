/*
 * Binds dialog_exist_user, whose fields mix three view types: code is an EditText, layoutCode a
 * LinearLayout, and cancel, confirm, content, remainTime and title are TextViews. bind checks all
 * seven ids under a LinearLayout root and builds the binding only if each one is found. Both
 * inflate methods go through bind.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Holds the views of dialog_exist_user looked up by id.
 */
public final class DialogExistUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final TextView title;

  /**
   * After the root, the parameters follow bind's lookup order.
   */
  private DialogExistUserBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText code, @NonNull TextView confirm, @NonNull TextView content,
      @NonNull LinearLayout layoutCode, @NonNull TextView remainTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.code = code;
    this.confirm = confirm;
    this.content = content;
    this.layoutCode = layoutCode;
    this.remainTime = remainTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExistUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExistUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_exist_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExistUserBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order cancel, code, confirm, content, layout_code, remain_time,
    // title. Each sets id first, so the first missing one, say layout_code, stops the search and
    // leaves its id for the message below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.code;
      // findChildViewById is generic and its result is typed by this variable, so a view with this
      // id of another type fails here with ClassCastException.
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; from here on every field is non-null.
      return new DialogExistUserBinding((LinearLayout) rootView, cancel, code, confirm, content,
          layoutCode, remainTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
