/*
 * Receives the result of the speed-test screen's native ad load. It either fills the fragment's ad
 * containers with the ad or collapses them.
 */
package app.ui.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import com.google.android.gms.ads.nativead.NativeAd
import config.AdConfig

/** Pending native-ad listener of the speed-test result: shows the ad once it loads, hides the container when it fails. */
class SpeedTestNativeAdCallback(
    private val activity: MainActivity,
    private val fragment: SpeedTestFragment,
    private val index: Int
) : NativeAdListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        // The binding's containers are cast to ConstraintLayout and FrameLayout, so the layout
        // must declare them as those types; the three colour options come from AdConfig.
        NativeAdHelper.populateNativeAdView(
            nativeAd, activity,
            fragment.binding.nativeContainerMain as ConstraintLayout,
            fragment.binding.admobNativeContainerMain as FrameLayout,
            NativeAdStyle.NATIVE_7B,
            AdConfig.nativeAdPrimaryOption, AdConfig.nativeAdSecondaryOption, AdConfig.nativeAdTertiaryOption
        )
    }

    override fun onAdFailed(message: String) {
        // GONE frees the space, whereas the exit dialog's listener only makes its container
        // INVISIBLE.
        fragment.binding.nativeContainerMain.visibility = View.GONE
    }
}
