// Generated-style view binding for res/layout/full_screen_native_ad.xml (written by hand).
package internet.speedmeter.lite.netspeed.internetmeter.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding.ActivityMainBinding;

/**
 * Unlike the other bindings, this one has a public constructor and no inflate or bind. The caller
 * must locate the views and the nested binding itself and pass them in, and nothing here checks
 * that they come from one view tree.
 */
public final class FullScreenNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityMainBinding innerLayout;

  @NonNull
  public final TextView loadingAd;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final ConstraintLayout parentNativeContainer;

  public FullScreenNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityMainBinding innerLayout, @NonNull TextView loadingAd,
      @NonNull FrameLayout nativeContainer, @NonNull ConstraintLayout parentNativeContainer) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.loadingAd = loadingAd;
    this.nativeContainer = nativeContainer;
    this.parentNativeContainer = parentNativeContainer;
  }

  /**
   * Returns the rootView given to the constructor, not anything taken from innerLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
