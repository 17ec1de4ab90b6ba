/*
 * Gives typed references to the views of the layout inflated from R.layout.activity_bind_mobile,
 * whose root is a RelativeLayout. The inflate overloads create the tree and pass its root to bind.
 * bind checks four ids and throws with the name of the first one missing. The title_layout view is
 * wrapped in a TitleLayoutBinding.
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

public final class ActivityBindMobileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layoutMobile;

    @NonNull
    public final TextView mobile;

    @NonNull
    public final TitleLayoutBinding titleLayout;

    @NonNull
    public final TextView update;

    private ActivityBindMobileBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutMobile, @NonNull TextView mobile,
            @NonNull TitleLayoutBinding titleLayout, @NonNull TextView update) {
        this.rootView = rootView;
        this.layoutMobile = layoutMobile;
        this.mobile = mobile;
        this.titleLayout = titleLayout;
        this.update = update;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the new root, not the parent, reaches bind; attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the two bindings above, this one wraps the title before the last lookup, so the
     * checks run in the order layout_mobile, mobile, title_layout, update.
     */
    @NonNull
    public static ActivityBindMobileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        missingId: {
            id = R.id.layout_mobile;
            RelativeLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
            if (layoutMobile == null) {
                break missingId;
            }

            id = R.id.mobile;
            TextView mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs before update is looked up, so anything this call raises comes ahead of a
            // report that update is missing.
            TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

            id = R.id.update;
            TextView update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all four lookups succeed.
            return new ActivityBindMobileBinding((RelativeLayout) rootView, layoutMobile, mobile,
                    binding_titleLayout, update);
        }
        // Turns the integer id into its full resource name, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
