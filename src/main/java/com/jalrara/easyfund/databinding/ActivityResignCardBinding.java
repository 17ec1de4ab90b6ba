/*
 * Holds typed references to the views of the activity_resign_card layout, so callers reach the
 * card number, mobile and code inputs, the agree_protocol image and the confirm control without
 * repeated lookups. Both inflate methods build the view tree from the layout and pass its root to
 * bind, the one place where every view is looked up and checked. bind fills all fields at once
 * through the constructor, and an instance never changes afterwards. If any expected id is absent,
 * bind throws instead of returning a partly filled object. The included title bar is exposed as
 * its own TitleLayoutBinding.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Every field is final and set only by the private constructor, so instances come only from bind
 * or from the inflate methods that call it.
 */
public final class ActivityResignCardBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to RelativeLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView agreeProtocol;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View dividerCardNo;

  @NonNull
  public final View dividerCode;

  @NonNull
  public final View dividerMobile;

  @NonNull
  public final RelativeLayout layoutBindCard;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final RelativeLayout layoutUserInfo;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView obtainCode;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textCardNo;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textSecurityDesc;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTipDesc;

  /**
   * A nested binding rather than a raw View, so the title bar's own child views are reached
   * through it.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userIdNo;

  @NonNull
  public final TextView userName;

  private ActivityResignCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agreeProtocol, @NonNull TextView cardNo, @NonNull EditText code,
      @NonNull TextView confirm, @NonNull View dividerCardNo, @NonNull View dividerCode,
      @NonNull View dividerMobile, @NonNull RelativeLayout layoutBindCard,
      @NonNull LinearLayout layoutProtocol, @NonNull RelativeLayout layoutUserInfo,
      @NonNull EditText mobile, @NonNull TextView obtainCode, @NonNull TextView protocol,
      @NonNull TextView textCard, @NonNull TextView textCardNo, @NonNull TextView textCode,
      @NonNull TextView textMobile, @NonNull TextView textSecurityDesc, @NonNull TextView textTip,
      @NonNull TextView textTipDesc, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView userIdNo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.cardNo = cardNo;
    this.code = code;
    this.confirm = confirm;
    this.dividerCardNo = dividerCardNo;
    this.dividerCode = dividerCode;
    this.dividerMobile = dividerMobile;
    this.layoutBindCard = layoutBindCard;
    this.layoutProtocol = layoutProtocol;
    this.layoutUserInfo = layoutUserInfo;
    this.mobile = mobile;
    this.obtainCode = obtainCode;
    this.protocol = protocol;
    this.textCard = textCard;
    this.textCardNo = textCardNo;
    this.textCode = textCode;
    this.textMobile = textMobile;
    this.textSecurityDesc = textSecurityDesc;
    this.textTip = textTip;
    this.textTipDesc = textTipDesc;
    this.titleLayout = titleLayout;
    this.userIdNo = userIdNo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResignCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResignCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. With true, inflate would return the parent rather than the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_resign_card, parent, false);
    // Attaching is done here by hand instead; passing attachToParent true with a null parent fails
    // on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResignCardBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a check breaks out, it still holds the id that was not
    // found, for the error message.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, and only a run where
    // every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.agree_protocol;
      // Lookups run in this order, so when several views are missing the first one checked is
      // reported. With both code and mobile absent, the message names code.
      ImageView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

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

      id = R.id.divider_card_no;
      View dividerCardNo = ViewBindings.findChildViewById(rootView, id);
      if (dividerCardNo == null) {
        break missingId;
      }

      id = R.id.divider_code;
      View dividerCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerCode == null) {
        break missingId;
      }

      id = R.id.divider_mobile;
      View dividerMobile = ViewBindings.findChildViewById(rootView, id);
      if (dividerMobile == null) {
        break missingId;
      }

      id = R.id.layout_bind_card;
      RelativeLayout layoutBindCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindCard == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      RelativeLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.obtain_code;
      TextView obtainCode = ViewBindings.findChildViewById(rootView, id);
      if (obtainCode == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.text_card;
      TextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.text_card_no;
      TextView textCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textCardNo == null) {
        break missingId;
      }

      id = R.id.text_code;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.text_security_desc;
      TextView textSecurityDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSecurityDesc == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_tip_desc;
      TextView textTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (textTipDesc == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View because the next step wraps it in its own binding rather than
      // storing it directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.user_id_no;
      TextView userIdNo = ViewBindings.findChildViewById(rootView, id);
      if (userIdNo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityResignCardBinding((RelativeLayout) rootView, agreeProtocol, cardNo, code,
          confirm, dividerCardNo, dividerCode, dividerMobile, layoutBindCard, layoutProtocol,
          layoutUserInfo, mobile, obtainCode, protocol, textCard, textCardNo, textCode, textMobile,
          textSecurityDesc, textTip, textTipDesc, binding_titleLayout, userIdNo, userName);
    }
    // Converts the failing numeric id into its package:type/name resource name, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
