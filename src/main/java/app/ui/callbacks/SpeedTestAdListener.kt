/*
 * Receives native-ad lifecycle events for the speed test screen, logs each one through
 * AdController and manages the ad slot in the fragment's binding. On load it renders the ad held
 * in NativeAdHelper.loadedNativeAd into the main native container with style NATIVE_7B. On failure
 * it hides that container. Every callback forwards to AdController, so the listener holds no state
 * beyond its constructor arguments.
 */
package app.ui.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import adtheme.NativeAdTheme
import app.ads.AdController

class SpeedTestAdListener(
    private val activity: FragmentActivity,
    private val fragment: SpeedTestFragment,
    private val index: Int
) : NativeAdListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        when (index) {
            0 -> {
                AdController.logAdLoaded()

                // This local shadows the callback's nativeAd, so the ad drawn is the one
                // NativeAdHelper holds, not the argument.
                val nativeAd = NativeAdHelper.loadedNativeAd
                // These casts require the binding views to be a ConstraintLayout and a
                // FrameLayout; any other view type throws ClassCastException.
                val layout = fragment.binding.nativeContainerMain as ConstraintLayout
                val container = fragment.binding.admobNativeContainerMain as FrameLayout
                NativeAdHelper.populateNativeAdView(nativeAd, activity, layout, container, NativeAdStyle.NATIVE_7B, NativeAdTheme.thirdStyleArg, NativeAdTheme.secondStyleArg, NativeAdTheme.firstStyleArg)
            }

            else -> {
                AdController.logAdLoaded()

                val nativeAd = NativeAdHelper.loadedNativeAd
                val layout = fragment.binding.nativeContainerMain as ConstraintLayout
                val container = fragment.binding.admobNativeContainerMain as FrameLayout
                NativeAdHelper.populateNativeAdView(nativeAd, activity, layout, container, NativeAdStyle.NATIVE_7B, NativeAdTheme.thirdStyleArg, NativeAdTheme.secondStyleArg, NativeAdTheme.firstStyleArg)
            }
        }
    }

    override fun onAdClicked(nativeAd: NativeAd) {
        when (index) {
            0 -> AdController.logAdClicked()
            else -> AdController.logAdClicked()
        }
    }

    override fun onAdFailedToLoad(error: String) {
        AdController.logAdFailed(error)
        val layout = fragment.binding.nativeContainerMain as ConstraintLayout
        // GONE removes the layout from the screen, so a failed ad leaves no empty slot taking up
        // space.
        layout.visibility = View.GONE
    }

    override fun onAdRequested(error: String) {
        AdController.onAdRequested(error)
    }

    override fun onAdOpened(error: String) {
        when (index) {
            0 -> AdController.onAdOpened(error)
            else -> AdController.onAdOpened(error)
        }
    }

    override fun onAdImpression(nativeAd: NativeAd) {
        when (index) {
            0 -> AdController.logAdImpression()
            else -> AdController.logAdImpression()
        }
    }

    override fun onAdClosed(error: String) {
        AdController.logAdClosed(error)
    }
}
