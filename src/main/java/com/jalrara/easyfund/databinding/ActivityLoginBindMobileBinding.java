/*
 * Binds the views of the activity_login_bind_mobile layout, whose root is a FrameLayout, to final
 * fields: three EditTexts, a RelativeLayout, an ImageView and several TextViews. inflate builds
 * the tree and hands its root to bind. bind looks up the nine ids in alphabetical order and, on
 * success, passes them to the private constructor. On the first id it cannot find, it throws a
 * NullPointerException carrying that id's resource name.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityLoginBindMobileBinding implements ViewBinding {
    /**
     * Held as a FrameLayout because bind casts the root to one; reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * code, inviteCode and phone are the three EditText fields, so the views at those ids must be
     * EditText or a subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final EditText code;

    @NonNull
    public final EditText inviteCode;

    /**
     * A RelativeLayout required at layout_code, separate from the code EditText; bind checks it on
     * its own, so both must exist.
     */
    @NonNull
    public final RelativeLayout layoutCode;

    @NonNull
    public final TextView login;

    @NonNull
    public final TextView obtainCode;

    @NonNull
    public final EditText phone;

    @NonNull
    public final TextView textLoginWechat;

    @NonNull
    public final TextView welcomeText;

    private ActivityLoginBindMobileBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
            @NonNull EditText code, @NonNull EditText inviteCode,
            @NonNull RelativeLayout layoutCode, @NonNull TextView login,
            @NonNull TextView obtainCode, @NonNull EditText phone,
            @NonNull TextView textLoginWechat, @NonNull TextView welcomeText) {
        this.rootView = rootView;
        this.back = back;
        this.code = code;
        this.inviteCode = inviteCode;
        this.layoutCode = layoutCode;
        this.login = login;
        this.obtainCode = obtainCode;
        this.phone = phone;
        this.textLoginWechat = textLoginWechat;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBindMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout's root is returned and the parent only
        // supplies its layout parameters.
        View root = inflater.inflate(R.layout.activity_login_bind_mobile, parent, false);
        // Because attaching is manual, attachToParent true needs a non-null parent or addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBindMobileBinding bind(@NonNull View rootView) {
        int id;
        // On any break, id still holds the id being looked up. For example, if phone is absent,
        // back through obtain_code are found, id becomes R.id.phone, and the message names phone
        // even if text_login_wechat is also missing.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.code;
            EditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.invite_code;
            EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
            if (inviteCode == null) {
                break missingId;
            }

            id = R.id.layout_code;
            RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCode == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.obtain_code;
            TextView obtainCode = ViewBindings.findChildViewById(rootView, id);
            if (obtainCode == null) {
                break missingId;
            }

            id = R.id.phone;
            EditText phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.text_login_wechat;
            TextView textLoginWechat = ViewBindings.findChildViewById(rootView, id);
            if (textLoginWechat == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout. Unlike the investor screens, this one
            // binds no included title layout, so every field is a plain view.
            return new ActivityLoginBindMobileBinding((FrameLayout) rootView, back, code,
                    inviteCode, layoutCode, login, obtainCode, phone, textLoginWechat, welcomeText);
        }
        // Turns the int id into a package:type/entry resource name so the exception identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
