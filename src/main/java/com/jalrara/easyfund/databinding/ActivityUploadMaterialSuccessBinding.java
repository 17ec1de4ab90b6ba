/*
 * Wraps the upload-success screen's layout: inflate builds
 * R.layout.activity_upload_material_success and hands the root to bind. bind resolves seven
 * required children, one of them the title bar, which gets its own TitleLayoutBinding. It stores
 * them in public final fields of an instance that only bind can create. If any child is absent,
 * binding throws a NullPointerException naming the first one missing, so a returned binding never
 * holds null views.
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

public final class ActivityUploadMaterialSuccessBinding implements ViewBinding {
  /**
   * The same view object bind received; getRoot exposes it for attaching the screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found below the root by id, separate from the root itself, which rootView
   * holds.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final ImageView iconSuccess;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textBack;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityUploadMaterialSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull TextView desc, @NonNull TextView goHome,
      @NonNull ImageView iconSuccess, @NonNull TextView status, @NonNull TextView textBack,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.goHome = goHome;
    this.iconSuccess = iconSuccess;
    this.status = status;
    this.textBack = textBack;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadMaterialSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent that is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadMaterialSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_material_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadMaterialSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, and id always holds the view being checked. For example, if
      // desc and status are both gone, the exception reports desc, because it is checked third and
      // status fifth.
      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.icon_success;
      ImageView iconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (iconSuccess == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_back;
      TextView textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then wrapped, so its inner views are reached
      // through titleLayout's own fields.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // Casting the root to RelativeLayout throws ClassCastException if the inflated layout's top
      // element is another type.
      return new ActivityUploadMaterialSuccessBinding((RelativeLayout) rootView, content, desc,
          goHome, iconSuccess, status, textBack, binding_titleLayout);
    }
    // Converts the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
