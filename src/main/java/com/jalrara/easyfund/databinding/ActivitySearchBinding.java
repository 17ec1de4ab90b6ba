/*
 * Wraps the inflated activity_search layout and gives typed, non-null references to its views.
 * Callers use one of the inflate overloads, which inflate the layout and pass its root to bind, or
 * they call bind directly on a tree that is already inflated. bind looks up each required view by
 * id in a fixed order and, once all are found, passes them to the private constructor. The first
 * id that is not found stops binding with a NullPointerException that names it. The instance holds
 * no other state, and its fields never change after construction.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.TagView;

/**
 * Each public field is set once by the constructor and never reassigned, so a held binding keeps
 * pointing at the same view objects for as long as that view tree lives.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView clearKw;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout hotContainer;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final EditText keyword;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final RelativeLayout layoutHot;

  @NonNull
  public final RelativeLayout layoutKeyword;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout peContainer;

  @NonNull
  public final TextView peFund;

  @NonNull
  public final LinearLayout publicContainer;

  @NonNull
  public final TextView search;

  @NonNull
  public final TagView tags;

  @NonNull
  public final TextView textFund;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textPe;

  @NonNull
  public final TextView textPublic;

  @NonNull
  public final RelativeLayout viewMorePe;

  @NonNull
  public final RelativeLayout viewMorePublic;

  /**
   * Private so that instances come only from bind, which checks that every argument was found and
   * is non-null before calling this.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView clear, @NonNull ImageView clearKw, @NonNull TextView emptyView,
      @NonNull LinearLayout hotContainer, @NonNull ImageView iconSearch,
      @NonNull EditText keyword, @NonNull RelativeLayout layoutHeader,
      @NonNull RelativeLayout layoutHistory, @NonNull RelativeLayout layoutHot,
      @NonNull RelativeLayout layoutKeyword, @NonNull LinearLayout layoutResult,
      @NonNull LinearLayout peContainer, @NonNull TextView peFund,
      @NonNull LinearLayout publicContainer, @NonNull TextView search, @NonNull TagView tags,
      @NonNull TextView textFund, @NonNull TextView textHistory, @NonNull TextView textHot,
      @NonNull TextView textPe, @NonNull TextView textPublic,
      @NonNull RelativeLayout viewMorePe, @NonNull RelativeLayout viewMorePublic) {
    this.rootView = rootView;
    this.back = back;
    this.clear = clear;
    this.clearKw = clearKw;
    this.emptyView = emptyView;
    this.hotContainer = hotContainer;
    this.iconSearch = iconSearch;
    this.keyword = keyword;
    this.layoutHeader = layoutHeader;
    this.layoutHistory = layoutHistory;
    this.layoutHot = layoutHot;
    this.layoutKeyword = layoutKeyword;
    this.layoutResult = layoutResult;
    this.peContainer = peContainer;
    this.peFund = peFund;
    this.publicContainer = publicContainer;
    this.search = search;
    this.tags = tags;
    this.textFund = textFund;
    this.textHistory = textHistory;
    this.textHot = textHot;
    this.textPe = textPe;
    this.textPublic = textPublic;
    this.viewMorePe = viewMorePe;
    this.viewMorePublic = viewMorePublic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent, yet still return the inflated root itself rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching by hand after inflating keeps the returned root the layout's own view; when
    // attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labelled block: each failed lookup breaks out past the return to the throw below, leaving id
    // set to the id that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported; for example, with both keyword and tags absent the message names
      // keyword.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clear_kw;
      ImageView clearKw = ViewBindings.findChildViewById(rootView, id);
      if (clearKw == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hot_container;
      LinearLayout hotContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotContainer == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.keyword;
      EditText keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_history;
      RelativeLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_hot;
      RelativeLayout layoutHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHot == null) {
        break missingId;
      }

      id = R.id.layout_keyword;
      RelativeLayout layoutKeyword = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyword == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.pe_container;
      LinearLayout peContainer = ViewBindings.findChildViewById(rootView, id);
      if (peContainer == null) {
        break missingId;
      }

      id = R.id.pe_fund;
      TextView peFund = ViewBindings.findChildViewById(rootView, id);
      if (peFund == null) {
        break missingId;
      }

      id = R.id.public_container;
      LinearLayout publicContainer = ViewBindings.findChildViewById(rootView, id);
      if (publicContainer == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tags;
      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id that is not a TagView throws ClassCastException here rather than returning null.
      TagView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.text_fund;
      TextView textFund = ViewBindings.findChildViewById(rootView, id);
      if (textFund == null) {
        break missingId;
      }

      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      id = R.id.text_hot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.text_pe;
      TextView textPe = ViewBindings.findChildViewById(rootView, id);
      if (textPe == null) {
        break missingId;
      }

      id = R.id.text_public;
      TextView textPublic = ViewBindings.findChildViewById(rootView, id);
      if (textPublic == null) {
        break missingId;
      }

      id = R.id.view_more_pe;
      RelativeLayout viewMorePe = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePe == null) {
        break missingId;
      }

      id = R.id.view_more_public;
      RelativeLayout viewMorePublic = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePublic == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, matching the rootView field.
      return new ActivitySearchBinding((LinearLayout) rootView, back, clear, clearKw, emptyView,
          hotContainer, iconSearch, keyword, layoutHeader, layoutHistory, layoutHot, layoutKeyword,
          layoutResult, peContainer, peFund, publicContainer, search, tags, textFund, textHistory,
          textHot, textPe, textPublic, viewMorePe, viewMorePublic);
    }
    // id still holds the lookup that failed, so getResourceName yields its full name, for example
    // "com.jalrara.easyfund:id/keyword".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; binding either
    // yields every view or no instance at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
