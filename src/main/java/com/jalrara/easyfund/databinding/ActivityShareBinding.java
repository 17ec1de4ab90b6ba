/*
 * Gives typed, non-null access to the views of the activity_share layout, whose root is a
 * LinearLayout. Callers either inflate the layout through an inflate overload, which always ends
 * in bind, or call bind on a view tree they already have. bind looks up each child view by ID in a
 * fixed order and stops at the first absent one with a NullPointerException naming it, so a
 * returned instance holds every view. The included title bar is wrapped in its own
 * TitleLayoutBinding rather than kept as a plain View. All fields are final, so an instance never
 * changes after bind builds it.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout only after all lookups pass, so a root of
   * another type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView confirmUnion;

  @NonNull
  public final RelativeLayout contentMyInviteCode;

  @NonNull
  public final RelativeLayout contentMyInviteFriend;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ImageView dividerInviteDesc;

  @NonNull
  public final ImageView dividerInviteFriend;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutMyInviteCode;

  @NonNull
  public final RelativeLayout layoutMyInviteFriend;

  /**
   * Kept as a plain View because bind asks for no narrower type at middle_anchor, so any widget
   * class placed there in the layout is accepted.
   */
  @NonNull
  public final View middleAnchor;

  @NonNull
  public final TextView myInviteCode;

  @NonNull
  public final TextView myInviteCodeIndicator;

  @NonNull
  public final TextView myInviteFriend;

  @NonNull
  public final TextView myInviteFriendIndicator;

  /**
   * Typed as the com.makeramen RoundedImageView, so the element at profile must be that class or a
   * subclass, or the generic lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView profile;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView saveImage;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView textInviteCode;

  @NonNull
  public final TextView textInviteDesc;

  @NonNull
  public final TextView titleInviteFriend;

  /**
   * Nested binding for the included title bar; the views inside it are reached through this
   * object, not as fields of this class.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userVerifyStatus;

  /**
   * Only stores references; every lookup and null check has already happened in bind before this
   * runs.
   */
  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull TextView confirmUnion, @NonNull RelativeLayout contentMyInviteCode,
      @NonNull RelativeLayout contentMyInviteFriend, @NonNull TextView copy,
      @NonNull ImageView dividerInviteDesc, @NonNull ImageView dividerInviteFriend,
      @NonNull EditText inputCode, @NonNull LinearLayout layoutCode,
      @NonNull RelativeLayout layoutMyInviteCode, @NonNull RelativeLayout layoutMyInviteFriend,
      @NonNull View middleAnchor, @NonNull TextView myInviteCode,
      @NonNull TextView myInviteCodeIndicator, @NonNull TextView myInviteFriend,
      @NonNull TextView myInviteFriendIndicator, @NonNull RoundedImageView profile,
      @NonNull ImageView qrCode, @NonNull TextView saveImage, @NonNull TextView share,
      @NonNull TextView textInviteCode, @NonNull TextView textInviteDesc,
      @NonNull TextView titleInviteFriend, @NonNull TitleLayoutBinding titleLayout,
      @NonNull TextView userName, @NonNull TextView userVerifyStatus) {
    this.rootView = rootView;
    this.code = code;
    this.confirmUnion = confirmUnion;
    this.contentMyInviteCode = contentMyInviteCode;
    this.contentMyInviteFriend = contentMyInviteFriend;
    this.copy = copy;
    this.dividerInviteDesc = dividerInviteDesc;
    this.dividerInviteFriend = dividerInviteFriend;
    this.inputCode = inputCode;
    this.layoutCode = layoutCode;
    this.layoutMyInviteCode = layoutMyInviteCode;
    this.layoutMyInviteFriend = layoutMyInviteFriend;
    this.middleAnchor = middleAnchor;
    this.myInviteCode = myInviteCode;
    this.myInviteCodeIndicator = myInviteCodeIndicator;
    this.myInviteFriend = myInviteFriend;
    this.myInviteFriendIndicator = myInviteFriendIndicator;
    this.profile = profile;
    this.qrCode = qrCode;
    this.saveImage = saveImage;
    this.share = share;
    this.textInviteCode = textInviteCode;
    this.textInviteDesc = textInviteDesc;
    this.titleInviteFriend = titleInviteFriend;
    this.titleLayout = titleLayout;
    this.userName = userName;
    this.userVerifyStatus = userVerifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, the LinearLayout at the top of activity_share.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() in a window or view group itself.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards, because attaching
    // during inflate would return the parent instead of the layout's own root, which bind needs;
    // parent is still passed so the inflater can build layout params that fit it.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // attachToParent true needs a non-null parent: with a null parent the addView call below
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the descendants of rootView, so rootView itself cannot supply any of
   * these IDs.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path below, leaving id set to the ID that failed.
    missingId: {
      // Lookups run alphabetically by resource name, so when several views are missing only the
      // first in this order is reported, e.g. with both code and copy absent the message names
      // code.
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.confirm_union;
      TextView confirmUnion = ViewBindings.findChildViewById(rootView, id);
      if (confirmUnion == null) {
        break missingId;
      }

      id = R.id.content_my_invite_code;
      RelativeLayout contentMyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (contentMyInviteCode == null) {
        break missingId;
      }

      id = R.id.content_my_invite_friend;
      RelativeLayout contentMyInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (contentMyInviteFriend == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.divider_invite_desc;
      ImageView dividerInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (dividerInviteDesc == null) {
        break missingId;
      }

      id = R.id.divider_invite_friend;
      ImageView dividerInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (dividerInviteFriend == null) {
        break missingId;
      }

      id = R.id.input_code;
      EditText inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_my_invite_code;
      RelativeLayout layoutMyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyInviteCode == null) {
        break missingId;
      }

      id = R.id.layout_my_invite_friend;
      RelativeLayout layoutMyInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyInviteFriend == null) {
        break missingId;
      }

      id = R.id.middle_anchor;
      View middleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (middleAnchor == null) {
        break missingId;
      }

      id = R.id.my_invite_code;
      TextView myInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (myInviteCode == null) {
        break missingId;
      }

      id = R.id.my_invite_code_indicator;
      TextView myInviteCodeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myInviteCodeIndicator == null) {
        break missingId;
      }

      id = R.id.my_invite_friend;
      TextView myInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (myInviteFriend == null) {
        break missingId;
      }

      id = R.id.my_invite_friend_indicator;
      TextView myInviteFriendIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myInviteFriendIndicator == null) {
        break missingId;
      }

      id = R.id.profile;
      RoundedImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.save_image;
      TextView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text_invite_code;
      TextView textInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (textInviteCode == null) {
        break missingId;
      }

      id = R.id.text_invite_desc;
      TextView textInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (textInviteDesc == null) {
        break missingId;
      }

      id = R.id.title_invite_friend;
      TextView titleInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (titleInviteFriend == null) {
        break missingId;
      }

      // title_layout is fetched as a plain View because it is only handed on to
      // TitleLayoutBinding.bind, which resolves the views inside it.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the nested binding is kept and passed to the constructor; the raw title View is not
      // stored.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_verify_status;
      TextView userVerifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (userVerifyStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast assumes rootView is the
      // top-level LinearLayout of activity_share.
      return new ActivityShareBinding((LinearLayout) rootView, code, confirmUnion,
          contentMyInviteCode, contentMyInviteFriend, copy, dividerInviteDesc, dividerInviteFriend,
          inputCode, layoutCode, layoutMyInviteCode, layoutMyInviteFriend, middleAnchor,
          myInviteCode, myInviteCodeIndicator, myInviteFriend, myInviteFriendIndicator, profile,
          qrCode, saveImage, share, textInviteCode, textInviteDesc, titleInviteFriend,
          binding_titleLayout, userName, userVerifyStatus);
    }
    // getResourceName gives the full package:type/entry form, e.g. "com.jalrara.easyfund:id/code"
    // when R.id.code is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException even though no null was dereferenced, so
    // callers that want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
