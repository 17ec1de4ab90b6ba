/*
 * Binds the activity_update_dividend layout, whose root is a RelativeLayout, to typed fields for
 * two TextViews, two ImageViews, a divider, two containers and the included title. The inflate
 * methods build the tree and delegate to bind. bind checks the ids in a fixed order; the first
 * missing one ends the search with a NullPointerException that names it. When all are found, the
 * private constructor receives them and the title child is wrapped in a TitleLayoutBinding.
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
 * Immutable after construction; bind is the only path that calls the constructor.
 */
public final class ActivityUpdateDividendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView defaultDividend;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconDefault;

  @NonNull
  public final ImageView iconRenewal;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView renewalDividend;

  /**
   * Nested binding for the included title, built in bind from the title_layout view.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityUpdateDividendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView defaultDividend, @NonNull View divider, @NonNull ImageView iconDefault,
      @NonNull ImageView iconRenewal, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutTip, @NonNull TextView renewalDividend,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.defaultDividend = defaultDividend;
    this.divider = divider;
    this.iconDefault = iconDefault;
    this.iconRenewal = iconRenewal;
    this.layoutContent = layoutContent;
    this.layoutTip = layoutTip;
    this.renewalDividend = renewalDividend;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateDividendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateDividendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. The root is added
    // to parent only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_update_dividend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateDividendBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the view that was missing.
    int id;
    // Labelled block: any null lookup breaks out, skipping later lookups and the return, and falls
    // through to the throw.
    missingId: {
      id = R.id.default_dividend;
      // Returns null when no view below rootView has this id; a view of another type with this id
      // fails with a ClassCastException instead.
      TextView defaultDividend = ViewBindings.findChildViewById(rootView, id);
      if (defaultDividend == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_default;
      ImageView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.icon_renewal;
      ImageView iconRenewal = ViewBindings.findChildViewById(rootView, id);
      if (iconRenewal == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.renewal_dividend;
      TextView renewalDividend = ViewBindings.findChildViewById(rootView, id);
      if (renewalDividend == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Exceptions from TitleLayoutBinding.bind propagate without the missing-id message.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires a RelativeLayout root; any other root throws ClassCastException here.
      return new ActivityUpdateDividendBinding((RelativeLayout) rootView, defaultDividend, divider,
          iconDefault, iconRenewal, layoutContent, layoutTip, renewalDividend, binding_titleLayout);
    }
    // Reached only through a break. The name has the form "package:type/entry", e.g.
    // "com.jalrara.easyfund:id/layout_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
