/*
 * Forwards native ad lifecycle events for ElveLiaFragment to AdController logging and updates the
 * fragment's ad containers. On load it fills nativeContainerMain and admobNativeContainerMain from
 * NativeAdHelper.innerNativeAd, using NATIVE_3A and the three AdConfig options; on a failed load
 * it hides nativeContainerMain. The two branches of each kind switch run the same code, so kind
 * does not change behavior.
 */
package elvelia

import app.ads.NativeAdStyle as AdStyle
import app.ads.NativeAdListener as NativeAdCallback
import app.ads.NativeAdHelper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import config.AdConfig
import app.ads.AdController

class NativeAdListener(
    val activity: FragmentActivity,
    val fragment: ElveLiaFragment,
    val kind: Int
) : NativeAdCallback {

    override fun onAdClicked(ad: NativeAd?) {
        AdController.logAdClicked()
    }

    override fun onAdOpened(message: String?) {
        AdController.onAdOpened(message)
    }

    override fun onAdClosed(message: String?) {
        AdController.logAdClosed(message)
    }

    override fun onAdLoaded(ad: NativeAd?) {
        AdController.logAdLoaded()
        when (kind) {
            0 -> {
                // The ad argument to onAdLoaded is not used; the view is filled from whatever
                // NativeAdHelper.innerNativeAd references at this moment.
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    AdStyle.NATIVE_3A,
                    AdConfig.nativeAdPrimaryOption,
                    AdConfig.nativeAdSecondaryOption,
                    AdConfig.nativeAdTertiaryOption
                )
            }

            else -> {
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    AdStyle.NATIVE_3A,
                    AdConfig.nativeAdPrimaryOption,
                    AdConfig.nativeAdSecondaryOption,
                    AdConfig.nativeAdTertiaryOption
                )
            }
        }

    }

    override fun onAdRequested(message: String?) {
        // toString() on a null message yields the text "null", whereas onAdOpened and onAdClosed
        // pass the nullable value through unchanged.
        AdController.onAdRequested(message.toString())
    }

    override fun onAdImpression(ad: NativeAd?) {
        AdController.logAdImpression()
    }

    override fun onAdFailedToLoad(message: String?) {
        when (kind) {
            0 -> {
                AdController.logAdFailed(message)
                // Hiding the container leaves no empty ad space on screen when loading fails.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.logAdFailed(message)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }

        // hide layout native
    }

}
