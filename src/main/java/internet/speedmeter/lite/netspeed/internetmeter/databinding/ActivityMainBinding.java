// Generated-style view binding for res/layout/activity_main.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import internet.speedmeter.lite.netspeed.internetmeter.R;

/**
 * Binding for activity_main: a LinearLayout root holding two FrameLayouts, a LinearLayout, a
 * BottomNavigationView and the TextView tv_loading_ad, built only through bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the layout's top view to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final TextView tvLoadingAd;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull FrameLayout bannerContainer, @NonNull LinearLayout bannerLayout,
      @NonNull BottomNavigationView bottomNavigation, @NonNull TextView tvLoadingAd) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.bottomNavigation = bottomNavigation;
    this.tvLoadingAd = tvLoadingAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params; the view is not added to it at this point.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error can name the view that was absent.
    int id;
    missingId: {
      // findChildViewById looks only below rootView; a null result for any of the five ids breaks
      // to the throw.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.tv_loading_ad;
      TextView tvLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAd == null) {
        break missingId;
      }

      // Runs only once all five views are found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, adViewContainer, bannerContainer,
          bannerLayout, bottomNavigation, tvLoadingAd);
    }
    // Gives the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
