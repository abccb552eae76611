/*
 * Forwards native-ad events for the languages screen to AdController, fills the fragment's ad
 * containers when an ad is ready and collapses the main container when the ad is hidden. Every
 * callback branches on mode, but each mode value runs the same calls, so the value passed in does
 * not change what happens.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.LanguagesFragment
import config.AdConfig
import app.ads.AdController

/**
 * context is passed to NativeAdHelper when the ad view is populated, and fragment supplies the
 * binding whose containers receive the ad or are hidden.
 */
class LanguagesAdListener(
    val context: FragmentActivity,
    val fragment: LanguagesFragment,
    val mode: Int
) : NativeAdListener {

    override fun onAdLoaded(nativeAd: NativeAd) = when (mode) {
        0 -> { AdController.onLoaded() }
        else -> { AdController.onLoaded() }
    }

    override fun onAdFailedToLoad(error: String) = when (mode) {
        0 -> { AdController.onLoadFailed(error) }
        else -> { AdController.onLoadFailed(error) }
    }

    override fun onAdFailedToShow(error: String) = when (mode) {
        0 -> { AdController.onShowFailed(error) }
        else -> { AdController.onShowFailed(error) }
    }

    /**
     * Readiness is reported first, then the view is filled from NativeAdHelper.innerNativeAd
     * rather than the nativeAd argument, in the NATIVE_7B style, with the three AdConfig native ad
     * values and both containers of the fragment.
     */
    override fun onNativeAdReady(nativeAd: NativeAd) {
        when (mode) {
            // ===== MODE 0 =====
            0 -> {
                AdController.onNativeAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    context,
                    fragment.binding.nativeContainerMain, fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary
                )
            }

            else -> {
                AdController.onNativeAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    context,
                    fragment.binding.nativeContainerMain, fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary
                )
            }
        }
    }

    /**
     * The ad unit id is reported to AdController when the request starts, before any load or
     * failure callback for it.
     */
    override fun onAdLoadStarted(id: String) = when (mode) {
        0 -> { AdController.onAdRequested(id) }
        else -> { AdController.onAdRequested(id) }
    }

    override fun onAdClicked(nativeAd: NativeAd) = when (mode) {
        0 -> { AdController.onClicked("") }
        else -> { AdController.onClicked("") }
    }

    override fun onAdHidden(nativeAd: String) {
        when (mode) {
            0 -> {
                AdController.onNativeAdHidden(nativeAd)
                // GONE rather than INVISIBLE frees the container's layout space once the ad is
                // hidden, so the rest of the screen can take its place.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.onNativeAdHidden(nativeAd)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }
}
