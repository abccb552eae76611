/*
 * Reports each native ad lifecycle event to AdController and keeps the fragment's native ad
 * container in step with it. On ready it fills the container with the helper's ad in style
 * NATIVE_7B, and on dismissal it hides the container. Each method does the same for caseIndex 0 as
 * for any other value.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.WifiPasswordGeneratorFragment
import app.ads.AdController
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import config.AdConfig

/** Native ad callbacks that fill or hide the fragment's native ad container. */
class WifiPasswordGeneratorAdListener(
    private val activity: FragmentActivity,
    private val fragment: WifiPasswordGeneratorFragment,
    private val caseIndex: Int,
) : NativeAdListener {

    /**
     * Loading is only reported; nothing is drawn until onAdReady arrives.
     */
    override fun onAdLoaded(ad: NativeAd) {
        when (caseIndex) {
            0 -> AdController.onLoaded()
            else -> AdController.onLoaded()
        }
    }

    /**
     * A load failure is reported with its message, and the container keeps its current visibility.
     */
    override fun onAdLoadFailed(error: String) {
        when (caseIndex) {
            0 -> AdController.onLoadFailed(error)
            else -> AdController.onLoadFailed(error)
        }
    }

    override fun onAdShowFailed(error: String) {
        when (caseIndex) {
            0 -> AdController.onShowFailed(error)
            else -> AdController.onShowFailed(error)
        }
    }

    /**
     * This is the only callback that puts content into the container.
     */
    override fun onAdReady(ad: NativeAd) {
        when (caseIndex) {
            0 -> {
                AdController.onReady()
                val f = fragment
                // The ad shown is taken from NativeAdHelper.innerNativeAd when this runs, not from
                // the ad argument, and is styled with NATIVE_7B and AdConfig's native ad values.
                NativeAdHelper.populateNativeAdView(
                    nativeAd = NativeAdHelper.innerNativeAd,
                    context = activity,
                    container = f.binding.nativeContainerMain,
                    adFrame = f.binding.admobNativeContainerMain,
                    style = NativeAdStyle.NATIVE_7B,
                    radius = AdConfig.nativeAdPrimary,
                    color = AdConfig.nativeAdSecondary,
                    textColor = AdConfig.nativeAdTertiary
                )
            }

            else -> {
                AdController.onReady()
                val f = fragment
                NativeAdHelper.populateNativeAdView(
                    nativeAd = NativeAdHelper.innerNativeAd,
                    context = activity,
                    container = f.binding.nativeContainerMain,
                    adFrame = f.binding.admobNativeContainerMain,
                    style = NativeAdStyle.NATIVE_7B,
                    radius = AdConfig.nativeAdPrimary,
                    color = AdConfig.nativeAdSecondary,
                    textColor = AdConfig.nativeAdTertiary
                )
            }
        }
    }

    /**
     * Clicks are passed to AdController with their message and do not change any view.
     */
    override fun onAdClicked(message: String) {
        when (caseIndex) {
            0 -> AdController.onClicked(message)
            else -> AdController.onClicked(message)
        }
    }

    /**
     * Impressions are counted only through AdController.
     */
    override fun onAdImpression(ad: NativeAd) {
        when (caseIndex) {
            0 -> AdController.onImpression()
            else -> AdController.onImpression()
        }
    }

    /**
     * The controller is told about the dismissal before the container is hidden.
     */
    override fun onAdDismissed(message: String) {
        when (caseIndex) {
            0 -> {
                AdController.onDismissed(message)
                // GONE also frees the container's layout space, so the area closes up after
                // dismissal.
                fragment.binding.nativeContainerMain.visibility = View.GONE

            }

            else -> {
                AdController.onDismissed(message)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }
}
