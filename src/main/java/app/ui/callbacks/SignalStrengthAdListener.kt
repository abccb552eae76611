/*
 * Forwards native-ad lifecycle events for the signal strength result screen to AdController. When
 * the ad is ready, it fills the fragment's native container with NativeAdHelper.innerNativeAd in
 * the NATIVE_6B style. Every method branches on actionId, but both branches of each do the same
 * work, so any id gives the same result. When the ad is hidden, the container is set to GONE so
 * the screen lays out without the ad slot.
 */
package app.ui.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import adtheme.NativeAdTheme
import config.AdConfig
import app.ads.AdController
import app.ads.NativeAdListener
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment

/**
 * The activity is used only as the context for populating the ad view, and the fragment only for
 * its binding.
 */
class SignalStrengthAdListener(
    private val activity: FragmentActivity,
    private val fragment: SignalStrengthResultFragment,
    private val actionId: Int
) : NativeAdListener {

    override fun onAdLoaded(ad: NativeAd) {
        when (actionId) {
            0 -> AdController.onNativeAdLoaded()
            else -> AdController.onNativeAdLoaded()
        }
    }

    override fun onAdClicked(s: String) {
        when (actionId) {
            0 -> AdController.onNativeAdClicked(s)
            else -> AdController.onNativeAdClicked(s)
        }
    }

    override fun onAdImpression(s: String) {
        when (actionId) {
            0 -> AdController.onNativeAdImpression(s)
            else -> AdController.onNativeAdImpression(s)
        }
    }

    /**
     * Renders NativeAdHelper.innerNativeAd, not the ad passed in as the argument.
     */
    override fun onAdReady(ad: NativeAd) {
        when (actionId) {
            0 -> {
                AdController.onNativeAdReady()
                // nativeContainerMain is cast to ConstraintLayout, which throws ClassCastException
                // if the bound view is of another type.
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain as ConstraintLayout,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_6B,
                    NativeAdTheme.thirdStyleArg,
                    NativeAdTheme.secondStyleArg,
                    NativeAdTheme.firstStyleArg
                )
            }

            else -> {
                AdController.onNativeAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain as ConstraintLayout,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_6B,
                    NativeAdTheme.thirdStyleArg,
                    NativeAdTheme.secondStyleArg,
                    NativeAdTheme.firstStyleArg
                )
            }
        }
    }

    override fun onAdFailed(error: String) {
        when (actionId) {
            0 -> AdController.onNativeAdFailed(error)
            else -> AdController.onNativeAdFailed(error)
        }
    }

    override fun onAdClosed(ad: NativeAd) {
        when (actionId) {
            0 -> AdController.onNativeAdClosed()
            else -> AdController.onNativeAdClosed()
        }
    }

    /**
     * Reports to AdController first, then collapses the container so it takes no space.
     */
    override fun onAdHidden(error: String) {
        when (actionId) {
            0 -> {
                AdController.onNativeAdHidden(error)
                (fragment.binding.nativeContainerMain as ConstraintLayout).visibility = View.GONE
            }

            else -> {
                AdController.onNativeAdHidden(error)
                (fragment.binding.nativeContainerMain as ConstraintLayout).visibility = View.GONE
            }
        }
    }
}
