/*
 * Holds typed references to the views of the activity_about_app layout: a RelativeLayout root with
 * text labels, a rounded logo image, two switches, a MenuView row, a divider and an embedded title
 * bar. Both inflate overloads build the view tree and pass its root to bind, which finds each
 * required child by id and creates the object only if every one is present. Callers that already
 * have an inflated root can call bind directly. All fields are set once in the private constructor
 * and never change afterwards.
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
import com.jalrara.easyfund.widget.MenuView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Only bind calls the constructor, so every public field of an instance a caller receives is
 * non-null.
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final View dividerMenu;

  @NonNull
  public final RoundedImageView logo;

  @NonNull
  public final MenuView mark;

  @NonNull
  public final TextView push;

  @NonNull
  public final TextView pushIndividuation;

  /**
   * This is a nested binding rather than a raw view, so callers reach the title bar's children
   * through it.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final Switch toggleIndividuation;

  @NonNull
  public final TextView version;

  private ActivityAboutAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView copyright,
      @NonNull View dividerMenu, @NonNull RoundedImageView logo, @NonNull MenuView mark,
      @NonNull TextView push, @NonNull TextView pushIndividuation,
      @NonNull TitleLayoutBinding titleLayout, @NonNull Switch toggle,
      @NonNull Switch toggleIndividuation, @NonNull TextView version) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.dividerMenu = dividerMenu;
    this.logo = logo;
    this.mark = mark;
    this.push = push;
    this.pushIndividuation = pushIndividuation;
    this.titleLayout = titleLayout;
    this.toggle = toggle;
    this.toggleIndividuation = toggleIndividuation;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the root's layout params come from
    // it, while the attach itself happens below; attachToParent set to true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.divider_menu;
      View dividerMenu = ViewBindings.findChildViewById(rootView, id);
      if (dividerMenu == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundedImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mark;
      MenuView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.push_individuation;
      TextView pushIndividuation = ViewBindings.findChildViewById(rootView, id);
      if (pushIndividuation == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The view found under title_layout becomes the root of its own binding before the remaining
      // lookups run.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toggle_individuation;
      Switch toggleIndividuation = ViewBindings.findChildViewById(rootView, id);
      if (toggleIndividuation == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException, even when every child was found.
      return new ActivityAboutAppBinding((RelativeLayout) rootView, copyright, dividerMenu, logo,
          mark, push, pushIndividuation, binding_titleLayout, toggle, toggleIndividuation, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
