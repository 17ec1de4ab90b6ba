/*
 * Binds the activity_send_contract layout and gives typed references to its views. The inflate
 * overloads inflate the layout and pass its root to bind. bind finds three views and the
 * title_layout view, wraps title_layout in its own TitleLayoutBinding, and builds the instance.
 * The first id not found ends binding with a NullPointerException naming it.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;

public final class ActivitySendContractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView sendContract;

  /**
   * Held as a binding object rather than a View; bind builds it from the view found under
   * title_layout.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivitySendContractBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull EditText email, @NonNull TextView sendContract,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.desc = desc;
    this.email = email;
    this.sendContract = sendContract;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching is done below, so
    // bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_send_contract, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendContractBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.send_contract;
      TextView sendContract = ViewBindings.findChildViewById(rootView, id);
      if (sendContract == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Typed as a plain View because only its presence is checked here; the typed wrapper comes
      // from TitleLayoutBinding.bind just below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after title_layout was found, so TitleLayoutBinding.bind never receives null
      // from this call.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivitySendContractBinding((RelativeLayout) rootView, desc, email, sendContract,
          binding_titleLayout);
    }
    // id still names the failed lookup, for example title_layout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
