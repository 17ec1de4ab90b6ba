/*
 * Collects typed references to the views of the add-card screen layout, plus a nested binding for
 * its title bar, so screen code can reach each widget without its own ID lookups. The inflate
 * methods turn the layout resource into a view tree and pass its root to bind. bind finds each
 * required child by ID in a fixed sequence and calls the private constructor only when every
 * lookup succeeds. The first ID that cannot be found ends the search and becomes a
 * NullPointerException naming that ID. All fields are final, so a binding keeps pointing at the
 * views that existed when bind ran, and callers reach the top of the tree through getRoot.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot and get this
 * screen's top-level RelativeLayout without knowing the concrete binding type.
 */
public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView agreeProtocol;

  @NonNull
  public final TextView bankAndCard;

  @NonNull
  public final TextView bankCardTip;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bindCardDesc;

  @NonNull
  public final EditText cardBranch;

  @NonNull
  public final TextView cardBranchDesc;

  @NonNull
  public final TextView cardCity;

  @NonNull
  public final EditText cardNo;

  @NonNull
  public final EditText code;

  @NonNull
  public final ImageView iconViewMore;

  @NonNull
  public final ImageView imageCardBack;

  @NonNull
  public final ImageView imageCardFront;

  @NonNull
  public final RelativeLayout layoutAccountName;

  @NonNull
  public final RelativeLayout layoutBankCity;

  @NonNull
  public final RelativeLayout layoutBankInfo;

  @NonNull
  public final RelativeLayout layoutBindCard;

  @NonNull
  public final RelativeLayout layoutBranch;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final RelativeLayout layoutCardBack;

  @NonNull
  public final RelativeLayout layoutCardFront;

  @NonNull
  public final RelativeLayout layoutCardNo;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutMobile;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView obtainCode;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView searchBranch;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textCardBack;

  @NonNull
  public final TextView textCardBranch;

  @NonNull
  public final TextView textCardFront;

  @NonNull
  public final TextView textCardNo;

  @NonNull
  public final TextView textMobile;

  @NonNull
  public final TextView textViewBanks;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private so that bind is the only way to build an instance; bind calls it only after every
   * lookup has returned a non-null view, which is what makes the NonNull annotations on the public
   * fields hold.
   */
  private ActivityAddCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountName,
      @NonNull ImageView agreeProtocol, @NonNull TextView bankAndCard, @NonNull TextView bankCardTip,
      @NonNull ImageView bankLogo, @NonNull TextView bankName, @NonNull TextView bindCardDesc,
      @NonNull EditText cardBranch,
      @NonNull TextView cardBranchDesc, @NonNull TextView cardCity, @NonNull EditText cardNo,
      @NonNull EditText code, @NonNull ImageView iconViewMore, @NonNull ImageView imageCardBack,
      @NonNull ImageView imageCardFront, @NonNull RelativeLayout layoutAccountName,
      @NonNull RelativeLayout layoutBankCity, @NonNull RelativeLayout layoutBankInfo,
      @NonNull RelativeLayout layoutBindCard, @NonNull RelativeLayout layoutBranch,
      @NonNull LinearLayout layoutButton, @NonNull RelativeLayout layoutCard,
      @NonNull RelativeLayout layoutCardBack, @NonNull RelativeLayout layoutCardFront,
      @NonNull RelativeLayout layoutCardNo, @NonNull RelativeLayout layoutCode,
      @NonNull RelativeLayout layoutMobile, @NonNull LinearLayout layoutProtocol,
      @NonNull EditText mobile, @NonNull TextView next, @NonNull TextView obtainCode,
      @NonNull TextView protocol, @NonNull ScrollView scrollView, @NonNull TextView searchBranch,
      @NonNull TextView textAccountName, @NonNull TextView textCard,
      @NonNull TextView textCardBack, @NonNull TextView textCardBranch,
      @NonNull TextView textCardFront, @NonNull TextView textCardNo, @NonNull TextView textMobile,
      @NonNull TextView textViewBanks, @NonNull TitleLayoutBinding titleLayout) {
    // Plain field copies with no checks of their own; correctness depends on bind passing the
    // arguments in exactly this parameter order, since many neighbouring parameters share a type
    // and a swap would still compile.
    this.rootView = rootView;
    this.accountName = accountName;
    this.agreeProtocol = agreeProtocol;
    this.bankAndCard = bankAndCard;
    this.bankCardTip = bankCardTip;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.bindCardDesc = bindCardDesc;
    this.cardBranch = cardBranch;
    this.cardBranchDesc = cardBranchDesc;
    this.cardCity = cardCity;
    this.cardNo = cardNo;
    this.code = code;
    this.iconViewMore = iconViewMore;
    this.imageCardBack = imageCardBack;
    this.imageCardFront = imageCardFront;
    this.layoutAccountName = layoutAccountName;
    this.layoutBankCity = layoutBankCity;
    this.layoutBankInfo = layoutBankInfo;
    this.layoutBindCard = layoutBindCard;
    this.layoutBranch = layoutBranch;
    this.layoutButton = layoutButton;
    this.layoutCard = layoutCard;
    this.layoutCardBack = layoutCardBack;
    this.layoutCardFront = layoutCardFront;
    this.layoutCardNo = layoutCardNo;
    this.layoutCode = layoutCode;
    this.layoutMobile = layoutMobile;
    this.layoutProtocol = layoutProtocol;
    this.mobile = mobile;
    this.next = next;
    this.obtainCode = obtainCode;
    this.protocol = protocol;
    this.scrollView = scrollView;
    this.searchBranch = searchBranch;
    this.textAccountName = textAccountName;
    this.textCard = textCard;
    this.textCardBack = textCardBack;
    this.textCardBranch = textCardBranch;
    this.textCardFront = textCardFront;
    this.textCardNo = textCardNo;
    this.textMobile = textMobile;
    this.textViewBanks = textViewBanks;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root directly and does no new lookup, so repeated calls give the same
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the layout's top-level layout parameters are not
    // resolved against any container; use the three-argument form when the view will sit inside a
    // known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout parameters are built for it, and attaching is then done by
    // hand. When attachToParent is true, parent must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required ID is missing, the exception
    // propagates with the new view already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, which the error path turns into a name.
    int id;
    // Each break leaves this block, skips the return, and falls through to the throw below. For
    // example, if bank_logo is absent, the four views already found are discarded, and id holds
    // R.id.bank_logo when the message is built.
    missingId: {
      id = R.id.account_name;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // ID. The result is assigned straight to a typed local, so a view of the wrong widget class
      // under this ID raises a ClassCastException here, not the missing-ID exception.
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.agree_protocol;
      ImageView agreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (agreeProtocol == null) {
        break missingId;
      }

      id = R.id.bank_and_card;
      TextView bankAndCard = ViewBindings.findChildViewById(rootView, id);
      if (bankAndCard == null) {
        break missingId;
      }

      id = R.id.bank_card_tip;
      TextView bankCardTip = ViewBindings.findChildViewById(rootView, id);
      if (bankCardTip == null) {
        break missingId;
      }

      id = R.id.bank_logo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bind_card_desc;
      TextView bindCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindCardDesc == null) {
        break missingId;
      }

      id = R.id.card_branch;
      EditText cardBranch = ViewBindings.findChildViewById(rootView, id);
      if (cardBranch == null) {
        break missingId;
      }

      id = R.id.card_branch_desc;
      TextView cardBranchDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardBranchDesc == null) {
        break missingId;
      }

      id = R.id.card_city;
      TextView cardCity = ViewBindings.findChildViewById(rootView, id);
      if (cardCity == null) {
        break missingId;
      }

      id = R.id.card_no;
      EditText cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.icon_view_more;
      ImageView iconViewMore = ViewBindings.findChildViewById(rootView, id);
      if (iconViewMore == null) {
        break missingId;
      }

      id = R.id.image_card_back;
      ImageView imageCardBack = ViewBindings.findChildViewById(rootView, id);
      if (imageCardBack == null) {
        break missingId;
      }

      id = R.id.image_card_front;
      ImageView imageCardFront = ViewBindings.findChildViewById(rootView, id);
      if (imageCardFront == null) {
        break missingId;
      }

      id = R.id.layout_account_name;
      RelativeLayout layoutAccountName = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountName == null) {
        break missingId;
      }

      id = R.id.layout_bank_city;
      RelativeLayout layoutBankCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankCity == null) {
        break missingId;
      }

      id = R.id.layout_bank_info;
      RelativeLayout layoutBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankInfo == null) {
        break missingId;
      }

      id = R.id.layout_bind_card;
      RelativeLayout layoutBindCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindCard == null) {
        break missingId;
      }

      id = R.id.layout_branch;
      RelativeLayout layoutBranch = ViewBindings.findChildViewById(rootView, id);
      if (layoutBranch == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_card;
      RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_card_back;
      RelativeLayout layoutCardBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardBack == null) {
        break missingId;
      }

      id = R.id.layout_card_front;
      RelativeLayout layoutCardFront = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardFront == null) {
        break missingId;
      }

      id = R.id.layout_card_no;
      RelativeLayout layoutCardNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNo == null) {
        break missingId;
      }

      id = R.id.layout_code;
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_mobile;
      RelativeLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.obtain_code;
      TextView obtainCode = ViewBindings.findChildViewById(rootView, id);
      if (obtainCode == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_branch;
      TextView searchBranch = ViewBindings.findChildViewById(rootView, id);
      if (searchBranch == null) {
        break missingId;
      }

      id = R.id.text_account_name;
      TextView textAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.text_card;
      TextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.text_card_back;
      TextView textCardBack = ViewBindings.findChildViewById(rootView, id);
      if (textCardBack == null) {
        break missingId;
      }

      id = R.id.text_card_branch;
      TextView textCardBranch = ViewBindings.findChildViewById(rootView, id);
      if (textCardBranch == null) {
        break missingId;
      }

      id = R.id.text_card_front;
      TextView textCardFront = ViewBindings.findChildViewById(rootView, id);
      if (textCardFront == null) {
        break missingId;
      }

      id = R.id.text_card_no;
      TextView textCardNo = ViewBindings.findChildViewById(rootView, id);
      if (textCardNo == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = ViewBindings.findChildViewById(rootView, id);
      if (textMobile == null) {
        break missingId;
      }

      id = R.id.text_view_banks;
      TextView textViewBanks = ViewBindings.findChildViewById(rootView, id);
      if (textViewBanks == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Fetched as a plain View because it is only handed on to TitleLayoutBinding.bind, which
      // performs its own typed lookups inside that subtree.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after all of this screen's own IDs have been found. A failure inside
      // TitleLayoutBinding.bind surfaces as that method's own exception, not through the missingId
      // path here.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the view given to bind to be a RelativeLayout, and it is checked only
      // after every child lookup has succeeded. The argument list must follow the constructor's
      // parameter order one for one.
      return new ActivityAddCardBinding((RelativeLayout) rootView, accountName, agreeProtocol,
          bankAndCard, bankCardTip, bankLogo, bankName, bindCardDesc, cardBranch, cardBranchDesc,
          cardCity, cardNo, code, iconViewMore, imageCardBack, imageCardFront, layoutAccountName,
          layoutBankCity, layoutBankInfo, layoutBindCard, layoutBranch, layoutButton, layoutCard,
          layoutCardBack, layoutCardFront, layoutCardNo, layoutCode, layoutMobile, layoutProtocol,
          mobile, next, obtainCode, protocol, scrollView, searchBranch, textAccountName, textCard,
          textCardBack, textCardBranch, textCardFront, textCardNo, textMobile, textViewBanks,
          binding_titleLayout);
    }
    // Turns the numeric ID into its full resource name for the message. For example, account_name
    // would read "com.jalrara.easyfund:id/account_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no partially filled binding is ever returned. Callers get
    // either a complete object or this exception, with the resource name appended to the fixed
    // prefix by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
