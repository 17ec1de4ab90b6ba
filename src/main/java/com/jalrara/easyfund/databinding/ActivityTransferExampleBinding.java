/*
 * Binds the activity_transfer_example layout, whose root is a LinearLayout, to a description
 * TextView, an ImageView and the included title. inflate builds the tree and passes it to bind.
 * bind finds the three children in order and throws a NullPointerException naming the first
 * missing id, or returns an instance with all three.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityTransferExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  /**
   * Holds the title's views through a nested TitleLayoutBinding built in bind.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityTransferExampleBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.desc = desc;
    this.image = image;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params. The explicit addView below
    // runs when attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_transfer_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferExampleBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block, so the lookups after it never run and
    // control reaches the throw.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // An exception from TitleLayoutBinding.bind propagates directly, without the missing-id
      // message.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new ActivityTransferExampleBinding((LinearLayout) rootView, desc, image,
          binding_titleLayout);
    }
    // e.g. "Missing required view with ID: com.jalrara.easyfund:id/desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
