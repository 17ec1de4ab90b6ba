/*
 * Binds the item_main_banner layout to typed fields. inflate builds the view tree from that
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up nine
 * required children by id and stores them, with the ConstraintLayout root, in one object of final
 * fields. Callers either inflate a fresh row or bind a view they already hold. Both paths end in
 * bind, so a layout lacking any listed id fails the same way.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.youth.banner.Banner;

public final class ItemMainBannerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which keeps its ConstraintLayout type; bind casts
   * the given view to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView tvSearchButton;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final ImageView view;

  private ItemMainBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout container, @NonNull ImageView iconContact,
      @NonNull ImageView iconSearch, @NonNull LinearLayout layoutSearch,
      @NonNull TextView messageCount, @NonNull TextView tvSearchButton,
      @NonNull TextView tvSearchTip, @NonNull ImageView view) {
    this.rootView = rootView;
    this.banner = banner;
    this.container = container;
    this.iconContact = iconContact;
    this.iconSearch = iconSearch;
    this.layoutSearch = layoutSearch;
    this.messageCount = messageCount;
    this.tvSearchButton = tvSearchButton;
    this.tvSearchTip = tvSearchTip;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Attaching is
    // done by hand below, so bind receives the item's own root rather than the parent that inflate
    // would return on attach.
    View root = inflater.inflate(R.layout.item_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBannerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor. id holds the last id
    // tried, so if icon_search is absent, banner, container and icon_contact were found and the
    // message names icon_search.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.tv_search_button;
      TextView tvSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchButton == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.view;
      ImageView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemMainBannerBinding((ConstraintLayout) rootView, banner, container, iconContact,
          iconSearch, layoutSearch, messageCount, tvSearchButton, tvSearchTip, view);
    }
    // A missing required view is reported as a NullPointerException carrying the full resource
    // name, in package:type/entry form, rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
