// Generated-style view binding for res/layout/show_wifi_item.xml (written by hand).
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one list row as final fields set by the constructor. There is no bind or
 * inflate step, so the caller must find each view itself and pass it in.
 */
public final class ItemHotspotBinding implements ViewBinding {
  /**
   * The field is private, so outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainerMain;

  @NonNull
  public final TextView hidePassword;

  @NonNull
  public final ConstraintLayout nativeContainerMain;

  @NonNull
  public final TextView showPassword;

  @NonNull
  public final ImageView signalImg;

  @NonNull
  public final ConstraintLayout usageLayout;

  @NonNull
  public final TextView wifiName;

  /**
   * wifiPass and wifiPass1 share a type and sit next to each other in the constructor, so a caller
   * that swaps them compiles without error.
   */
  @NonNull
  public final TextView wifiPass;

  @NonNull
  public final TextView wifiPass1;

  public ItemHotspotBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout admobNativeContainerMain,
      @NonNull TextView hidePassword, @NonNull ConstraintLayout nativeContainerMain, @NonNull TextView showPassword,
      @NonNull ImageView signalImg, @NonNull ConstraintLayout usageLayout, @NonNull TextView wifiName,
      @NonNull TextView wifiPass, @NonNull TextView wifiPass1) {
    this.rootView = rootView;
    this.admobNativeContainerMain = admobNativeContainerMain;
    this.hidePassword = hidePassword;
    this.nativeContainerMain = nativeContainerMain;
    this.showPassword = showPassword;
    this.signalImg = signalImg;
    this.usageLayout = usageLayout;
    this.wifiName = wifiName;
    this.wifiPass = wifiPass;
    this.wifiPass1 = wifiPass1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
