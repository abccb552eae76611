/*
 * Forwards each native ad event on the video screen to the matching AdController call. The type
 * code picks between branches that run identical code, so it has no effect on behaviour. Only two
 * events touch the screen: a loaded ad is drawn into the fragment's native containers with the
 * NATIVE_7B style and the three AdConfig native settings, and a hidden ad collapses the main
 * container.
 */
package app.ui.callbacks

import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.VideoFragment
import app.ads.AdController
import config.AdConfig
import android.view.View

class VideoAdCallbacks(private val activity: FragmentActivity, private val fragment: VideoFragment, private val type: Int) : NativeAdListener {

    /**
     * Dismissal, load and show failures, opens and errors only report to AdController and leave
     * the layout as it is.
     */
    override fun onAdDismissed(ad: NativeAd) {
        when (type) {
            0 -> AdController.nativeAdDismissed()
            else -> AdController.nativeAdDismissed()
        }
    }

    override fun onAdFailedToLoad(error: String) {
        when (type) {
            0 -> AdController.nativeAdFailedToLoad(error)
            else -> AdController.nativeAdFailedToLoad(error)
        }
    }

    /**
     * After a failure to show, the main native container keeps its current visibility; only
     * onAdHidden collapses it.
     */
    override fun onAdFailedToShow(error: String) {
        when (type) {
            0 -> AdController.nativeAdFailedToShow(error)
            else -> AdController.nativeAdFailedToShow(error)
        }
    }

    override fun onAdHidden(error: String) {
        when (type) {
            0 -> {
                AdController.nativeAdHidden(error)
                // Setting GONE rather than INVISIBLE frees the space the ad took in the layout.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.nativeAdHidden(error)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }

    override fun onAdLoaded(ad: NativeAd) {
        when (type) {
            0 -> {
                AdController.nativeAdLoaded()
                // The ad parameter is not used here. Rendering reads
                // NativeAdHelper.currentNativeAd, so that field must already hold the loaded ad
                // when this callback runs.
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.currentNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary
                )
            }
            else -> {
                AdController.nativeAdLoaded()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.currentNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary
                )
            }
        }
    }

    override fun onAdOpened(ad: NativeAd) {
        when (type) {
            0 -> AdController.nativeAdOpened()
            else -> AdController.nativeAdOpened()
        }
    }

    override fun onError(message: String) {
        when (type) {
            0 -> AdController.nativeAdError(message)
            else -> AdController.nativeAdError(message)
        }
    }
}
