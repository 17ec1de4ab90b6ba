/*
 * Declares the data-binding contract for the item_main_fav layout: seven view fields assigned once
 * in the constructor, a bindable MainAdapter variable, and static factories. The factories inflate
 * or bind through ViewDataBinding with either the default or a supplied binding component. The
 * abstract setView is implemented by ItemMainFavBindingImpl, and getView returns whatever was last
 * stored.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.adapter.MainAdapter;

public abstract class ItemMainFavBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tagPrivate;

  @NonNull
  public final TextView tagPublic;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewLine;

  /**
   * Holds the adapter set through setView; getView returns it, so it is null until a value is set.
   */
  @Bindable
  protected MainAdapter mView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  protected ItemMainFavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadMore, RecyclerView recyclerView, TextView tagPrivate, TextView tagPublic,
      View view1, View view2, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMore = loadMore;
    this.recyclerView = recyclerView;
    this.tagPrivate = tagPrivate;
    this.tagPublic = tagPublic;
    this.view1 = view1;
    this.view2 = view2;
    this.viewLine = viewLine;
  }

  public abstract void setView(@Nullable MainAdapter view);

  @Nullable
  public MainAdapter getView() {
    return mView;
  }

  @NonNull
  public static ItemMainFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainFavBinding>inflateInternal(inflater, R.layout.item_main_fav, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainFavBinding>inflateInternal(inflater, R.layout.item_main_fav, null, false, component);
  }

  @NonNull
  public static ItemMainFavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainFavBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for the view against item_main_fav, and the result is
    // cast to this type.
    return (ItemMainFavBinding)bind(component, view, R.layout.item_main_fav);
  }
}
