/*
 * Relays every native ad event from NativeAdListener to AdController, and ties two of those events
 * to MyHomeFragment's layout. When an ad is ready, the cached ad is drawn into the fragment's
 * binding containers. When an ad is hidden, the main native container is taken out of the layout.
 * In every method both branches of the when run the same calls, so kind does not change what
 * happens. AdController is always told of an event before any view work is done.
 */
package app.ui.callbacks

import app.ads.AdController
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import config.AdConfig

class MyHomeAdCallback(
    private val activity: FragmentActivity,
    private val fragment: MyHomeFragment,
    private val kind: Int,
) : NativeAdListener {
    override fun onNativeAdReady(nativeAd: NativeAd?) {
        when (kind) {
            0 -> {
                AdController.onNativeAdReady()
                // Draws NativeAdHelper.getCachedAd() rather than the nativeAd argument. It uses
                // the NATIVE_3A style, with the background, text and button colours taken from
                // AdConfig.
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.getCachedAd(), activity,
                    fragment.binding.nativeContainerMain, fragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_3A,
                    AdConfig.nativeBackgroundColor, AdConfig.nativeTextColor, AdConfig.nativeButtonColor,
                )
            }
            else -> {
                AdController.onNativeAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.getCachedAd(), activity,
                    fragment.binding.nativeContainerMain, fragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_3A,
                    AdConfig.nativeBackgroundColor, AdConfig.nativeTextColor, AdConfig.nativeButtonColor,
                )
            }
        }
    }

    /**
     * Load, failure, impression, error and open events only notify AdController and leave the
     * fragment's views untouched.
     */
    override fun onAdLoaded(nativeAd: NativeAd?) {
        when (kind) {
            0 -> AdController.onAdLoaded()
            else -> AdController.onAdLoaded()
        }
    }

    override fun onAdFailed(adUnitId: String?) {
        when (kind) {
            0 -> AdController.onAdFailed(adUnitId)
            else -> AdController.onAdFailed(adUnitId)
        }
    }

    override fun onAdImpression(nativeAd: NativeAd?) {
        when (kind) {
            0 -> AdController.onAdImpression()
            else -> AdController.onAdImpression()
        }
    }

    override fun onAdError(error: String?) {
        when (kind) {
            0 -> AdController.onAdError(error)
            else -> AdController.onAdError(error)
        }
    }

    override fun onAdHidden(adUnitId: String?) {
        when (kind) {
            0 -> {
                AdController.onAdHidden(adUnitId)
                // GONE removes the container from layout measurement, so no blank space is left
                // where the ad was shown.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.onAdHidden(adUnitId)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }

    override fun onAdOpened(adUnitId: String?) {
        when (kind) {
            0 -> AdController.onAdOpened(adUnitId)
            else -> AdController.onAdOpened(adUnitId)
        }
    }
}
