/*
 * Wraps the inflated activity_auth_board layout, whose root is a RelativeLayout, in an object
 * whose public final fields hold its twenty-two required child views, so callers can reach them
 * without their own findViewById calls. Both inflate overloads build the view tree from
 * R.layout.activity_auth_board and pass it to bind. bind resolves every id in a fixed order and
 * either returns a fully populated instance or throws at the first id it cannot find. The private
 * constructor only stores references, so bind is the single way to get an instance, and the fields
 * never change after that.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Every view field is non-null once an instance exists, because bind calls the constructor only
 * after every lookup has returned a view.
 */
public final class ActivityAuthBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView iconInvestor;

  @NonNull
  public final ImageView iconRisk;

  @NonNull
  public final ImageView iconVerify;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout layoutInvestor;

  @NonNull
  public final RelativeLayout layoutRisk;

  @NonNull
  public final RelativeLayout layoutVerify;

  /**
   * Declared as plain View, so any widget class carrying the more id satisfies the lookup, while
   * the other fields need their declared widget type.
   */
  @NonNull
  public final View more;

  @NonNull
  public final TextView startRisk;

  @NonNull
  public final TextView startVerify;

  @NonNull
  public final TextView textAuth;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textInvestor;

  @NonNull
  public final TextView textInvestorDesc;

  @NonNull
  public final TextView textRisk;

  @NonNull
  public final TextView textRiskDesc;

  @NonNull
  public final TextView textRiskResult;

  @NonNull
  public final TextView textVerify;

  @NonNull
  public final TextView textVerifyDesc;

  @NonNull
  public final TextView textVerifyResult;

  @NonNull
  public final TextView title;

  /**
   * Only stores the references it receives and checks nothing, which is why instances come from
   * bind rather than from here.
   */
  private ActivityAuthBoardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView iconInvestor, @NonNull ImageView iconRisk, @NonNull ImageView iconVerify,
      @NonNull ImageView image, @NonNull RelativeLayout layoutInvestor,
      @NonNull RelativeLayout layoutRisk, @NonNull RelativeLayout layoutVerify, @NonNull View more,
      @NonNull TextView startRisk, @NonNull TextView startVerify, @NonNull TextView textAuth,
      @NonNull TextView textDesc, @NonNull TextView textInvestor,
      @NonNull TextView textInvestorDesc, @NonNull TextView textRisk, @NonNull TextView textRiskDesc,
      @NonNull TextView textRiskResult, @NonNull TextView textVerify,
      @NonNull TextView textVerifyDesc, @NonNull TextView textVerifyResult,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.iconInvestor = iconInvestor;
    this.iconRisk = iconRisk;
    this.iconVerify = iconVerify;
    this.image = image;
    this.layoutInvestor = layoutInvestor;
    this.layoutRisk = layoutRisk;
    this.layoutVerify = layoutVerify;
    this.more = more;
    this.startRisk = startRisk;
    this.startVerify = startVerify;
    this.textAuth = textAuth;
    this.textDesc = textDesc;
    this.textInvestor = textInvestor;
    this.textInvestorDesc = textInvestorDesc;
    this.textRisk = textRisk;
    this.textRiskDesc = textRiskDesc;
    this.textRiskResult = textRiskResult;
    this.textVerify = textVerify;
    this.textVerifyDesc = textVerifyDesc;
    this.textVerifyResult = textVerifyResult;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere, so the root gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so LayoutInflater can build layout params that
    // fit that parent, and the attach decision is left to the check below.
    View root = inflater.inflate(R.layout.activity_auth_board, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view among the descendants of rootView, in a fixed order, and stops at
   * the first id not found. For example, a layout without text_auth throws "Missing required view
   * with ID: com.jalrara.easyfund:id/text_auth", and the ids after it are never checked.
   */
  @NonNull
  public static ActivityAuthBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById returns a generic type, so if a view with this id exists but is not an
      // ImageView, the implicit cast here throws ClassCastException rather than reporting a
      // missing id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.icon_investor;
      ImageView iconInvestor = ViewBindings.findChildViewById(rootView, id);
      if (iconInvestor == null) {
        break missingId;
      }

      id = R.id.icon_risk;
      ImageView iconRisk = ViewBindings.findChildViewById(rootView, id);
      if (iconRisk == null) {
        break missingId;
      }

      id = R.id.icon_verify;
      ImageView iconVerify = ViewBindings.findChildViewById(rootView, id);
      if (iconVerify == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_investor;
      RelativeLayout layoutInvestor = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvestor == null) {
        break missingId;
      }

      id = R.id.layout_risk;
      RelativeLayout layoutRisk = ViewBindings.findChildViewById(rootView, id);
      if (layoutRisk == null) {
        break missingId;
      }

      id = R.id.layout_verify;
      RelativeLayout layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.start_risk;
      TextView startRisk = ViewBindings.findChildViewById(rootView, id);
      if (startRisk == null) {
        break missingId;
      }

      id = R.id.start_verify;
      TextView startVerify = ViewBindings.findChildViewById(rootView, id);
      if (startVerify == null) {
        break missingId;
      }

      id = R.id.text_auth;
      TextView textAuth = ViewBindings.findChildViewById(rootView, id);
      if (textAuth == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_investor;
      TextView textInvestor = ViewBindings.findChildViewById(rootView, id);
      if (textInvestor == null) {
        break missingId;
      }

      id = R.id.text_investor_desc;
      TextView textInvestorDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInvestorDesc == null) {
        break missingId;
      }

      id = R.id.text_risk;
      TextView textRisk = ViewBindings.findChildViewById(rootView, id);
      if (textRisk == null) {
        break missingId;
      }

      id = R.id.text_risk_desc;
      TextView textRiskDesc = ViewBindings.findChildViewById(rootView, id);
      if (textRiskDesc == null) {
        break missingId;
      }

      id = R.id.text_risk_result;
      TextView textRiskResult = ViewBindings.findChildViewById(rootView, id);
      if (textRiskResult == null) {
        break missingId;
      }

      id = R.id.text_verify;
      TextView textVerify = ViewBindings.findChildViewById(rootView, id);
      if (textVerify == null) {
        break missingId;
      }

      id = R.id.text_verify_desc;
      TextView textVerifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (textVerifyDesc == null) {
        break missingId;
      }

      id = R.id.text_verify_result;
      TextView textVerifyResult = ViewBindings.findChildViewById(rootView, id);
      if (textVerifyResult == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a RelativeLayout; any other root type
      // throws ClassCastException even when all twenty-two children were found.
      return new ActivityAuthBoardBinding((RelativeLayout) rootView, back, iconInvestor, iconRisk,
          iconVerify, image, layoutInvestor, layoutRisk, layoutVerify, more, startRisk, startVerify,
          textAuth, textDesc, textInvestor, textInvestorDesc, textRisk, textRiskDesc, textRiskResult,
          textVerify, textVerifyDesc, textVerifyResult, title);
    }
    // Reached only through a break, so id holds the first missing view's identifier, and
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a resource or state exception, so
    // callers catching other types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
