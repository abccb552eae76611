/*
 * Receives native ad events for the ping screen and forwards each one to AdController. When an ad
 * is ready, it lays the ad out in the fragment's containers. When the ad is hidden, it collapses
 * the main container.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.AdController
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.gardevex.speedtestnew.ui.fragments.PingFragment

// Both call sites behave the same, so the index does not change what this listener does.
class PingAdCallback(
    private val activity: FragmentActivity,
    private val fragment: PingFragment,
    index: Int
) : NativeAdListener {

    override fun onAdLoaded(ad: NativeAd) {
        AdController.onAdLoaded()
    }

    override fun onAdFailed(message: String) {
        AdController.onAdFailed(message)
    }

    override fun onAdClicked(message: String) {
        AdController.onNativeAdClicked(message)
    }

    override fun onAdReady(nativeAd: NativeAd) {
        AdController.onAdReady()
        // The ad drawn is NativeAdHelper.innerNativeAd, not the nativeAd passed in, and it uses
        // the NATIVE_7B style. The three empty lambdas give the helper's callbacks no extra work.
        NativeAdHelper.populateNativeAdView(
            NativeAdHelper.innerNativeAd,
            activity,
            fragment.binding.nativeContainerMain,
            fragment.binding.admobNativeContainerMain,
            NativeAdStyle.NATIVE_7B,
            {},
            {},
            {}
        )
    }

    override fun onAdError(message: String) {
        AdController.onAdError(message)
    }

    override fun onAdImpression(nativeAd: NativeAd) {
        AdController.onAdImpression()
    }

    override fun onAdHidden(message: String) {
        AdController.onAdHidden(message)
        // Only nativeContainerMain is hidden; the admob container keeps its current visibility.
        fragment.binding.nativeContainerMain.visibility = View.GONE
    }
}
