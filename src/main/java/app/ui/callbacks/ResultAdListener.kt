/*
 * Forwards native ad events for ResultFragment to AdController and, once an ad is ready, fills the
 * fragment's native containers through NativeAdHelper in style NATIVE_7B. The host activity is
 * handed to the helper along with both containers, and closing an ad hides nativeContainerMain.
 * Each when on variant runs the same calls in both branches, so every variant value behaves the
 * same.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity as f0_2
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import config.AdConfig
import app.ads.AdController

class ResultAdListener(
    private val host: f0_2,
    private val fragment: ResultFragment,
    private val variant: Int
) : NativeAdListener {

    override fun onAdLoaded(ad: NativeAd?) {
        when (variant) {
            0 -> AdController.onAdLoaded()
            else -> AdController.onAdLoaded()
        }
    }



    /**
     * The ad argument is not passed on; the view is built from whatever
     * NativeAdHelper.innerNativeAd holds at this moment, together with the three AdConfig options.
     */
    override fun onAdReady(ad: NativeAd?) {
        when (variant) {
            0 -> {
                AdController.onAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    host, fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B,
                    AdConfig.primaryOption,
                    AdConfig.secondaryOption,
                    AdConfig.tertiaryOption
                )
            }

            else -> {
                AdController.onAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    host, fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain, NativeAdStyle.NATIVE_7B,
                    AdConfig.primaryOption,
                    AdConfig.secondaryOption,
                    AdConfig.tertiaryOption
                )
            }
        }
    }

    /**
     * error must be non-null, because the !! throws NullPointerException before AdController is
     * reached; the same rule holds for the two failure callbacks below and for onAdClosed.
     */
    override fun onAdError(error: String?) {
        when (variant) {
            0 -> AdController.onAdError(error!!)
            else -> AdController.onAdError(error!!)
        }
    }

    override fun onAdPreloadFailed(error: String?) {
        when (variant) {
            0 -> AdController.onAdPreloadFailed(error!!)
            else -> AdController.onAdPreloadFailed(error!!)
        }
    }

    override fun onAdShowFailed(error: String?) {
        when (variant) {
            0 -> AdController.onAdShowFailed(error!!)
            else -> AdController.onAdShowFailed(error!!)
        }
    }

    override fun onAdImpression(ad: NativeAd?) {
        when (variant) {
            0 -> AdController.onAdImpression()
            else -> AdController.onAdImpression()
        }
    }


    /**
     * The close is reported first, then nativeContainerMain is set to GONE so it takes no layout
     * space; a null message throws at !! and the container stays visible.
     */
    override fun onAdClosed(message: String?) {
        when (variant) {
            0 -> {
                AdController.onAdClosed(message!!)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }

            else -> {
                AdController.onAdClosed(message!!)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }
}
