/*
 * Binds the views of the activity_investor_result layout, whose root is a LinearLayout, to final
 * fields, along with a nested binding for its included title layout. inflate builds the tree and
 * calls bind, which looks up the ids from container through title_layout in a fixed order. bind
 * gives up at the first absent id and throws a NullPointerException that carries that id's
 * resource name. Otherwise the found views go to the private constructor.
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

public final class ActivityInvestorResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * container and container1 are separate ids, as are textMaterial and textMaterial1; bind
     * checks each one on its own, so both members of each pair must be present.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RelativeLayout container1;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout layoutStatus;

    @NonNull
    public final TextView startAuth;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView textMaterial;

    @NonNull
    public final TextView textMaterial1;

    /**
     * A nested binding built from the included title view, so the title's children are reached
     * through it rather than through fields here.
     */
    @NonNull
    public final TitleLayoutBinding titleLayout;

    /**
     * Private so that only bind creates instances, which guarantees every field was found before
     * construction.
     */
    private ActivityInvestorResultBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout container, @NonNull RelativeLayout container1,
            @NonNull ImageView icon, @NonNull RelativeLayout layoutStatus,
            @NonNull TextView startAuth, @NonNull TextView status,
            @NonNull TextView textMaterial, @NonNull TextView textMaterial1,
            @NonNull TitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.container = container;
        this.container1 = container1;
        this.icon = icon;
        this.layoutStatus = layoutStatus;
        this.startAuth = startAuth;
        this.status = status;
        this.textMaterial = textMaterial;
        this.textMaterial1 = textMaterial1;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInvestorResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvestorResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's root; the parent only
        // shapes its layout parameters.
        View root = inflater.inflate(R.layout.activity_investor_result, parent, false);
        // Manual attaching means attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvestorResultBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break leaves it pointing at the absent view for the
        // error message below.
        missingId: {
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // If container1 is absent, container has been found, id becomes R.id.container1, and
            // the message names container1 even when later ids are also missing.
            id = R.id.container1;
            RelativeLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.layout_status;
            RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.start_auth;
            TextView startAuth = ViewBindings.findChildViewById(rootView, id);
            if (startAuth == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.text_material;
            TextView textMaterial = ViewBindings.findChildViewById(rootView, id);
            if (textMaterial == null) {
                break missingId;
            }

            id = R.id.text_material1;
            TextView textMaterial1 = ViewBindings.findChildViewById(rootView, id);
            if (textMaterial1 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Wrapping happens only after all other required views were found, since this lookup
            // comes last.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            // Requires the layout root to be a LinearLayout, matching getRoot's return type.
            return new ActivityInvestorResultBinding((LinearLayout) rootView, container, container1,
                    icon, layoutStatus, startAuth, status, textMaterial, textMaterial1,
                    binding_titleLayout);
        }
        // Converts the int id into a package:type/entry name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
