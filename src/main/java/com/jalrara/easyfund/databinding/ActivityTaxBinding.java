/*
 * Binds the views of the activity_tax layout to typed fields, so callers reach each child view
 * without repeated id lookups. Either inflate method builds the view tree and hands it to bind;
 * bind can also be called on a tree that was inflated elsewhere. bind looks up every required id
 * in a fixed order. It throws a NullPointerException naming the first id it cannot find; otherwise
 * it builds the instance through the private constructor. The title_layout child is wrapped in its
 * own TitleLayoutBinding, so its views are reached through the titleLayout field.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.MenuView;

/**
 * Instances do not change after construction: every field is final and is set once by the
 * constructor, and only bind calls that constructor.
 */
public final class ActivityTaxBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed only through getRoot, which returns
   * it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressBirth;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View divider;

  @NonNull
  public final MenuView layoutCertificateDate;

  @NonNull
  public final MenuView layoutFirstName;

  @NonNull
  public final MenuView layoutLastName;

  @NonNull
  public final MenuView layoutUserAddress;

  @NonNull
  public final EditText taxNo;

  @NonNull
  public final TextView textAddressBirth;

  @NonNull
  public final TextView textAddressBirthDesc;

  @NonNull
  public final TextView textAddressBirthDesc1;

  @NonNull
  public final TextView textTax;

  @NonNull
  public final TextView textTaxHave;

  @NonNull
  public final TextView textTaxNo;

  /**
   * A nested binding rather than a View: bind wraps the title_layout child with
   * TitleLayoutBinding.bind, so the title's views are fields of this object.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityTaxBinding(@NonNull LinearLayout rootView, @NonNull EditText addressBirth,
      @NonNull TextView confirm, @NonNull View divider,
      @NonNull MenuView layoutCertificateDate, @NonNull MenuView layoutFirstName,
      @NonNull MenuView layoutLastName, @NonNull MenuView layoutUserAddress,
      @NonNull EditText taxNo, @NonNull TextView textAddressBirth,
      @NonNull TextView textAddressBirthDesc, @NonNull TextView textAddressBirthDesc1,
      @NonNull TextView textTax, @NonNull TextView textTaxHave, @NonNull TextView textTaxNo,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.addressBirth = addressBirth;
    this.confirm = confirm;
    this.divider = divider;
    this.layoutCertificateDate = layoutCertificateDate;
    this.layoutFirstName = layoutFirstName;
    this.layoutLastName = layoutLastName;
    this.layoutUserAddress = layoutUserAddress;
    this.taxNo = taxNo;
    this.textAddressBirth = textAddressBirth;
    this.textAddressBirthDesc = textAddressBirthDesc;
    this.textAddressBirthDesc1 = textAddressBirthDesc1;
    this.textTax = textTax;
    this.textTaxHave = textTaxHave;
    this.textTaxNo = textTaxNo;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root gets no layout params from a parent,
   * and the caller attaches getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lets the inflater build layout params for the
    // root. Attaching is done below instead. When attachToParent is true, parent is dereferenced,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.activity_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step sets it before its lookup so that, after a break, it
    // still names the view that was not found.
    int id;
    // Labelled block used as one exit for any missing view. The first null lookup breaks out,
    // skipping the remaining lookups and the return, and control falls through to the throw below.
    missingId: {
      id = R.id.address_birth;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. The generic result is cast to the declared type, so a view of another type with this
      // id fails here with a ClassCastException.
      EditText addressBirth = ViewBindings.findChildViewById(rootView, id);
      if (addressBirth == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_certificate_date;
      MenuView layoutCertificateDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificateDate == null) {
        break missingId;
      }

      id = R.id.layout_first_name;
      MenuView layoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstName == null) {
        break missingId;
      }

      id = R.id.layout_last_name;
      MenuView layoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastName == null) {
        break missingId;
      }

      id = R.id.layout_user_address;
      MenuView layoutUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAddress == null) {
        break missingId;
      }

      id = R.id.tax_no;
      EditText taxNo = ViewBindings.findChildViewById(rootView, id);
      if (taxNo == null) {
        break missingId;
      }

      id = R.id.text_address_birth;
      TextView textAddressBirth = ViewBindings.findChildViewById(rootView, id);
      if (textAddressBirth == null) {
        break missingId;
      }

      id = R.id.text_address_birth_desc;
      TextView textAddressBirthDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAddressBirthDesc == null) {
        break missingId;
      }

      id = R.id.text_address_birth_desc1;
      TextView textAddressBirthDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (textAddressBirthDesc1 == null) {
        break missingId;
      }

      id = R.id.text_tax;
      TextView textTax = ViewBindings.findChildViewById(rootView, id);
      if (textTax == null) {
        break missingId;
      }

      id = R.id.text_tax_have;
      TextView textTaxHave = ViewBindings.findChildViewById(rootView, id);
      if (textTaxHave == null) {
        break missingId;
      }

      id = R.id.text_tax_no;
      TextView textTaxNo = ViewBindings.findChildViewById(rootView, id);
      if (textTaxNo == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View, because it is only passed on to TitleLayoutBinding.bind.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception thrown by TitleLayoutBinding.bind propagates as it is, without the
      // missing-id message below.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout's root element to be a LinearLayout. Any other root fails
      // here with a ClassCastException, even after every id was found.
      return new ActivityTaxBinding((LinearLayout) rootView, addressBirth, confirm, divider,
          layoutCertificateDate, layoutFirstName, layoutLastName, layoutUserAddress, taxNo,
          textAddressBirth, textAddressBirthDesc, textAddressBirthDesc1, textTax, textTaxHave,
          textTaxNo, binding_titleLayout);
    }
    // Reached only through a break. getResourceName returns "package:type/entry", e.g.
    // "com.jalrara.easyfund:id/tax_no", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
