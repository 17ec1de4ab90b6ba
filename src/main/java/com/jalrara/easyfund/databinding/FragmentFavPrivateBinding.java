/*
 * Binds fragment_fav_private, whose LinearLayout root contains a SmartRefreshLayout,
 * contentRecyclerView and headRecyclerView, headLayout, a CustomizeScrollView, a plain line view
 * and an included empty-state layout. bind resolves the seven ids in order under the root, stops
 * at the first one missing and throws with its resource name. For the include it finds only the
 * included root by id and hands it to LayoutFavEmptyBinding.bind. The fragment therefore reaches
 * the empty-state views through a nested binding rather than through fields of its own.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.ui.view.CustomizeScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFavPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * Nested binding for the include; it owns the lookups of the included layout's children, and
   * none of those children appear as fields here.
   */
  @NonNull
  public final LayoutFavEmptyBinding emptyView;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final RecyclerView headRecyclerView;

  @NonNull
  public final CustomizeScrollView headScrollView;

  @NonNull
  public final View line;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFavPrivateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentRecyclerView, @NonNull LayoutFavEmptyBinding emptyView,
      @NonNull LinearLayout headLayout, @NonNull RecyclerView headRecyclerView,
      @NonNull CustomizeScrollView headScrollView, @NonNull View line,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
    this.emptyView = emptyView;
    this.headLayout = headLayout;
    this.headRecyclerView = headRecyclerView;
    this.headScrollView = headScrollView;
    this.line = line;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fav_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavPrivateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.contentRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Typed as a plain View because this step only needs the include's root to exist; its
      // concrete type is left to the nested bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs before headLayout and the later lookups, so any failure raised inside the nested bind
      // comes out before those ids are checked.
      LayoutFavEmptyBinding binding_emptyView = LayoutFavEmptyBinding.bind(emptyView);

      id = R.id.headLayout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.headRecyclerView;
      RecyclerView headRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headRecyclerView == null) {
        break missingId;
      }

      id = R.id.headScrollView;
      CustomizeScrollView headScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headScrollView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException once
      // all lookups have passed.
      return new FragmentFavPrivateBinding((LinearLayout) rootView, contentRecyclerView,
          binding_emptyView, headLayout, headRecyclerView, headScrollView, line, refreshLayout);
    }
    // id still holds the last id tried. If only refresh_layout is missing, every earlier lookup
    // succeeded, so the message ends with id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
