/*
 * Relays native ad events for the signal strength screen to AdController, and on load and close
 * also updates the fragment's native ad containers. On load, the view is built from
 * NativeAdHelper's stored ad with a fixed style and fixed theme arguments. On close, the main
 * container is hidden. In every method the kind value picks a branch, and both branches make the
 * same calls.
 */
package app.ui.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import config.AdConfig
import app.ads.AdController
import adtheme.NativeAdTheme
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment

// ============================================================
// SignalStrengthFragment Callbacks
// ============================================================

class NativeAdCallback(
    private val activity: FragmentActivity,
    private val fragment: SignalStrengthFragment,
    private val kind: Int
) : NativeAdListener {
    /**
     * AdController is told about the load before the container is filled, so its state is updated
     * even if a cast or the population below throws.
     */
    override fun onAdLoaded(ad: NativeAd) {
        when (kind) {
            0 -> {
                AdController.onNativeAdLoaded()
                // The ad passed in is not used. The view is filled from
                // NativeAdHelper.innerNativeAd. The casts throw if the binding views are not
                // a ConstraintLayout and a FrameLayout.
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd, activity,
                    fragment.binding.nativeContainerMain as ConstraintLayout,
                    fragment.binding.admobNativeContainerMain as FrameLayout,
                    NativeAdStyle.NATIVE_7B, NativeAdTheme.thirdStyleArg, NativeAdTheme.secondStyleArg, NativeAdTheme.firstStyleArg
                )
            }

            else -> {
                AdController.onNativeAdLoaded()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd, activity,
                    fragment.binding.nativeContainerMain as ConstraintLayout,
                    fragment.binding.admobNativeContainerMain as FrameLayout,
                    NativeAdStyle.NATIVE_7B, NativeAdTheme.thirdStyleArg, NativeAdTheme.secondStyleArg, NativeAdTheme.firstStyleArg
                )
            }
        }
    }

    /**
     * Load and show failures are only reported, and the container's visibility is left as it was.
     */
    override fun onAdFailedToLoad(error: String) {
        when (kind) {
            0 -> AdController.onNativeAdFailed(error)

            else -> AdController.onNativeAdFailed(error)
        }
    }

    override fun onAdFailedToShow(error: String) {
        when (kind) {
            0 -> AdController.onNativeAdFailedToShow(error)

            else -> AdController.onNativeAdFailedToShow(error)
        }
    }

    /**
     * After reporting, the main container is set to GONE, which removes it from layout; nothing in
     * this class makes it visible again.
     */
    override fun onAdClosed(s: String) {
        when (kind) {
            0 -> {
                AdController.onNativeAdClosed(s)
                (fragment.binding.nativeContainerMain as ConstraintLayout).visibility = View.GONE
            }

            else -> {
                AdController.onNativeAdClosed(s)
                (fragment.binding.nativeContainerMain as ConstraintLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Impressions are forwarded without the ad object, and the ad argument is not read.
     */
    override fun onAdImpression(ad: NativeAd) {
        when (kind) {
            0 -> AdController.onNativeAdImpression()

            else -> AdController.onNativeAdImpression()
        }
    }

    override fun onAdShown(v: NativeAd) {
        when (kind) {
            0 -> AdController.onNativeAdRequested()

            else -> AdController.onNativeAdRequested()
        }
    }

    override fun onAdError(s: String) {
        when (kind) {
            0 -> AdController.onInterstitialFailed(s)

            else -> AdController.onInterstitialFailed(s)
        }
    }
}
