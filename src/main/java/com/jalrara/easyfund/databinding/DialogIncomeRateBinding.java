/*
 * Inflates or wraps dialog_income_rate and exposes its content, desc, time and title text views.
 * bind looks each one up below the root and throws as soon as one is missing, so callers get
 * either a complete binding or an exception, never a partial one.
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
 * Holds the views of dialog_income_rate looked up by id.
 */
public final class DialogIncomeRateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DialogIncomeRateBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView desc, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncomeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncomeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects;
    // attaching, when asked, happens by hand below.
    View root = inflater.inflate(R.layout.dialog_income_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncomeRateBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the error path; for example, with
    // content, desc and time found but title absent, id equals R.id.title there and the message
    // names title.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogIncomeRateBinding((LinearLayout) rootView, content, desc, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name from the line above instead of the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
