/*
 * Binds the fragment_private layout, whose root is a RelativeLayout, to eight typed child views,
 * among them a RecyclerView, a SmartRefreshLayout and a HorizontalScrollView. inflate produces the
 * view tree and passes its root to bind. bind resolves all eight ids and returns a binding only
 * when every one is present; otherwise it throws NullPointerException naming the missing id.
 * Because the constructor is private and only bind calls it, every public field of an instance is
 * non-null.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPrivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView iconChooseCondition;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final HorizontalScrollView layoutChoose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tip;

  /**
   * Callers reach this only through bind, after every lookup has succeeded, so no argument is null
   * here.
   */
  private FragmentPrivateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull ImageView iconChooseCondition,
      @NonNull ImageView iconEmpty, @NonNull HorizontalScrollView layoutChoose,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout tagContainer, @NonNull TextView tip) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.iconChooseCondition = iconChooseCondition;
    this.iconEmpty = iconEmpty;
    this.layoutChoose = layoutChoose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tagContainer = tagContainer;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and the explicit addView below does the
    // attaching. With attachToParent true, a null parent makes addView throw NullPointerException
    // before bind runs.
    View root = inflater.inflate(R.layout.fragment_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this fixed order. The first missing id stops the search and is the
    // only one reported, e.g. "com.jalrara.easyfund:id/empty_view".
    missingId: {
      id = R.id.empty_view;
      // findChildViewById searches beneath rootView, not rootView itself. Because the generic
      // result is assigned to RelativeLayout, a view with this id but of another class throws
      // ClassCastException rather than breaking out.
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_choose_condition;
      ImageView iconChooseCondition = ViewBindings.findChildViewById(rootView, id);
      if (iconChooseCondition == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.layout_choose;
      HorizontalScrollView layoutChoose = ViewBindings.findChildViewById(rootView, id);
      if (layoutChoose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // SmartRefreshLayout is found by id under the RelativeLayout root, so a layout without
      // refresh_layout fails here at the sixth lookup.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException even though every child was found.
      return new FragmentPrivateBinding((RelativeLayout) rootView, emptyView, iconChooseCondition,
          iconEmpty, layoutChoose, recyclerView, refreshLayout, tagContainer, tip);
    }
    // Only a break reaches this line, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
