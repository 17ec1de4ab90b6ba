/*
 * Gives typed access to the views of the item_home_private_equity layout, whose root is a
 * ConstraintLayout holding text views, linear layouts and a line view. Both inflate methods end in
 * bind, and bind can also take a root that was inflated elsewhere. bind looks up every child by
 * resource ID and either builds the object from all of them or throws, so a returned binding never
 * holds a null view. The fields are final and are set only through the private constructor, so a
 * binding's views never change after it is built.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * 首页私募
 */
public final class ItemHomePrivateEquityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; every public view below sits inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llJingzhiTip;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView signType;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tvCommentLine;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final TextView tvHuiche;

  @NonNull
  public final TextView tvHuicheTip;

  @NonNull
  public final TextView tvJingzhi;

  @NonNull
  public final TextView tvJingzhiTip;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView yield;

  @NonNull
  public final TextView yieldDesc;

  /**
   * Private so that bind is the only way to create an instance; the parameters follow bind's
   * lookup order and arrive already checked for null.
   */
  private ItemHomePrivateEquityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comment, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llJingzhiTip, @NonNull LinearLayout llTitle,
      @NonNull TextView productName, @NonNull TextView signType, @NonNull TextView tag,
      @NonNull TextView tag2, @NonNull TextView tvCommentLine, @NonNull TextView tvCommentTip,
      @NonNull TextView tvHuiche, @NonNull TextView tvHuicheTip, @NonNull TextView tvJingzhi,
      @NonNull TextView tvJingzhiTip, @NonNull View viewLine, @NonNull TextView yield,
      @NonNull TextView yieldDesc) {
    this.rootView = rootView;
    this.comment = comment;
    this.llComment = llComment;
    this.llJingzhiTip = llJingzhiTip;
    this.llTitle = llTitle;
    this.productName = productName;
    this.signType = signType;
    this.tag = tag;
    this.tag2 = tag2;
    this.tvCommentLine = tvCommentLine;
    this.tvCommentTip = tvCommentTip;
    this.tvHuiche = tvHuiche;
    this.tvHuicheTip = tvHuicheTip;
    this.tvJingzhi = tvJingzhi;
    this.tvJingzhiTip = tvJingzhiTip;
    this.viewLine = viewLine;
    this.yield = yield;
    this.yieldDesc = yieldDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated free-standing and never attached, so the root's layout
   * attributes that need a parent to resolve them are not turned into layout parameters.
   */
  @NonNull
  public static ItemHomePrivateEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePrivateEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; the
    // inflater is always told not to attach, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_home_private_equity, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call searches the view tree again, so callers that need the views repeatedly should keep
   * the returned binding rather than bind the same root again.
   */
  @NonNull
  public static ItemHomePrivateEquityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its ID can be reported.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that failed. For
    // example, if comment is found but ll_comment is not, the break leaves id equal to
    // R.id.ll_comment, and none of the later lookups run.
    missingId: {
      id = R.id.comment;
      // findChildViewById returns null when no view beneath rootView has the ID; the result is
      // assigned directly to the declared type, so a view of another class under that ID fails
      // with a ClassCastException instead.
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_jingzhi_tip;
      LinearLayout llJingzhiTip = ViewBindings.findChildViewById(rootView, id);
      if (llJingzhiTip == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.sign_type;
      TextView signType = ViewBindings.findChildViewById(rootView, id);
      if (signType == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag2;
      TextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tv_comment_line;
      TextView tvCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLine == null) {
        break missingId;
      }

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_huiche;
      TextView tvHuiche = ViewBindings.findChildViewById(rootView, id);
      if (tvHuiche == null) {
        break missingId;
      }

      id = R.id.tv_huiche_tip;
      TextView tvHuicheTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHuicheTip == null) {
        break missingId;
      }

      id = R.id.tv_jingzhi;
      TextView tvJingzhi = ViewBindings.findChildViewById(rootView, id);
      if (tvJingzhi == null) {
        break missingId;
      }

      id = R.id.tv_jingzhi_tip;
      TextView tvJingzhiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvJingzhiTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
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

      // Reached only when every lookup succeeded. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException rather than the missing-view error.
      return new ItemHomePrivateEquityBinding((ConstraintLayout) rootView, comment, llComment,
          llJingzhiTip, llTitle, productName, signType, tag, tag2, tvCommentLine, tvCommentTip,
          tvHuiche, tvHuicheTip, tvJingzhi, tvJingzhiTip, viewLine, yield, yieldDesc);
    }
    // Converts the numeric ID into its full resource name, so the message names the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
