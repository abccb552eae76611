/*
 * Relays native ad events for SpeedFragment to AdController and shows or hides the ad in the
 * fragment's binding. The event callbacks only forward, while showNativeAd and hideAdContainer
 * also need the fragment's view to exist.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.SpeedFragment
import config.AdConfig
import app.ads.AdController

class SpeedAdListener(
    val activity: FragmentActivity,
    val fragment: SpeedFragment,
    val variant: Int
) : NativeAdListener {

    override fun onAdLoaded(ad: NativeAd) {
        AdController.onAdLoaded()
    }


    override fun onAdLoadFailed(error: String) {
        AdController.onAdLoadFailed(error)
    }

    override fun onAdImpression(ad: NativeAd) {
        AdController.onAdImpression()
    }

    override fun showNativeAd(ad: NativeAd) {
        AdController.markNativeAdShown()
        // Fills the container from NativeAdHelper.cachedNativeAd, not the ad argument, in style
        // NATIVE_7B with the corner radius, unit id and placement from AdConfig.
        NativeAdHelper.populateNativeAdView(
            NativeAdHelper.cachedNativeAd,
            activity,
            fragment.binding.nativeContainerMain,
            fragment.binding.admobNativeContainerMain,
            NativeAdStyle.NATIVE_7B,
            AdConfig.nativeCornerRadius,
            AdConfig.nativeAdUnitId,
            AdConfig.nativeAdPlacement
        )
    }

    override fun onAdError(error: String) {
        AdController.onAdError(error)
    }

    override fun hideAdContainer(placement: String) {
        AdController.hideAdContainer(placement)
        // GONE also frees the layout space the container held.
        fragment.binding.nativeContainerMain.visibility = View.GONE
    }

    override fun onAdRequested(adUnitId: String) {
        AdController.onAdRequested(adUnitId)
    }
}
