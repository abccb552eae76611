/*
 * Relays native ad events for StartUploadFragment to AdController, and draws or removes the ad in
 * the fragment's view binding. The event callbacks only forward; the two that touch the binding
 * need the fragment's view to be created.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import config.AdConfig
import app.ads.AdController

class StartUploadAdListener(
    val activity: FragmentActivity,
    val fragment: StartUploadFragment,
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
        // The view is filled from NativeAdHelper.cachedNativeAd rather than the ad passed in, in
        // style NATIVE_7B with the primary, secondary and tertiary AdConfig values.
        NativeAdHelper.populateNativeAdView(
            NativeAdHelper.cachedNativeAd,
            activity,
            fragment.binding.nativeContainerMain,
            fragment.binding.admobNativeContainerMain,
            NativeAdStyle.NATIVE_7B,
            AdConfig.nativeAdPrimary,
            AdConfig.nativeAdSecondary,
            AdConfig.nativeAdTertiary
        )
    }

    override fun onAdError(error: String) {
        AdController.onAdError(error)
    }

    override fun hideAdContainer(placement: String) {
        AdController.hideAdContainer(placement)
        // Set after AdController is told, and GONE so no empty space remains.
        fragment.binding.nativeContainerMain.visibility = View.GONE
    }

    override fun onAdRequested(adUnitId: String) {
        AdController.onAdRequested(adUnitId)
    }
}
