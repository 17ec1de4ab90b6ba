/*
 * Wraps the views of the fragment_optional layout in one object, with a typed field per view.
 * inflate builds the view tree from R.layout.fragment_optional and hands its root to bind. bind
 * looks up each required child by id in a fixed order and either returns a filled binding or
 * throws NullPointerException naming the first id it could not find. The LinearLayout root also
 * serves as refreshLayout, so five of the six public fields come from id lookups and one from the
 * root itself.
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
import com.jalrara.easyfund.ui.view.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Holds the same object as rootView, because bind takes it from the root and not from a lookup
   * by id.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final ImageView search;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomViewPager viewPager;

  private FragmentOptionalBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTop,
      @NonNull LinearLayout refreshLayout, @NonNull ImageView search,
      @NonNull SlidingTabLayout tablayout, @NonNull TextView title,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.tablayout = tablayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters for the root, and false stops it
    // from adding the view. Attaching is done explicitly below, and it needs a non-null parent
    // when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The root is cast here, not searched for, so this step can never end the block early. A
      // root that is not a LinearLayout throws ClassCastException at this point instead.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentOptionalBinding((LinearLayout) rootView, clTop, refreshLayout, search,
          tablayout, title, viewPager);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
