/*
 * Keeps typed references to the views of the dialog_upgrade layout, so callers can reach the
 * cancel and confirm texts, the close icon, the header image, the version text and the scrolling
 * content area without their own lookups. Both inflate overloads end in bind, which searches under
 * the root for each of eight required ids. It builds the instance only when all eight are found.
 * If any is absent, bind throws a NullPointerException naming that id, so a layout edit that drops
 * or renames one of these ids fails at the first bind rather than later when the field is used.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ScrollView layoutContentDesc;

  @NonNull
  public final TextView textNewVersion;

  private DialogUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView close, @NonNull TextView confirm, @NonNull TextView content,
      @NonNull ImageView imageHeader, @NonNull RelativeLayout layoutContent,
      @NonNull ScrollView layoutContentDesc, @NonNull TextView textNewVersion) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
    this.imageHeader = imageHeader;
    this.layoutContent = layoutContent;
    this.layoutContentDesc = layoutContentDesc;
    this.textNewVersion = textNewVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout params, so the layout_width and
    // layout_height on the root element are not applied during this inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the layout root. Here the parent only lends layout params, and the add
    // happens separately below, so root stays valid for bind.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload never reaches here
      // because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so at a break it names the view that was not found. Checks run
    // in field order, so if both close and confirm are absent the message reports close.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_desc;
      ScrollView layoutContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentDesc == null) {
        break missingId;
      }

      id = R.id.text_new_version;
      TextView textNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textNewVersion == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new DialogUpgradeBinding((RelativeLayout) rootView, cancel, close, confirm, content,
          imageHeader, layoutContent, layoutContentDesc, textNewVersion);
    }
    // getResourceName turns the int id into a readable name for the message, such as
    // "com.jalrara.easyfund:id/cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
