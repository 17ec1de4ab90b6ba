/*
 * Binds fragment_fund, a LinearLayout root holding an included title bar, a divider view and a
 * WebView of the imported, non-framework class. bind looks up the three ids in order and wraps the
 * include's root in its own TitleLayoutBinding. If any lookup returns null, it throws with the
 * first missing id's resource name.
 */
package com.jalrara.easyfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrara.easyfund.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  /**
   * This is the imported WebView class, not android.webkit.WebView, so code that expects the
   * framework class cannot take this field.
   */
  @NonNull
  public final WebView webView;

  private FragmentFundBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TitleLayoutBinding titleLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Builds the nested binding before webView is looked up, so a failure inside it comes out
      // before webView is checked.
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root type throws ClassCastException after all lookups
      // succeed.
      return new FragmentFundBinding((LinearLayout) rootView, divider, binding_titleLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
