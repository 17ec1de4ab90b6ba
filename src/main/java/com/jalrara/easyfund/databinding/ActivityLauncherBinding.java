/*
 * Binds the three views of the activity_launcher layout, whose root is a RelativeLayout, to final
 * fields. These are a GifImageView from the pl.droidsonroids.gif library, an ImageView and a
 * TextView. inflate builds the tree and calls bind, which looks up icon, image and remain in that
 * order. bind throws a NullPointerException naming the first of those ids it cannot find.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as GifImageView, so the view at icon must be that class or a subclass; a plain
     * ImageView there fails the cast in bind.
     */
    @NonNull
    public final GifImageView icon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView remain;

    private ActivityLauncherBinding(@NonNull RelativeLayout rootView, @NonNull GifImageView icon,
            @NonNull ImageView image, @NonNull TextView remain) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.remain = remain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this returns the layout's root view; attaching, if
        // asked for, is done by the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            GifImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.remain;
            TextView remain = ViewBindings.findChildViewById(rootView, id);
            if (remain == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; this layout has no
            // included layouts, so no nested binding is built.
            return new ActivityLauncherBinding((RelativeLayout) rootView, icon, image, remain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
