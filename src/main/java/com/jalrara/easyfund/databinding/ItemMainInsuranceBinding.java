/*
 * Binds the item_main_insurance layout to six typed children under a RelativeLayout root. inflate
 * reads the resource, attaches to a parent only on request, and always passes the item's own root
 * to bind. bind checks the children in a fixed order and builds the binding only once all six are
 * found. The result holds direct references, so callers reach the icon and text views without
 * further lookups.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ItemMainInsuranceBinding implements ViewBinding {
  /**
   * Private so the root is reached through getRoot, which keeps its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconMainInsurance;

  @NonNull
  public final TextView insuranceAppointment;

  @NonNull
  public final TextView textInsurance;

  @NonNull
  public final TextView textInsuranceDesc;

  @NonNull
  public final TextView textInsuranceTag;

  @NonNull
  public final TextView textInsuranceTag1;

  private ItemMainInsuranceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconMainInsurance, @NonNull TextView insuranceAppointment,
      @NonNull TextView textInsurance, @NonNull TextView textInsuranceDesc,
      @NonNull TextView textInsuranceTag, @NonNull TextView textInsuranceTag1) {
    this.rootView = rootView;
    this.iconMainInsurance = iconMainInsurance;
    this.insuranceAppointment = insuranceAppointment;
    this.textInsurance = textInsurance;
    this.textInsuranceDesc = textInsuranceDesc;
    this.textInsuranceTag = textInsuranceTag;
    this.textInsuranceTag1 = textInsuranceTag1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the item root; parent
    // only supplies layout params until addView runs below.
    View root = inflater.inflate(R.layout.item_main_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainInsuranceBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Checks run icon_main_insurance, insurance_appointment, text_insurance, text_insurance_desc,
    // text_insurance_tag, then text_insurance_tag1. With text_insurance absent, the first two pass
    // and the error names text_insurance.
    missingId: {
      id = R.id.icon_main_insurance;
      ImageView iconMainInsurance = ViewBindings.findChildViewById(rootView, id);
      if (iconMainInsurance == null) {
        break missingId;
      }

      id = R.id.insurance_appointment;
      TextView insuranceAppointment = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAppointment == null) {
        break missingId;
      }

      id = R.id.text_insurance;
      TextView textInsurance = ViewBindings.findChildViewById(rootView, id);
      if (textInsurance == null) {
        break missingId;
      }

      id = R.id.text_insurance_desc;
      TextView textInsuranceDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceDesc == null) {
        break missingId;
      }

      id = R.id.text_insurance_tag;
      TextView textInsuranceTag = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceTag == null) {
        break missingId;
      }

      id = R.id.text_insurance_tag1;
      TextView textInsuranceTag1 = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceTag1 == null) {
        break missingId;
      }

      // Every field is non-null here because each null result left the block before this line.
      return new ItemMainInsuranceBinding((RelativeLayout) rootView, iconMainInsurance,
          insuranceAppointment, textInsurance, textInsuranceDesc, textInsuranceTag,
          textInsuranceTag1);
    }
    // The thrown message holds the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
