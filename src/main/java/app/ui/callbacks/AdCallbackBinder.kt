/*
 * Receives native-ad events for the device detail screen, forwards each one to AdController for
 * bookkeeping, and drives the fragment's native container through its binding. On load it renders
 * NativeAdHelper.innerNativeAd into nativeContainerMain and admobNativeContainerMain with style
 * NATIVE_6B and the three AdConfig native ad values. When the ad fails and is hidden, it collapses
 * nativeContainerMain. Every callback switches on mode, but the 0 and else branches are identical
 * in each one, so any mode value gives the same behaviour.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import config.AdConfig
import app.ads.AdController
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment

/**
 * Native ad listener for the device detail screen: shows the loaded ad in the
 * fragment's native container and hides the container when loading fails.
 */
class AdCallbackBinder(
    val activity: FragmentActivity,
    val fragment: DeviceDetailFragment,
    val mode: Int
) : NativeAdListener {

    /**
     * AdController is notified before the view is populated. The ad that gets rendered is the one
     * held in NativeAdHelper.innerNativeAd; the ad parameter is not read.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        when (mode) {
            0 -> {
                AdController.onNativeAdLoaded()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_6B,
                    AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary
                )
            }
            else -> {
                AdController.onNativeAdLoaded()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_6B,
                    AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary
                )
            }
        }
    }

    /**
     * This only logs through AdController; the container's visibility is changed only by
     * onAdFailedAndHidden.
     */
    override fun onAdFailedToLoad(error: String) {
        when (mode) {
            0 -> AdController.nativeAdFailedToLoad(error)
            else -> AdController.nativeAdFailedToLoad(error)
        }
    }

    override fun onAdFailedToShow(error: String) {
        when (mode) {
            0 -> AdController.nativeAdFailedToShow(error)
            else -> AdController.nativeAdFailedToShow(error)
        }
    }

    override fun onAdFailedAndHidden(message: String) {
        when (mode) {
            0 -> {
                AdController.logAdErrorHidden(message)
                // GONE rather than INVISIBLE, so the empty container also gives up its layout
                // space.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.logAdErrorHidden(message)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }

    override fun onAdImpression(ad: NativeAd) {
        when (mode) {
            0 -> AdController.onAdImpression()
            else -> AdController.onAdImpression()
        }
    }

    /**
     * A timeout is recorded as a load failure, and the reason is passed on unchanged.
     */
    override fun onAdLoadTimedOut(reason: String) {
        when (mode) {
            0 -> AdController.logAdLoadFailed(reason)
            else -> AdController.logAdLoadFailed(reason)
        }
    }

    override fun onAdClicked(ad: NativeAd) {
        when (mode) {
            0 -> AdController.logAdClicked()
            else -> AdController.logAdClicked()
        }
    }
}
