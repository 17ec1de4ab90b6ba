package androidx.databinding;

import android.view.View;

import com.jalrara.easyfund.R;
import com.jalrara.easyfund.databinding.ActivityVerifyBindingImpl;
import com.jalrara.easyfund.databinding.ItemMainFavBindingImpl;

/**
 * The mapper that DataBindingUtil instantiates: it makes the binding of the app's two data-binding
 * layouts, activity_verify and item_main_fav, from their inflated root, which carries the tag
 * "layout/<name>_0". The only variable is item_main_fav's "view", id 1.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_ACTIVITY_VERIFY = "layout/activity_verify_0";
  private static final String TAG_ITEM_MAIN_FAV = "layout/item_main_fav_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_verify && layoutId != R.layout.item_main_fav) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_verify) {
      if (TAG_ACTIVITY_VERIFY.equals(tag)) {
        return new ActivityVerifyBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
    }
    if (TAG_ITEM_MAIN_FAV.equals(tag)) {
      return new ItemMainFavBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for item_main_fav is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Neither layout has a <merge> root, so no binding spans several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG_ACTIVITY_VERIFY.equals(tag)) {
      return R.layout.activity_verify;
    }
    if (TAG_ITEM_MAIN_FAV.equals(tag)) {
      return R.layout.item_main_fav;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case 0:
        return "_all";
      case 1:
        return "view";
      default:
        return null;
    }
  }
}
