/*
 * Inflates or wraps dialog_nick_name and exposes its commit text view and nick_name edit field.
 * All construction goes through bind, which looks up both ids under the root and throws on the
 * first one missing.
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
 * Holds the views of dialog_nick_name looked up by id.
 */
public final class DialogNickNameBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  /**
   * The lookup is assigned to EditText, so the view carrying nick_name must be an EditText or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText nickName;

  private DialogNickNameBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText nickName) {
    this.rootView = rootView;
    this.commit = commit;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout itself; if attachToParent is true,
    // parent must be non-null before addView below.
    View root = inflater.inflate(R.layout.dialog_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNickNameBinding bind(@NonNull View rootView) {
    int id;
    // commit is searched before nick_name; if commit is missing the block exits at once and the
    // message names commit.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.nick_name;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new DialogNickNameBinding((LinearLayout) rootView, commit, nickName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view becomes an exception rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
