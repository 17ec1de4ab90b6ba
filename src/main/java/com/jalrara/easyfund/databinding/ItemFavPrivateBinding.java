/*
 * Wraps the item_fav_private layout in typed, final references: a ConstraintLayout root, seven
 * column TextViews plus column2_content and column3_content, a product_name TextView, a guideline,
 * and a SyncHorizontalScrollView from the app's own view package. The inflate overloads inflate
 * the layout and hand its root to bind. bind looks up all twelve children by ID in a fixed order
 * and builds the binding only if none is missing. Callers reach each cell through the public
 * fields, which are set once in the private constructor and never change.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.ui.view.SyncHorizontalScrollView;

public final class ItemFavPrivateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  @NonNull
  public final TextView column2Content;

  @NonNull
  public final TextView column3;

  @NonNull
  public final TextView column3Content;

  @NonNull
  public final TextView column4;

  @NonNull
  public final TextView column5;

  @NonNull
  public final TextView column6;

  @NonNull
  public final TextView column7;

  @NonNull
  public final Guideline guidelineProduceNameTitle;

  @NonNull
  public final TextView productName;

  /**
   * This field is typed as the app's SyncHorizontalScrollView, so the view with ID scroll_view
   * must be that class, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SyncHorizontalScrollView scrollView;

  /**
   * Takes the twelve children in the same order bind finds them, with each content TextView placed
   * right after its column2 or column3 counterpart.
   */
  private ItemFavPrivateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView column1,
      @NonNull TextView column2, @NonNull TextView column2Content, @NonNull TextView column3,
      @NonNull TextView column3Content, @NonNull TextView column4, @NonNull TextView column5,
      @NonNull TextView column6, @NonNull TextView column7,
      @NonNull Guideline guidelineProduceNameTitle, @NonNull TextView productName,
      @NonNull SyncHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
    this.column2Content = column2Content;
    this.column3 = column3;
    this.column3Content = column3Content;
    this.column4 = column4;
    this.column5 = column5;
    this.column6 = column6;
    this.column7 = column7;
    this.guidelineProduceNameTitle = guidelineProduceNameTitle;
    this.productName = productName;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and does not attach, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params, and attaching is a separate addView step,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fav_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavPrivateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID and throw below.
    int id;
    // With twelve lookups, order decides what gets reported: if column4 and scroll_view are both
    // absent, the checks stop at column4 and only that ID reaches the message.
    missingId: {
      TextView column1 = ViewBindings.findChildViewById(rootView, R.id.column1);
      if (column1 == null) {
        id = R.id.column1;
        break missingId;
      }

      TextView column2 = ViewBindings.findChildViewById(rootView, R.id.column2);
      if (column2 == null) {
        id = R.id.column2;
        break missingId;
      }

      TextView column2Content = ViewBindings.findChildViewById(rootView, R.id.column2_content);
      if (column2Content == null) {
        id = R.id.column2_content;
        break missingId;
      }

      TextView column3 = ViewBindings.findChildViewById(rootView, R.id.column3);
      if (column3 == null) {
        id = R.id.column3;
        break missingId;
      }

      TextView column3Content = ViewBindings.findChildViewById(rootView, R.id.column3_content);
      if (column3Content == null) {
        id = R.id.column3_content;
        break missingId;
      }

      TextView column4 = ViewBindings.findChildViewById(rootView, R.id.column4);
      if (column4 == null) {
        id = R.id.column4;
        break missingId;
      }

      TextView column5 = ViewBindings.findChildViewById(rootView, R.id.column5);
      if (column5 == null) {
        id = R.id.column5;
        break missingId;
      }

      TextView column6 = ViewBindings.findChildViewById(rootView, R.id.column6);
      if (column6 == null) {
        id = R.id.column6;
        break missingId;
      }

      TextView column7 = ViewBindings.findChildViewById(rootView, R.id.column7);
      if (column7 == null) {
        id = R.id.column7;
        break missingId;
      }

      // The guideline is looked up by ID like the visible cells, so dropping it from the layout
      // makes bind throw.
      Guideline guidelineProduceNameTitle = ViewBindings.findChildViewById(rootView, R.id.guideline_produce_name_title);
      if (guidelineProduceNameTitle == null) {
        id = R.id.guideline_produce_name_title;
        break missingId;
      }

      TextView productName = ViewBindings.findChildViewById(rootView, R.id.product_name);
      if (productName == null) {
        id = R.id.product_name;
        break missingId;
      }

      // Found through the same lookup as the TextViews; assigning to this typed local is where the
      // cast to SyncHorizontalScrollView happens.
      SyncHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
      if (scrollView == null) {
        id = R.id.scroll_view;
        break missingId;
      }

      return new ItemFavPrivateBinding((ConstraintLayout) rootView, column1, column2, column2Content,
          column3, column3Content, column4, column5, column6, column7, guidelineProduceNameTitle,
          productName, scrollView);
    }
    // getResourceName gives the ID's package:type/entry name, so a missing column5 is reported as
    // a name ending in id/column5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
