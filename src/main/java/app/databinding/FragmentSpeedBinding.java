/*
 * Holds references to the views of fragment_speed, including two nested bindings, and exposes the
 * root through getRoot. Nothing here inflates or looks up views: whoever calls the constructor
 * must find and pass every view, and no argument is checked for null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_speed (SpeedFragment). */
public final class FragmentSpeedBinding implements ViewBinding {
    /**
     * This is the value getRoot returns.
     */
    public final ConstraintLayout root;
    public final FrameLayout admobNativeContainerMain;
    public final ConstraintLayout animLayout;
    public final ConstraintLayout appbar;
    public final ImageView backIc;
    public final AppCompatButton btnRecheck;
    public final ImageView btnStartGo;
    public final ImageView lavSplash1;
    public final ImageView lavSplash2;
    public final LinearLayout layoutNoInternet;
    public final ConstraintLayout nativeContainerMain;
    public final TextView noInternetHeading;
    public final ImageView noInternetIcon;
    public final TextView noInternetText;
    public final TextView speedTestTitle;
    public final ConstraintLayout wifiDetail;
    /**
     * Views inside these two nested bindings are reached through those objects, not through fields
     * of this class.
     */
    public final WifiNameBinding wifiName;
    public final WifiProviderBinding wifiProvider;

    /**
     * Assigns each of the 18 arguments to its field in order. Several parameters share a type,
     * such as ImageView, ConstraintLayout and TextView, so a caller that swaps two of them still
     * compiles but binds the wrong view.
     */
    public FragmentSpeedBinding(ConstraintLayout root, FrameLayout admobNativeContainerMain, ConstraintLayout animLayout,
            ConstraintLayout appbar, ImageView backIc, AppCompatButton btnRecheck, ImageView btnStartGo, ImageView lavSplash1,
            ImageView lavSplash2, LinearLayout layoutNoInternet, ConstraintLayout nativeContainerMain, TextView noInternetHeading,
            ImageView noInternetIcon, TextView noInternetText, TextView speedTestTitle, ConstraintLayout wifiDetail,
            WifiNameBinding wifiName, WifiProviderBinding wifiProvider) {
        this.root = root;
        this.admobNativeContainerMain = admobNativeContainerMain;
        this.animLayout = animLayout;
        this.appbar = appbar;
        this.backIc = backIc;
        this.btnRecheck = btnRecheck;
        this.btnStartGo = btnStartGo;
        this.lavSplash1 = lavSplash1;
        this.lavSplash2 = lavSplash2;
        this.layoutNoInternet = layoutNoInternet;
        this.nativeContainerMain = nativeContainerMain;
        this.noInternetHeading = noInternetHeading;
        this.noInternetIcon = noInternetIcon;
        this.noInternetText = noInternetText;
        this.speedTestTitle = speedTestTitle;
        this.wifiDetail = wifiDetail;
        this.wifiName = wifiName;
        this.wifiProvider = wifiProvider;
    }

    /**
     * Returns whatever root the constructor received, unchecked.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
