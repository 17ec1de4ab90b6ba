/*
 * Binds the layout R.layout.activity_file_preview to typed fields, so callers reach its views
 * without repeated lookups. Both inflate methods inflate that layout and pass its root to bind,
 * and bind also accepts a root inflated elsewhere. bind finds each of five required children by
 * id, wraps the included title bar in its own binding, and either returns a filled instance or
 * throws, naming the first id it could not find. The fields are final and set once by the private
 * constructor.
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

public final class ActivityFilePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView goHome;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TextView sendContract;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityFilePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout content, @NonNull TextView goHome,
      @NonNull LinearLayout layoutBottom, @NonNull TextView sendContract,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.content = content;
    this.goHome = goHome;
    this.layoutBottom = layoutBottom;
    this.sendContract = sendContract;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // call still returns the layout's own root, which is what bind needs; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_file_preview, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // holding the view that was not found.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.send_contract;
      TextView sendContract = ViewBindings.findChildViewById(rootView, id);
      if (sendContract == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      return new ActivityFilePreviewBinding((RelativeLayout) rootView, content, goHome,
          layoutBottom, sendContract, binding_titleLayout);
    }
    // Example: if content is found but go_home is not, id is R.id.go_home, and the message ends
    // with its resource name in package:id/go_home form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
