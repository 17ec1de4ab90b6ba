/*
 * Gives typed access to the views of the activity_risk_evaluation layout: a question title, a
 * progress text, previous and next controls, a container, a content layout and the nested title
 * bar. inflate builds the tree and passes its root to bind. bind looks up all seven ids in order
 * and either returns a fully filled binding or throws, naming the first id it could not find.
 * Fields are final and set once, so a binding always reflects the one tree it was built from.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityRiskEvaluationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds only the LinearLayout found in the layout; views added to it at run time are not tracked
   * by this binding.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView previous;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityRiskEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout layoutContent, @NonNull TextView next,
      @NonNull TextView previous, @NonNull TextView progress, @NonNull TextView questionTitle,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.layoutContent = layoutContent;
    this.next = next;
    this.previous = previous;
    this.progress = progress;
    this.questionTitle = questionTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRiskEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_risk_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the lookup that failed, and the throw below reports it by
    // resource name. With next and previous both absent, next is reported because it is checked
    // first.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar gets its own binding, built from the view found above.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root must be a RelativeLayout, or this cast fails.
      return new ActivityRiskEvaluationBinding((RelativeLayout) rootView, container, layoutContent,
          next, previous, progress, questionTitle, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
