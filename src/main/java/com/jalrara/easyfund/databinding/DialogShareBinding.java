/*
 * Exposes the views of the dialog_share layout: a cancel text and three option texts under a
 * LinearLayout root. Inflating passes the new root to bind, which resolves four ids in order and
 * either returns a filled holder or throws naming the first missing id.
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

/**
 * Holds the views of dialog_share looked up by id.
 */
public final class DialogShareBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so this is the same object the caller passed
   * in or inflate produced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView layoutDownload;

  @NonNull
  public final TextView layoutWechat;

  @NonNull
  public final TextView layoutWechatCircle;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView layoutDownload, @NonNull TextView layoutWechat,
      @NonNull TextView layoutWechatCircle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.layoutDownload = layoutDownload;
    this.layoutWechat = layoutWechat;
    this.layoutWechatCircle = layoutWechatCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, layout_download, layout_wechat, layout_wechat_circle; a null at any step
    // skips the rest and reaches the throw below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout_download;
      TextView layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      TextView layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_wechat_circle;
      TextView layoutWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechatCircle == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, cancel, layoutDownload, layoutWechat,
          layoutWechatCircle);
    }
    // Reports the id by resource name, which getResourceName builds from the package, type and
    // entry, rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
