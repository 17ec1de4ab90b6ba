/*
 * Binds the layout R.layout.activity_forget_pwd to typed fields for three EditTexts, three
 * dividers, three TextViews and the included title bar's binding. Both inflate methods route the
 * inflated root into bind, which looks up ten children in a fixed order and stops at the first one
 * missing. The private constructor is called only from bind after every lookup has succeeded, so a
 * returned instance never holds a null field.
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

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText confirmPwd;

  /**
   * The divider fields are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View dividerCode;

  @NonNull
  public final View dividerConfirmPwd;

  @NonNull
  public final View dividerPwd;

  @NonNull
  public final TextView obtainCode;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final TextView tip;

  /**
   * Holds the nested binding for the included title bar, so the bar's own children are reached
   * through it.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
      @NonNull TextView confirm, @NonNull EditText confirmPwd, @NonNull View dividerCode,
      @NonNull View dividerConfirmPwd, @NonNull View dividerPwd, @NonNull TextView obtainCode,
      @NonNull EditText pwd, @NonNull TextView tip, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.code = code;
    this.confirm = confirm;
    this.confirmPwd = confirmPwd;
    this.dividerCode = dividerCode;
    this.dividerConfirmPwd = dividerConfirmPwd;
    this.dividerPwd = dividerPwd;
    this.obtainCode = obtainCode;
    this.pwd = pwd;
    this.tip = tip;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout params apply while
    // the returned view stays the layout root; a true flag then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block to the throw below; because id is assigned
    // before each lookup, it names the view that failed.
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_pwd;
      EditText confirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwd == null) {
        break missingId;
      }

      id = R.id.divider_code;
      View dividerCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerCode == null) {
        break missingId;
      }

      id = R.id.divider_confirm_pwd;
      View dividerConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerConfirmPwd == null) {
        break missingId;
      }

      id = R.id.divider_pwd;
      View dividerPwd = ViewBindings.findChildViewById(rootView, id);
      if (dividerPwd == null) {
        break missingId;
      }

      id = R.id.obtain_code;
      TextView obtainCode = ViewBindings.findChildViewById(rootView, id);
      if (obtainCode == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // TitleLayoutBinding.bind runs only after the nine earlier lookups have all succeeded.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Arguments must follow the constructor's parameter order; the three EditTexts and three
      // dividers share types, so a swapped pair would still compile.
      return new ActivityForgetPwdBinding((RelativeLayout) rootView, code, confirm, confirmPwd,
          dividerCode, dividerConfirmPwd, dividerPwd, obtainCode, pwd, tip, binding_titleLayout);
    }
    // Example: with code, confirm and confirm_pwd present but divider_code absent, id is
    // R.id.divider_code and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
