/*
 * Holds typed references to the views of the activity_account_other layout: a LinearLayout root,
 * seven MenuView rows, text views for choosing and showing a date, a confirm text view and an
 * embedded title bar. inflate creates the tree from that layout and hands the root to bind. bind
 * looks up the twelve child ids in a fixed order, wraps the title bar in its own binding and
 * builds the object only when all are present. Otherwise it throws with the name of the first id
 * it could not find. All fields are assigned once in the private constructor.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.MenuView;

/**
 * Instances come only from bind, reached directly or through inflate, so no public field is ever
 * null on a returned object.
 */
public final class ActivityAccountOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseDate;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dateLongTime;

  /**
   * This field and the other layout fields are MenuView rows, not plain text views; what they show
   * depends on MenuView itself.
   */
  @NonNull
  public final MenuView layoutCertificateNo;

  @NonNull
  public final MenuView layoutCertificateType;

  @NonNull
  public final MenuView layoutUserAddress;

  @NonNull
  public final MenuView layoutUserEmail;

  @NonNull
  public final MenuView layoutUserMobile;

  @NonNull
  public final MenuView layoutUserName;

  @NonNull
  public final MenuView layoutUserOccupation;

  @NonNull
  public final TextView textCertificateDate;

  /**
   * This nested binding wraps the included title bar, so the title bar's own children are reached
   * through it and not through this class.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityAccountOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseDate, @NonNull TextView confirm, @NonNull TextView dateLongTime,
      @NonNull MenuView layoutCertificateNo, @NonNull MenuView layoutCertificateType,
      @NonNull MenuView layoutUserAddress, @NonNull MenuView layoutUserEmail,
      @NonNull MenuView layoutUserMobile, @NonNull MenuView layoutUserName,
      @NonNull MenuView layoutUserOccupation, @NonNull TextView textCertificateDate,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.chooseDate = chooseDate;
    this.confirm = confirm;
    this.dateLongTime = dateLongTime;
    this.layoutCertificateNo = layoutCertificateNo;
    this.layoutCertificateType = layoutCertificateType;
    this.layoutUserAddress = layoutUserAddress;
    this.layoutUserEmail = layoutUserEmail;
    this.layoutUserMobile = layoutUserMobile;
    this.layoutUserName = layoutUserName;
    this.layoutUserOccupation = layoutUserOccupation;
    this.textCertificateDate = textCertificateDate;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the returned root has no container layout
    // params and is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build the root's layout params; attaching
    // is done manually below, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in a fixed order from choose_date to title_layout. When several views are
    // missing, the error names the earliest one in this order; for example, with both confirm and
    // layout_user_email absent, it names confirm.
    missingId: {
      id = R.id.choose_date;
      TextView chooseDate = ViewBindings.findChildViewById(rootView, id);
      if (chooseDate == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date_long_time;
      TextView dateLongTime = ViewBindings.findChildViewById(rootView, id);
      if (dateLongTime == null) {
        break missingId;
      }

      id = R.id.layout_certificate_no;
      MenuView layoutCertificateNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificateNo == null) {
        break missingId;
      }

      id = R.id.layout_certificate_type;
      MenuView layoutCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificateType == null) {
        break missingId;
      }

      id = R.id.layout_user_address;
      MenuView layoutUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAddress == null) {
        break missingId;
      }

      id = R.id.layout_user_email;
      MenuView layoutUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserEmail == null) {
        break missingId;
      }

      id = R.id.layout_user_mobile;
      MenuView layoutUserMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserMobile == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      MenuView layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.layout_user_occupation;
      MenuView layoutUserOccupation = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserOccupation == null) {
        break missingId;
      }

      id = R.id.text_certificate_date;
      TextView textCertificateDate = ViewBindings.findChildViewById(rootView, id);
      if (textCertificateDate == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is bound last, only after all eleven other children were found, and the
      // result is stored in place of the raw view.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the supplied root to be a LinearLayout; a root of any other type throws
      // ClassCastException at this point, even when every lookup succeeded.
      return new ActivityAccountOtherBinding((LinearLayout) rootView, chooseDate, confirm,
          dateLongTime, layoutCertificateNo, layoutCertificateType, layoutUserAddress,
          layoutUserEmail, layoutUserMobile, layoutUserName, layoutUserOccupation,
          textCertificateDate, binding_titleLayout);
    }
    // This is reached only by break, so id is the first missing id. getResourceName turns it into
    // package:type/entry form, such as package:id/confirm, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
