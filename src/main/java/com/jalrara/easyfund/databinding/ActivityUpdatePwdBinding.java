/*
 * Wraps the password-change screen's layout so code can reach its views as typed fields instead of
 * looking them up by id. inflate builds the view tree from R.layout.activity_update_pwd and passes
 * its root to bind. bind finds each required child, wraps the title bar in its own
 * TitleLayoutBinding, and stores everything in public final fields. The constructor is private, so
 * bind is the only way to get an instance, and each field in a returned object is non-null. A
 * missing child stops binding with a NullPointerException that names the missing view's resource.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout; getRoot returns this same object, not one of
   * its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText confirmPwd;

  @NonNull
  public final EditText currentPwd;

  @NonNull
  public final View dividerConfirmPwd;

  @NonNull
  public final View dividerCurrentPwd;

  @NonNull
  public final View dividerNewPwd;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final EditText newPwd;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument arrives
   * null.
   */
  private ActivityUpdatePwdBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull EditText confirmPwd, @NonNull EditText currentPwd,
      @NonNull View dividerConfirmPwd, @NonNull View dividerCurrentPwd,
      @NonNull View dividerNewPwd, @NonNull TextView forgetPassword, @NonNull EditText newPwd,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.commit = commit;
    this.confirmPwd = confirmPwd;
    this.currentPwd = currentPwd;
    this.dividerConfirmPwd = dividerConfirmPwd;
    this.dividerCurrentPwd = dividerCurrentPwd;
    this.dividerNewPwd = dividerNewPwd;
    this.forgetPassword = forgetPassword;
    this.newPwd = newPwd;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to size the root, while
    // attaching happens separately below. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required view fails at inflation
    // time, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, and the order is fixed. If two views are missing,
      // the error names the earlier one: with both current_pwd and new_pwd absent, the message
      // reports current_pwd.
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      id = R.id.current_pwd;
      EditText currentPwd = ViewBindings.findChildViewById(rootView, id);
      if (currentPwd == null) {
        break missingId;
      }

      id = R.id.divider_confirm_pwd;
      View dividerConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerConfirmPwd == null) {
        break missingId;
      }

      id = R.id.divider_current_pwd;
      View dividerCurrentPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerCurrentPwd == null) {
        break missingId;
      }

      id = R.id.divider_new_pwd;
      View dividerNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerNewPwd == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.new_pwd;
      EditText newPwd = ViewBindings.findChildViewById(rootView, id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception thrown inside TitleLayoutBinding.bind propagates from this call and does not
      // pass through the missingId path below.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityUpdatePwdBinding((RelativeLayout) rootView, commit, confirmPwd,
          currentPwd, dividerConfirmPwd, dividerCurrentPwd, dividerNewPwd, forgetPassword, newPwd,
          binding_titleLayout);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // that number into its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
