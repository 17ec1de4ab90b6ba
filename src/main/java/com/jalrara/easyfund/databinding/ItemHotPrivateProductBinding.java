/*
 * Gives typed access to the views of the item_hot_private_product layout, a RelativeLayout root
 * holding linear layouts, divider and dot views, an icon and several text views. Callers inflate
 * through either inflate method or hand an existing root to bind. bind finds every child by
 * resource ID and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. The private constructor only stores
 * the views, so bind is the single place where the layout's structure is checked.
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

public final class ItemHotPrivateProductBinding implements ViewBinding {
  /**
   * Root returned by getRoot; container, productDescLayout and the other views are searched for
   * beneath it, not on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView managerName;

  @NonNull
  public final TextView productCompany;

  @NonNull
  public final TextView productDesc;

  @NonNull
  public final LinearLayout productDescLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView textHotSale;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView yield;

  @NonNull
  public final TextView yieldText;

  /**
   * Receives views that bind has already found and checked for null; nothing is looked up or
   * checked here.
   */
  private ItemHotPrivateProductBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull View dividerTop,
      @NonNull View dot, @NonNull ImageView iconMore, @NonNull TextView managerName,
      @NonNull TextView productCompany, @NonNull TextView productDesc,
      @NonNull LinearLayout productDescLayout, @NonNull TextView productName,
      @NonNull TextView textHotSale, @NonNull TextView textVolume, @NonNull TextView yield,
      @NonNull TextView yieldText) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.dividerTop = dividerTop;
    this.dot = dot;
    this.iconMore = iconMore;
    this.managerName = managerName;
    this.productCompany = productCompany;
    this.productDesc = productDesc;
    this.productDescLayout = productDescLayout;
    this.productName = productName;
    this.textHotSale = textHotSale;
    this.textVolume = textVolume;
    this.yield = yield;
    this.yieldText = yieldText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotPrivateProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, and its layout attributes that need a parent to
    // resolve them are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotPrivateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the only attaching is the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_hot_private_product, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotPrivateProductBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its ID can be reported.
    int id;
    // Each step first records the ID it is about to look up, so after a break id names the failing
    // view. For example, if container, divider and divider_top are found but dot is missing, id
    // holds R.id.dot, and icon_more through yield_text are never searched.
    missingId: {
      id = R.id.container;
      // Returns null when no descendant of rootView has this ID; a view of a different class under
      // the ID causes a ClassCastException on assignment.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.manager_name;
      TextView managerName = ViewBindings.findChildViewById(rootView, id);
      if (managerName == null) {
        break missingId;
      }

      id = R.id.product_company;
      TextView productCompany = ViewBindings.findChildViewById(rootView, id);
      if (productCompany == null) {
        break missingId;
      }

      id = R.id.product_desc;
      TextView productDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDesc == null) {
        break missingId;
      }

      id = R.id.product_desc_layout;
      LinearLayout productDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (productDescLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_hot_sale;
      TextView textHotSale = ViewBindings.findChildViewById(rootView, id);
      if (textHotSale == null) {
        break missingId;
      }

      id = R.id.text_volume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.yield;
      TextView yield = ViewBindings.findChildViewById(rootView, id);
      if (yield == null) {
        break missingId;
      }

      id = R.id.yield_text;
      TextView yieldText = ViewBindings.findChildViewById(rootView, id);
      if (yieldText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ItemHotPrivateProductBinding((RelativeLayout) rootView, container, divider,
          dividerTop, dot, iconMore, managerName, productCompany, productDesc, productDescLayout,
          productName, textHotSale, textVolume, yield, yieldText);
    }
    // Turns the recorded ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
