/*
 * Gives typed access to the views of the activity_risk_evaluation_result layout, including the
 * risk level, time and description texts, an expiry tip, a confirm control, an image and the
 * nested title bar. The inflate overloads build the view tree and hand its root to bind. bind
 * checks all thirteen ids in a fixed order and builds the binding only when every one is found;
 * otherwise it throws with the name of the first absent id. Each field is final and assigned once
 * in the private constructor.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances exist only through bind, so holding one means every listed view was found under the
 * root.
 */
public final class ActivityRiskEvaluationResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView expireTip;

  @NonNull
  public final ImageView flower;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutRiskInfo;

  @NonNull
  public final TextView riskEvaluation;

  @NonNull
  public final TextView riskLevel;

  @NonNull
  public final TextView riskTime;

  @NonNull
  public final TextView textRiskDesc;

  @NonNull
  public final TextView textRiskLevel;

  @NonNull
  public final TextView tip;

  /**
   * Wraps the included title bar, so its child views are reached through TitleLayoutBinding rather
   * than through this class.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityRiskEvaluationResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirm, @NonNull LinearLayout container, @NonNull TextView expireTip,
      @NonNull ImageView flower, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutRiskInfo, @NonNull TextView riskEvaluation,
      @NonNull TextView riskLevel, @NonNull TextView riskTime, @NonNull TextView textRiskDesc,
      @NonNull TextView textRiskLevel, @NonNull TextView tip,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.container = container;
    this.expireTip = expireTip;
    this.flower = flower;
    this.layoutContent = layoutContent;
    this.layoutRiskInfo = layoutRiskInfo;
    this.riskEvaluation = riskEvaluation;
    this.riskLevel = riskLevel;
    this.riskTime = riskTime;
    this.textRiskDesc = textRiskDesc;
    this.textRiskLevel = textRiskLevel;
    this.tip = tip;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout root; a true attachToRoot would
    // make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_risk_evaluation_result, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskEvaluationResultBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was absent.
    int id;
    missingId: {
      id = R.id.confirm;
      // First check in the order: if confirm and tip were both missing, the error would name
      // confirm.
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expire_tip;
      TextView expireTip = ViewBindings.findChildViewById(rootView, id);
      if (expireTip == null) {
        break missingId;
      }

      id = R.id.flower;
      ImageView flower = ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_risk_info;
      RelativeLayout layoutRiskInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRiskInfo == null) {
        break missingId;
      }

      id = R.id.risk_evaluation;
      TextView riskEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (riskEvaluation == null) {
        break missingId;
      }

      id = R.id.risk_level;
      TextView riskLevel = ViewBindings.findChildViewById(rootView, id);
      if (riskLevel == null) {
        break missingId;
      }

      id = R.id.risk_time;
      TextView riskTime = ViewBindings.findChildViewById(rootView, id);
      if (riskTime == null) {
        break missingId;
      }

      id = R.id.text_risk_desc;
      TextView textRiskDesc = ViewBindings.findChildViewById(rootView, id);
      if (textRiskDesc == null) {
        break missingId;
      }

      id = R.id.text_risk_level;
      TextView textRiskLevel = ViewBindings.findChildViewById(rootView, id);
      if (textRiskLevel == null) {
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
      // Only reached once the title_layout view exists; its children are then bound through
      // TitleLayoutBinding.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Reached only after all lookups pass; casting the root assumes the layout's top element is
      // a RelativeLayout.
      return new ActivityRiskEvaluationResultBinding((RelativeLayout) rootView, confirm, container,
          expireTip, flower, layoutContent, layoutRiskInfo, riskEvaluation, riskLevel, riskTime,
          textRiskDesc, textRiskLevel, tip, binding_titleLayout);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
