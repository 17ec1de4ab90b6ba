/*
 * Binds the activity_update_phone layout, whose root is a RelativeLayout, to typed fields for two
 * EditTexts, an ImageView, four RelativeLayout containers, five TextViews and the included title.
 * The inflate methods build the tree and hand it to bind. bind looks up every id in a fixed order
 * and throws a NullPointerException naming the first missing one. When all are found, bind wraps
 * the title child in a TitleLayoutBinding and builds the instance through the private constructor.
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

/**
 * Every field is final and set once in the constructor, which only bind calls, so a binding always
 * holds the views it was built with.
 */
public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText code;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutPhone;

  @NonNull
  public final RelativeLayout layoutSuccess;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView obtainCode;

  @NonNull
  public final TextView oldPhoneInvalid;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView stepTip;

  @NonNull
  public final TextView textPhone;

  /**
   * A nested binding rather than a View; the title's views are reached through its fields.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private, so every instance comes from bind, after all fourteen views have been found.
   */
  private ActivityUpdatePhoneBinding(@NonNull RelativeLayout rootView, @NonNull EditText code,
      @NonNull ImageView iconSuccess, @NonNull RelativeLayout layoutCode,
      @NonNull RelativeLayout layoutCountry, @NonNull RelativeLayout layoutPhone,
      @NonNull RelativeLayout layoutSuccess, @NonNull TextView next, @NonNull TextView obtainCode,
      @NonNull TextView oldPhoneInvalid, @NonNull EditText phone, @NonNull TextView stepTip,
      @NonNull TextView textPhone, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.code = code;
    this.iconSuccess = iconSuccess;
    this.layoutCode = layoutCode;
    this.layoutCountry = layoutCountry;
    this.layoutPhone = layoutPhone;
    this.layoutSuccess = layoutSuccess;
    this.next = next;
    this.obtainCode = obtainCode;
    this.oldPhoneInvalid = oldPhoneInvalid;
    this.phone = phone;
    this.stepTip = stepTip;
    this.textPhone = textPhone;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. When attachToParent is
    // true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // Each step assigns the id before looking it up, so after a break it names the missing view.
    int id;
    // A break from this labelled block skips every later lookup and the return, and goes straight
    // to the throw.
    missingId: {
      id = R.id.code;
      // Returns null if no view below rootView has this id. A view with the id but of another type
      // fails with a ClassCastException, not the missing-id exception.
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
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_country;
      RelativeLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      RelativeLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_success;
      RelativeLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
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

      id = R.id.old_phone_invalid;
      TextView oldPhoneInvalid = ViewBindings.findChildViewById(rootView, id);
      if (oldPhoneInvalid == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.step_tip;
      TextView stepTip = ViewBindings.findChildViewById(rootView, id);
      if (stepTip == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only when every other view here was found. An exception from
      // TitleLayoutBinding.bind passes through without the missing-id message.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root to be a RelativeLayout, or it throws
      // ClassCastException even though every id was found.
      return new ActivityUpdatePhoneBinding((RelativeLayout) rootView, code, iconSuccess,
          layoutCode, layoutCountry, layoutPhone, layoutSuccess, next, obtainCode, oldPhoneInvalid,
          phone, stepTip, textPhone, binding_titleLayout);
    }
    // Reached only through a break. getResourceName yields "package:type/entry", e.g.
    // "com.jalrara.easyfund:id/obtain_code", so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
