/*
 * Forwards native-ad events for the who-is-using-my-wifi screen to AdController, renders the ad
 * into the fragment's containers when it is ready and collapses the main container when it is
 * hidden. Each callback branches on mode, yet every mode value makes the same calls, so the mode
 * passed in does not change behaviour.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.f0_2
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import config.AdConfig
import events.AdController

/**
 * context, typed as f0_2, is passed to NativeAdHelper when the view is populated, and fragment
 * supplies the binding whose containers show or hide the ad.
 */
class WhoIsUsingAdListener(
    val context: f0_2,
    val fragment: WhoIsUsingMyWifiFragment,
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
     * Readiness is reported before populating. The view is filled from
     * NativeAdHelper.innerNativeAd, not the nativeAd argument, using the NATIVE_7B style and the
     * three AdConfig native ad values.
     */
    override fun onNativeAdReady(nativeAd: NativeAd) {
        when (mode) {
            // ===== MODE 0 =====
            0 -> {
                AdController.onNativeReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    context,
                    fragment.binding.nativeContainerMain, fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary
                )
            }

            else -> {
                AdController.onNativeReady()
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
     * The ad unit id reaches AdController when the request starts, ahead of any load or failure
     * callback for it.
     */
    override fun onAdLoadStarted(id: String) = when (mode) {
        0 -> { AdController.onLoadStarted(id) }
        else -> { AdController.onLoadStarted(id) }
    }

    override fun onAdClicked(nativeAd: NativeAd) = when (mode) {
        0 -> { AdController.onClicked() }
        else -> { AdController.onClicked() }
    }

    override fun onAdHidden(nativeAd: String) {
        when (mode) {
            0 -> {
                AdController.onHidden(nativeAd)
                // GONE rather than INVISIBLE releases the container's layout space once the ad is
                // hidden, so the rest of the screen can take its place.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.onHidden(nativeAd)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }
}
