/*
 * Binds the activity_auth_result layout: inflation yields a RelativeLayout tree, and bind resolves
 * twenty-one ids into public final fields. Twenty of these are plain views, and one, title_layout,
 * is wrapped in its own TitleLayoutBinding. Lookups run in a fixed order and stop at the first
 * absent id with a NullPointerException naming it, so a successful instance always has every field
 * set. The private constructor just stores what bind found. That leaves bind, reached directly or
 * through either inflate overload, as the only way to obtain an instance.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityAuthResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assetStatus;

  /**
   * Typed as View, so any widget class with the divider_asset id passes the lookup; the same holds
   * for dividerPrivate.
   */
  @NonNull
  public final View dividerAsset;

  @NonNull
  public final View dividerPrivate;

  @NonNull
  public final RelativeLayout layoutAssetInvestor;

  @NonNull
  public final RelativeLayout layoutPrivateInvestor;

  @NonNull
  public final TextView privateStatus;

  @NonNull
  public final TextView textAssetCondition1;

  @NonNull
  public final TextView textAssetCondition2;

  @NonNull
  public final TextView textAssetCondition3;

  @NonNull
  public final TextView textAssetCondition4;

  @NonNull
  public final TextView textAssetDesc;

  @NonNull
  public final TextView textAssetTag;

  @NonNull
  public final TextView textAssetTagChoose;

  @NonNull
  public final TextView textAssetTitle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textPrivateCondition1;

  @NonNull
  public final TextView textPrivateCondition2;

  @NonNull
  public final TextView textPrivateDesc;

  @NonNull
  public final TextView textPrivateTag;

  @NonNull
  public final TextView textPrivateTitle;

  /**
   * Holds the nested binding built from the title_layout view; the raw view itself is not kept as
   * a field.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Pure assignment of already-resolved references; it performs no lookups, so the non-null
   * guarantee comes entirely from bind.
   */
  private ActivityAuthResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assetStatus, @NonNull View dividerAsset, @NonNull View dividerPrivate,
      @NonNull RelativeLayout layoutAssetInvestor,
      @NonNull RelativeLayout layoutPrivateInvestor, @NonNull TextView privateStatus,
      @NonNull TextView textAssetCondition1, @NonNull TextView textAssetCondition2,
      @NonNull TextView textAssetCondition3, @NonNull TextView textAssetCondition4,
      @NonNull TextView textAssetDesc, @NonNull TextView textAssetTag,
      @NonNull TextView textAssetTagChoose, @NonNull TextView textAssetTitle,
      @NonNull TextView textDesc, @NonNull TextView textPrivateCondition1,
      @NonNull TextView textPrivateCondition2, @NonNull TextView textPrivateDesc,
      @NonNull TextView textPrivateTag, @NonNull TextView textPrivateTitle,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.assetStatus = assetStatus;
    this.dividerAsset = dividerAsset;
    this.dividerPrivate = dividerPrivate;
    this.layoutAssetInvestor = layoutAssetInvestor;
    this.layoutPrivateInvestor = layoutPrivateInvestor;
    this.privateStatus = privateStatus;
    this.textAssetCondition1 = textAssetCondition1;
    this.textAssetCondition2 = textAssetCondition2;
    this.textAssetCondition3 = textAssetCondition3;
    this.textAssetCondition4 = textAssetCondition4;
    this.textAssetDesc = textAssetDesc;
    this.textAssetTag = textAssetTag;
    this.textAssetTagChoose = textAssetTagChoose;
    this.textAssetTitle = textAssetTitle;
    this.textDesc = textDesc;
    this.textPrivateCondition1 = textPrivateCondition1;
    this.textPrivateCondition2 = textPrivateCondition2;
    this.textPrivateDesc = textPrivateDesc;
    this.textPrivateTag = textPrivateTag;
    this.textPrivateTitle = textPrivateTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): no parent is consulted for layout params and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only shapes layout params; attaching, if
    // requested, happens just below through addView.
    View root = inflater.inflate(R.layout.activity_auth_result, parent, false);
    // Precondition: passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asset_status;
      // The generic return is cast to TextView at this assignment, so a view that has the id but a
      // different class throws ClassCastException instead of the missing-id exception.
      TextView assetStatus = ViewBindings.findChildViewById(rootView, id);
      if (assetStatus == null) {
        break missingId;
      }

      id = R.id.divider_asset;
      View dividerAsset = ViewBindings.findChildViewById(rootView, id);
      if (dividerAsset == null) {
        break missingId;
      }

      id = R.id.divider_private;
      View dividerPrivate = ViewBindings.findChildViewById(rootView, id);
      if (dividerPrivate == null) {
        break missingId;
      }

      id = R.id.layout_asset_investor;
      RelativeLayout layoutAssetInvestor = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssetInvestor == null) {
        break missingId;
      }

      id = R.id.layout_private_investor;
      RelativeLayout layoutPrivateInvestor = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateInvestor == null) {
        break missingId;
      }

      id = R.id.private_status;
      TextView privateStatus = ViewBindings.findChildViewById(rootView, id);
      if (privateStatus == null) {
        break missingId;
      }

      // The four asset conditions, and later the two private conditions, are each looked up by
      // their own id, so removing any single one from the layout fails the whole bind.
      id = R.id.text_asset_condition_1;
      TextView textAssetCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetCondition1 == null) {
        break missingId;
      }

      id = R.id.text_asset_condition_2;
      TextView textAssetCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetCondition2 == null) {
        break missingId;
      }

      id = R.id.text_asset_condition_3;
      TextView textAssetCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetCondition3 == null) {
        break missingId;
      }

      id = R.id.text_asset_condition_4;
      TextView textAssetCondition4 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetCondition4 == null) {
        break missingId;
      }

      id = R.id.text_asset_desc;
      TextView textAssetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAssetDesc == null) {
        break missingId;
      }

      id = R.id.text_asset_tag;
      TextView textAssetTag = ViewBindings.findChildViewById(rootView, id);
      if (textAssetTag == null) {
        break missingId;
      }

      id = R.id.text_asset_tag_choose;
      TextView textAssetTagChoose = ViewBindings.findChildViewById(rootView, id);
      if (textAssetTagChoose == null) {
        break missingId;
      }

      id = R.id.text_asset_title;
      TextView textAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAssetTitle == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_private_condition_1;
      TextView textPrivateCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateCondition1 == null) {
        break missingId;
      }

      id = R.id.text_private_condition_2;
      TextView textPrivateCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateCondition2 == null) {
        break missingId;
      }

      id = R.id.text_private_desc;
      TextView textPrivateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateDesc == null) {
        break missingId;
      }

      id = R.id.text_private_tag;
      TextView textPrivateTag = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateTag == null) {
        break missingId;
      }

      id = R.id.text_private_title;
      TextView textPrivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because only its presence matters before it is handed to the
      // nested bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs TitleLayoutBinding.bind only after all twenty earlier ids resolved; anything that
      // call throws passes straight out of this method, since nothing here catches it.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has already succeeded.
      return new ActivityAuthResultBinding((RelativeLayout) rootView, assetStatus, dividerAsset,
          dividerPrivate, layoutAssetInvestor, layoutPrivateInvestor, privateStatus,
          textAssetCondition1, textAssetCondition2, textAssetCondition3, textAssetCondition4,
          textAssetDesc, textAssetTag, textAssetTagChoose, textAssetTitle, textDesc,
          textPrivateCondition1, textPrivateCondition2, textPrivateDesc, textPrivateTag,
          textPrivateTitle, binding_titleLayout);
    }
    // For example, if every id up to text_asset_tag_choose resolved but that one did not, id still
    // holds its value and the message names text_asset_tag_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
