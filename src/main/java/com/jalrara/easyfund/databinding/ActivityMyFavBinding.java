/*
 * Binds the activity_my_fav layout to a holder of its frameLayout, go_home and title_layout views
 * under a RelativeLayout root. inflate builds the view tree from the layout and hands it to bind.
 * bind checks the three ids in that order, wraps the title_layout view in its own
 * TitleLayoutBinding, and either returns the holder or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivityMyFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView goHome;

  /**
   * A nested binding rather than a View, so the children of title_layout are reached through it
   * and not through this class.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * Private, so the non-null fields hold for every instance: only bind calls this, and only after
   * all three lookups succeeded.
   */
  private ActivityMyFavBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull TextView goHome,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.goHome = goHome;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFavBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to the addView call guarded
    // just below.
    View root = inflater.inflate(R.layout.activity_my_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFavBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.go_home;
      TextView goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires rootView to be a RelativeLayout; any other type fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityMyFavBinding((RelativeLayout) rootView, frameLayout, goHome,
          binding_titleLayout);
    }
    // Example: a missing go_home gives "Missing required view with ID:
    // com.jalrara.easyfund:id/go_home", because getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
