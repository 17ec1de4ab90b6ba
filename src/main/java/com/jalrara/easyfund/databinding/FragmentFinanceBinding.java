/*
 * Binds fragment_finance: a RelativeLayout root holding a TabLayout, a ViewPager, layout_search,
 * icon_search, icon_contact, icon_open_calender with text_open_calender, and a top_bg image.
 * inflate creates the tree and hands its root to bind, which resolves all eight children by id.
 * bind returns a binding only when each child is found and otherwise throws with the first missing
 * id's resource name. The fields are final, so a binding always refers to the tree it was built
 * from.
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
import androidx.viewpager.widget.ViewPager;

import com.jalrara.easyfund.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFinanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconContact;

  @NonNull
  public final ImageView iconOpenCalender;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textOpenCalender;

  @NonNull
  public final ImageView topBg;

  /**
   * This is the androidx ViewPager, not ViewPager2, so adapters and listeners attached through
   * this field must use that API.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentFinanceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconContact, @NonNull ImageView iconOpenCalender,
      @NonNull ImageView iconSearch, @NonNull RelativeLayout layoutSearch, @NonNull TabLayout tab,
      @NonNull TextView textOpenCalender, @NonNull ImageView topBg, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.iconContact = iconContact;
    this.iconOpenCalender = iconOpenCalender;
    this.iconSearch = iconSearch;
    this.layoutSearch = layoutSearch;
    this.tab = tab;
    this.textOpenCalender = textOpenCalender;
    this.topBg = topBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height are not turned into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; adding it to the parent
    // is done below instead.
    View root = inflater.inflate(R.layout.fragment_finance, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in field order and the block is left at the first null; for example, if tab
    // and viewPager are both absent, the message names tab.
    missingId: {
      id = R.id.icon_contact;
      ImageView iconContact = ViewBindings.findChildViewById(rootView, id);
      if (iconContact == null) {
        break missingId;
      }

      id = R.id.icon_open_calender;
      ImageView iconOpenCalender = ViewBindings.findChildViewById(rootView, id);
      if (iconOpenCalender == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tab;
      // findChildViewById returns an inferred type, so a view of another class under id tab fails
      // with ClassCastException at this assignment rather than returning null.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.text_open_calender;
      TextView textOpenCalender = ViewBindings.findChildViewById(rootView, id);
      if (textOpenCalender == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new FragmentFinanceBinding((RelativeLayout) rootView, iconContact, iconOpenCalender,
          iconSearch, layoutSearch, tab, textOpenCalender, topBg, viewPager);
    }
    // getResourceName gives the full name, for example "com.jalrara.easyfund:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
