/*
 * Gives typed references to the views of the layout inflated from R.layout.activity_bank_detail,
 * whose root is a LinearLayout. Both inflate overloads create the tree and pass its root to bind.
 * bind runs eight lookups in a fixed order and throws, naming the first missing id. Two views are
 * the app's MenuView, one is a RoundedImageView from an outside library, and title_layout is
 * wrapped in a nested TitleLayoutBinding.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.widget.MenuView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBankDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bankDesc;

    @NonNull
    public final RelativeLayout layoutCard;

    /**
     * Typed as MenuView, so the view with id layout_limit must be of that class, or its lookup in
     * bind throws ClassCastException; the same holds for layoutRemoveBinding.
     */
    @NonNull
    public final MenuView layoutLimit;

    @NonNull
    public final FrameLayout layoutLogo;

    @NonNull
    public final MenuView layoutRemoveBinding;

    /**
     * Typed as the library's RoundedImageView, not ImageView, so the layout must declare that
     * exact class or a subclass for the id logo.
     */
    @NonNull
    public final RoundedImageView logo;

    @NonNull
    public final TextView tag;

    @NonNull
    public final TitleLayoutBinding titleLayout;

    private ActivityBankDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView bankDesc,
            @NonNull RelativeLayout layoutCard, @NonNull MenuView layoutLimit,
            @NonNull FrameLayout layoutLogo, @NonNull MenuView layoutRemoveBinding,
            @NonNull RoundedImageView logo, @NonNull TextView tag, @NonNull TitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.bankDesc = bankDesc;
        this.layoutCard = layoutCard;
        this.layoutLimit = layoutLimit;
        this.layoutLogo = layoutLogo;
        this.layoutRemoveBinding = layoutRemoveBinding;
        this.logo = logo;
        this.tag = tag;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root rather than the parent;
        // the parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_bank_detail, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * title_layout is checked last here. For example, if both tag and title_layout are absent, the
     * message names tag.
     */
    @NonNull
    public static ActivityBankDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.bank_desc;
            TextView bankDesc = ViewBindings.findChildViewById(rootView, id);
            if (bankDesc == null) {
                break missingId;
            }

            id = R.id.layout_card;
            RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutCard == null) {
                break missingId;
            }

            id = R.id.layout_limit;
            MenuView layoutLimit = ViewBindings.findChildViewById(rootView, id);
            if (layoutLimit == null) {
                break missingId;
            }

            id = R.id.layout_logo;
            FrameLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogo == null) {
                break missingId;
            }

            id = R.id.layout_remove_binding;
            MenuView layoutRemoveBinding = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemoveBinding == null) {
                break missingId;
            }

            id = R.id.logo;
            RoundedImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // The cast to LinearLayout comes after all lookups, so a missing view is reported
            // ahead of a root of the wrong class.
            return new ActivityBankDetailBinding((LinearLayout) rootView, bankDesc, layoutCard,
                    layoutLimit, layoutLogo, layoutRemoveBinding, logo, tag, binding_titleLayout);
        }
        // Gives a name like com.jalrara.easyfund:id/tag for the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
