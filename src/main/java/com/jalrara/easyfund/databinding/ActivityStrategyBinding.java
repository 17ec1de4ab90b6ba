/*
 * Binds the activity_strategy layout, a RelativeLayout root holding text views, a tag container, a
 * Switch and an included title bar, to typed final fields. Both inflate overloads inflate the
 * layout detached and pass its root to bind. bind resolves each view by ID and either returns a
 * fully populated instance or throws a NullPointerException naming the first missing ID. Instances
 * hold only view references and keep no other state.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once an instance exists.
 */
public final class ActivityStrategyBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout after all lookups, so a root of another type
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RelativeLayout tagContainer;

  @NonNull
  public final TextView textEleContract;

  @NonNull
  public final TextView textInYear;

  @NonNull
  public final TextView textOutYear;

  @NonNull
  public final TextView textStrategy;

  @NonNull
  public final TextView textYield;

  @NonNull
  public final TextView textYieldDesc;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Uses the framework android.widget.Switch; the element at toggle must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch toggle;

  private ActivityStrategyBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirm,
      @NonNull TextView reset, @NonNull RelativeLayout tagContainer,
      @NonNull TextView textEleContract, @NonNull TextView textInYear,
      @NonNull TextView textOutYear, @NonNull TextView textStrategy, @NonNull TextView textYield,
      @NonNull TextView textYieldDesc, @NonNull TitleLayoutBinding titleLayout,
      @NonNull Switch toggle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.reset = reset;
    this.tagContainer = tagContainer;
    this.textEleContract = textEleContract;
    this.textInYear = textInYear;
    this.textOutYear = textOutYear;
    this.textStrategy = textStrategy;
    this.textYield = textYield;
    this.textYieldDesc = textYieldDesc;
    this.titleLayout = titleLayout;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left detached and without layout params from a container.
   */
  @NonNull
  public static ActivityStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root rather than the
    // parent; parent only supplies layout params, and when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static ActivityStrategyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so breaking out reports the first missing view. For example,
    // the message ends in "com.jalrara.easyfund:id/reset" if reset is absent.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tag_container;
      RelativeLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.text_ele_contract;
      TextView textEleContract = ViewBindings.findChildViewById(rootView, id);
      if (textEleContract == null) {
        break missingId;
      }

      id = R.id.text_in_year;
      TextView textInYear = ViewBindings.findChildViewById(rootView, id);
      if (textInYear == null) {
        break missingId;
      }

      id = R.id.text_out_year;
      TextView textOutYear = ViewBindings.findChildViewById(rootView, id);
      if (textOutYear == null) {
        break missingId;
      }

      id = R.id.text_strategy;
      TextView textStrategy = ViewBindings.findChildViewById(rootView, id);
      if (textStrategy == null) {
        break missingId;
      }

      id = R.id.text_yield;
      TextView textYield = ViewBindings.findChildViewById(rootView, id);
      if (textYield == null) {
        break missingId;
      }

      id = R.id.text_yield_desc;
      TextView textYieldDesc = ViewBindings.findChildViewById(rootView, id);
      if (textYieldDesc == null) {
        break missingId;
      }

      // The title bar is fetched as a plain View and wrapped by TitleLayoutBinding.bind; only the
      // nested binding reaches the constructor.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Reached only after toggle, the last lookup, is found, so all eleven views are non-null
      // here.
      return new ActivityStrategyBinding((RelativeLayout) rootView, confirm, reset, tagContainer,
          textEleContract, textInYear, textOutYear, textStrategy, textYield, textYieldDesc,
          binding_titleLayout, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message carries the full resource name of the first
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
