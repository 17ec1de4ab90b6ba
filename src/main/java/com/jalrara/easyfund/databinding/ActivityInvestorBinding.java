/*
 * Gives typed access to every view in the investor activity layout, so callers get each widget
 * once instead of searching the view tree repeatedly. The inflate overloads build the view tree
 * from R.layout.activity_investor and pass its root to bind. bind looks up each required child by
 * ID in a fixed order and stops at the first lookup that returns null, throwing a
 * NullPointerException that names that resource. The included title section is wrapped in its own
 * TitleLayoutBinding rather than kept as a raw view. The constructor is private, so instances come
 * only through bind, and every field is final once built.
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

/**
 * Immutable holder of the views found by bind; if bind returns normally, every public field refers
 * to a view found under the same root.
 */
public final class ActivityInvestorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract returns the same
   * RelativeLayout that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView agreeProtocol;

  @NonNull
  public final TextView commit;

  @NonNull
  public final RelativeLayout containerAsset;

  @NonNull
  public final RelativeLayout containerExperience;

  /**
   * Typed as plain View because only its presence and layout matter to this binding, not a
   * specific widget class.
   */
  @NonNull
  public final View dividerAsset;

  @NonNull
  public final View dividerExperience;

  @NonNull
  public final ImageView iconFileAsset;

  @NonNull
  public final ImageView iconMoreAsset;

  @NonNull
  public final RelativeLayout layoutAsset;

  @NonNull
  public final LinearLayout layoutExampleFiles;

  @NonNull
  public final RelativeLayout layoutFileAsset;

  @NonNull
  public final RelativeLayout layoutInvestorExperience;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView textAsset;

  @NonNull
  public final TextView textAssetDesc1;

  @NonNull
  public final TextView textAssetDesc2;

  @NonNull
  public final TextView textAssetDesc3;

  @NonNull
  public final TextView textAssetDesc4;

  @NonNull
  public final TextView textAssetTag;

  @NonNull
  public final TextView textExample;

  @NonNull
  public final TextView textExperienceDesc1;

  @NonNull
  public final TextView textExperienceDesc2;

  @NonNull
  public final TextView textExperienceTag;

  @NonNull
  public final TextView textInvestorDesc;

  @NonNull
  public final TextView textInvestorExperience;

  @NonNull
  public final TextView textQuestion;

  /**
   * Nested binding for the included title layout, so its inner views are reached as titleLayout's
   * fields rather than looked up again here.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Only stores the references; all lookups and null checks have already happened in bind, which
   * is the sole caller.
   */
  private ActivityInvestorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView agreeProtocol, @NonNull TextView commit,
      @NonNull RelativeLayout containerAsset, @NonNull RelativeLayout containerExperience,
      @NonNull View dividerAsset, @NonNull View dividerExperience, @NonNull ImageView iconFileAsset,
      @NonNull ImageView iconMoreAsset, @NonNull RelativeLayout layoutAsset,
      @NonNull LinearLayout layoutExampleFiles, @NonNull RelativeLayout layoutFileAsset,
      @NonNull RelativeLayout layoutInvestorExperience, @NonNull LinearLayout layoutProtocol,
      @NonNull TextView protocol, @NonNull TextView textAsset, @NonNull TextView textAssetDesc1,
      @NonNull TextView textAssetDesc2, @NonNull TextView textAssetDesc3,
      @NonNull TextView textAssetDesc4, @NonNull TextView textAssetTag,
      @NonNull TextView textExample, @NonNull TextView textExperienceDesc1,
      @NonNull TextView textExperienceDesc2, @NonNull TextView textExperienceTag,
      @NonNull TextView textInvestorDesc, @NonNull TextView textInvestorExperience,
      @NonNull TextView textQuestion, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.agreeProtocol = agreeProtocol;
    this.commit = commit;
    this.containerAsset = containerAsset;
    this.containerExperience = containerExperience;
    this.dividerAsset = dividerAsset;
    this.dividerExperience = dividerExperience;
    this.iconFileAsset = iconFileAsset;
    this.iconMoreAsset = iconMoreAsset;
    this.layoutAsset = layoutAsset;
    this.layoutExampleFiles = layoutExampleFiles;
    this.layoutFileAsset = layoutFileAsset;
    this.layoutInvestorExperience = layoutInvestorExperience;
    this.layoutProtocol = layoutProtocol;
    this.protocol = protocol;
    this.textAsset = textAsset;
    this.textAssetDesc1 = textAssetDesc1;
    this.textAssetDesc2 = textAssetDesc2;
    this.textAssetDesc3 = textAssetDesc3;
    this.textAssetDesc4 = textAssetDesc4;
    this.textAssetTag = textAssetTag;
    this.textExample = textExample;
    this.textExperienceDesc1 = textExperienceDesc1;
    this.textExperienceDesc2 = textExperienceDesc2;
    this.textExperienceTag = textExperienceTag;
    this.textInvestorDesc = textInvestorDesc;
    this.textInvestorExperience = textInvestorExperience;
    this.textQuestion = textQuestion;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the root passed to bind, which is the view an activity would hand to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root comes back detached and its layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityInvestorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is then called on it directly
   * with no null check.
   */
  @NonNull
  public static ActivityInvestorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root; with
    // true, LayoutInflater would return the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_investor, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the result the same as inflating into the parent,
      // while root still points at the layout's top view.
      parent.addView(root);
    }
    // Both inflate overloads finish here, so a layout missing any expected ID fails the same way
    // as a direct bind call.
    return bind(root);
  }

  /**
   * Every lookup must succeed; there is no optional view in this layout, so any absent ID makes
   * the whole bind fail rather than leaving a field null.
   */
  @NonNull
  public static ActivityInvestorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that was not found
    // and the error message can name it.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and lands on the
    // error path below, with no flag variable needed.
    missingId: {
      id = R.id.agree_protocol;
      // Searches the descendants of rootView by ID and returns the view already typed to the local
      // variable's class, or null when nothing matches.
      ImageView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.container_asset;
      RelativeLayout containerAsset = ViewBindings.findChildViewById(rootView, id);
      if (containerAsset == null) {
        break missingId;
      }

      id = R.id.container_experience;
      RelativeLayout containerExperience = ViewBindings.findChildViewById(rootView, id);
      if (containerExperience == null) {
        break missingId;
      }

      id = R.id.divider_asset;
      View dividerAsset = ViewBindings.findChildViewById(rootView, id);
      if (dividerAsset == null) {
        break missingId;
      }

      id = R.id.divider_experience;
      View dividerExperience = ViewBindings.findChildViewById(rootView, id);
      if (dividerExperience == null) {
        break missingId;
      }

      id = R.id.icon_file_asset;
      ImageView iconFileAsset = ViewBindings.findChildViewById(rootView, id);
      if (iconFileAsset == null) {
        break missingId;
      }

      id = R.id.icon_more_asset;
      ImageView iconMoreAsset = ViewBindings.findChildViewById(rootView, id);
      if (iconMoreAsset == null) {
        break missingId;
      }

      id = R.id.layout_asset;
      RelativeLayout layoutAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsset == null) {
        break missingId;
      }

      id = R.id.layout_example_files;
      LinearLayout layoutExampleFiles = ViewBindings.findChildViewById(rootView, id);
      if (layoutExampleFiles == null) {
        break missingId;
      }

      id = R.id.layout_file_asset;
      RelativeLayout layoutFileAsset = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileAsset == null) {
        break missingId;
      }

      id = R.id.layout_investor_experience;
      RelativeLayout layoutInvestorExperience = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvestorExperience == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.text_asset;
      TextView textAsset = ViewBindings.findChildViewById(rootView, id);
      if (textAsset == null) {
        break missingId;
      }

      id = R.id.text_asset_desc1;
      TextView textAssetDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetDesc1 == null) {
        break missingId;
      }

      id = R.id.text_asset_desc2;
      TextView textAssetDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetDesc2 == null) {
        break missingId;
      }

      id = R.id.text_asset_desc3;
      TextView textAssetDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetDesc3 == null) {
        break missingId;
      }

      id = R.id.text_asset_desc4;
      TextView textAssetDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (textAssetDesc4 == null) {
        break missingId;
      }

      id = R.id.text_asset_tag;
      TextView textAssetTag = ViewBindings.findChildViewById(rootView, id);
      if (textAssetTag == null) {
        break missingId;
      }

      id = R.id.text_example;
      TextView textExample = ViewBindings.findChildViewById(rootView, id);
      if (textExample == null) {
        break missingId;
      }

      id = R.id.text_experience_desc1;
      TextView textExperienceDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textExperienceDesc1 == null) {
        break missingId;
      }

      id = R.id.text_experience_desc2;
      TextView textExperienceDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (textExperienceDesc2 == null) {
        break missingId;
      }

      id = R.id.text_experience_tag;
      TextView textExperienceTag = ViewBindings.findChildViewById(rootView, id);
      if (textExperienceTag == null) {
        break missingId;
      }

      id = R.id.text_investor_desc;
      TextView textInvestorDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInvestorDesc == null) {
        break missingId;
      }

      id = R.id.text_investor_experience;
      TextView textInvestorExperience = ViewBindings.findChildViewById(rootView, id);
      if (textInvestorExperience == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because the title section is an included layout whose root type
      // is handled by TitleLayoutBinding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Binds the inner views of the title section; if one of them is absent, that nested bind can
      // fail too, before this binding is built.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Casting the root assumes the layout's top element is a RelativeLayout; a different root
      // type would raise ClassCastException here, not the missing-ID error.
      return new ActivityInvestorBinding((RelativeLayout) rootView, agreeProtocol, commit,
          containerAsset, containerExperience, dividerAsset, dividerExperience, iconFileAsset,
          iconMoreAsset, layoutAsset, layoutExampleFiles, layoutFileAsset,
          layoutInvestorExperience, layoutProtocol, protocol, textAsset, textAssetDesc1,
          textAssetDesc2, textAssetDesc3, textAssetDesc4, textAssetTag, textExample,
          textExperienceDesc1, textExperienceDesc2, textExperienceTag, textInvestorDesc,
          textInvestorExperience, textQuestion, binding_titleLayout);
    }
    // Reached only through a break; getResourceName turns the numeric ID into package:type/entry
    // form, so if text_question were the first absent view the name would end in id/text_question.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so that a layout which no longer matches this binding fails
    // at bind time, not later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
