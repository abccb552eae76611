/*
 * Forwards native ad events for SingleVideoResultFragment to AdController and, once an ad is
 * ready, fills the nativeLayout containers through NativeAdHelper in style NATIVE_6B. The two
 * containers are cast to ConstraintLayout and FrameLayout before use, so a view of another type
 * there throws ClassCastException. Error and close messages go to AdController as they arrive,
 * null included. Only onAdClosed acts differently by variant.
 */
package app.ui.callbacks

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.f0_2
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.SingleVideoResultFragment
import config.AdConfig
import app.ads.AdController

class SingleVideoResultAdListener(
    private val host: f0_2,
    private val fragment: SingleVideoResultFragment,
    private val variant: Int
) : NativeAdListener {

    override fun onAdLoaded(ad: NativeAd?) {
        when (variant) {
            0 -> AdController.onAdLoaded()
            else -> AdController.onAdLoaded()
        }
    }



    /**
     * Both branches build the view from NativeAdHelper.innerNativeAd rather than the ad argument,
     * with the host activity and the three AdConfig options.
     */
    override fun onAdReady(ad: NativeAd?) {
        when (variant) {
            0 -> {
                AdController.onAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    host, fragment.binding.nativeLayout.nativeContainerMain as ConstraintLayout,
                    fragment.binding.nativeLayout.admobNativeContainerMain as FrameLayout, NativeAdStyle.NATIVE_6B,
                    AdConfig.primaryOption,
                    AdConfig.secondaryOption,
                    AdConfig.tertiaryOption
                )
            }

            else -> {
                AdController.onAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    host, fragment.binding.nativeLayout.nativeContainerMain as ConstraintLayout,
                    fragment.binding.nativeLayout.admobNativeContainerMain as FrameLayout, NativeAdStyle.NATIVE_6B,
                    AdConfig.primaryOption,
                    AdConfig.secondaryOption,
                    AdConfig.tertiaryOption
                )
            }
        }
    }

    /**
     * Unlike ResultAdListener, error is passed through without !!, so a null error reaches
     * AdController unchanged.
     */
    override fun onAdError(error: String?) {
        when (variant) {
            0 -> AdController.onAdError(error)
            else -> AdController.onAdError(error)
        }
    }

    override fun onAdPreloadFailed(error: String?) {
        when (variant) {
            0 -> AdController.onAdPreloadFailed(error)
            else -> AdController.onAdPreloadFailed(error)
        }
    }

    override fun onAdShowFailed(error: String?) {
        when (variant) {
            0 -> AdController.onAdShowFailed(error)
            else -> AdController.onAdShowFailed(error)
        }
    }

    override fun onAdImpression(ad: NativeAd?) {
        when (variant) {
            0 -> AdController.onAdImpression()
            else -> AdController.onAdImpression()
        }
    }


    /**
     * Variant 0 hides the ConstraintLayout nativeContainerMain, while any other variant hides only
     * the FrameLayout admobNativeContainerMain and leaves the outer container's visibility
     * unchanged; both use GONE so the hidden view takes no layout space.
     */
    override fun onAdClosed(message: String?) {
        when (variant) {
            0 -> {
                AdController.onAdClosed(message)
                (fragment.binding.nativeLayout.nativeContainerMain as ConstraintLayout).visibility = View.GONE
            }

            else -> {
                AdController.onAdClosed(message)
                (fragment.binding.nativeLayout.admobNativeContainerMain as FrameLayout).visibility = View.GONE
            }
        }
    }
}
