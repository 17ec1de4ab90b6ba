/*
 * Ties the item_public_fund_recommend layout to typed fields for eight of its child views, which a
 * caller fills to show one row. inflate builds the view tree from the layout and passes its root
 * to bind. bind looks up each child by ID, and either returns a binding holding the views plus the
 * root or throws NullPointerException naming the first ID it could not find. The layout and this
 * class must therefore agree on every ID and on each view's type.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.GradientTextView;

public final class ItemPublicFundRecommendBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to RelativeLayout before it is
   * stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView makeMoney;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView rank;

  /**
   * Typed as GradientTextView, so the view with ID recommend_tag_1 must be that widget or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GradientTextView recommendTag1;

  @NonNull
  public final GradientTextView recommendTag2;

  @NonNull
  public final TextView yield;

  @NonNull
  public final TextView yieldDesc;

  private ItemPublicFundRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTag, @NonNull TextView makeMoney,
      @NonNull TextView productName, @NonNull TextView rank,
      @NonNull GradientTextView recommendTag1, @NonNull GradientTextView recommendTag2,
      @NonNull TextView yield, @NonNull TextView yieldDesc) {
    this.rootView = rootView;
    this.layoutTag = layoutTag;
    this.makeMoney = makeMoney;
    this.productName = productName;
    this.rank = rank;
    this.recommendTag1 = recommendTag1;
    this.recommendTag2 = recommendTag2;
    this.yield = yield;
    this.yieldDesc = yieldDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublicFundRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublicFundRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so parent only supplies layout params;
    // inflating with true would return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_public_fund_recommend, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublicFundRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so breaking out of the block leaves id at
    // the first view not found; with make_money absent, layout_tag has already been found and id
    // holds R.id.make_money.
    missingId: {
      id = R.id.layout_tag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.make_money;
      TextView makeMoney = ViewBindings.findChildViewById(rootView, id);
      if (makeMoney == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.recommend_tag_1;
      GradientTextView recommendTag1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendTag1 == null) {
        break missingId;
      }

      id = R.id.recommend_tag_2;
      GradientTextView recommendTag2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendTag2 == null) {
        break missingId;
      }

      id = R.id.yield;
      TextView yield = ViewBindings.findChildViewById(rootView, id);
      if (yield == null) {
        break missingId;
      }

      id = R.id.yield_desc;
      TextView yieldDesc = ViewBindings.findChildViewById(rootView, id);
      if (yieldDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemPublicFundRecommendBinding((RelativeLayout) rootView, layoutTag, makeMoney,
          productName, rank, recommendTag1, recommendTag2, yield, yieldDesc);
    }
    // For a missing rank view this yields a name such as "com.jalrara.easyfund:id/rank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
