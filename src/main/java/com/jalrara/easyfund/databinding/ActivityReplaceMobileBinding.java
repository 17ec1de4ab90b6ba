/*
 * Binds the mobile-number replacement layout. It has two text inputs, several RelativeLayout
 * sections, a success icon, action and status texts, and the shared title bar. Either inflate
 * overload inflates the layout and delegates to bind. bind resolves thirteen child ids in a fixed
 * order and wraps the title bar in a nested binding. It then constructs the binding, which keeps
 * every reference final. If any required id is absent, bind throws a NullPointerException naming
 * it, so no partly filled binding is ever produced.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityReplaceMobileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final ImageView iconSuccess;

  /**
   * The five layout* fields are typed RelativeLayout, so the matching layout elements must be
   * RelativeLayouts for bind to succeed.
   */
  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutOldMobile;

  @NonNull
  public final RelativeLayout layoutSuccess;

  /**
   * One of the two EditText fields, alongside code, which are this screen's only input views.
   */
  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView obtainCode;

  @NonNull
  public final TextView textCurrentStatus;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textValidMobile;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private ActivityReplaceMobileBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
      @NonNull ImageView iconSuccess, @NonNull RelativeLayout layoutCode,
      @NonNull RelativeLayout layoutContent, @NonNull RelativeLayout layoutCountry,
      @NonNull RelativeLayout layoutOldMobile, @NonNull RelativeLayout layoutSuccess,
      @NonNull EditText mobile, @NonNull TextView next, @NonNull TextView obtainCode,
      @NonNull TextView textCurrentStatus, @NonNull TextView textMobile,
      @NonNull TextView textValidMobile, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.code = code;
    this.iconSuccess = iconSuccess;
    this.layoutCode = layoutCode;
    this.layoutContent = layoutContent;
    this.layoutCountry = layoutCountry;
    this.layoutOldMobile = layoutOldMobile;
    this.layoutSuccess = layoutSuccess;
    this.mobile = mobile;
    this.next = next;
    this.obtainCode = obtainCode;
    this.textCurrentStatus = textCurrentStatus;
    this.textMobile = textMobile;
    this.textValidMobile = textValidMobile;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the inflater receives parent only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_replace_mobile, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups follow this fixed order. If code and next are both missing, code is reported
      // because it is checked first.
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.icon_success;
      ImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      id = R.id.layout_code;
      // findChildViewById returns a generic View subtype, so a layout_code element that is not a
      // RelativeLayout fails with a ClassCastException at this assignment rather than reaching the
      // null check.
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_country;
      RelativeLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_old_mobile;
      RelativeLayout layoutOldMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldMobile == null) {
        break missingId;
      }

      id = R.id.layout_success;
      RelativeLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.obtain_code;
      TextView obtainCode = ViewBindings.findChildViewById(rootView, id);
      if (obtainCode == null) {
        break missingId;
      }

      id = R.id.text_current_status;
      TextView textCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentStatus == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.text_valid_mobile;
      TextView textValidMobile = ViewBindings.findChildViewById(rootView, id);
      if (textValidMobile == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested binding is created only once title_layout is known to exist.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root cast requires bind's argument to be a RelativeLayout, even when every child
      // lookup succeeded.
      return new ActivityReplaceMobileBinding((RelativeLayout) rootView, code, iconSuccess,
          layoutCode, layoutContent, layoutCountry, layoutOldMobile, layoutSuccess, mobile, next,
          obtainCode, textCurrentStatus, textMobile, textValidMobile, binding_titleLayout);
    }
    // id holds the last failed lookup; a missing obtain_code yields a message ending in
    // id/obtain_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
