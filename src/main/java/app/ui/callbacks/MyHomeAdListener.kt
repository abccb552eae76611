/*
 * Listens for native-ad events on the home details screen. On load it renders the helper's shared
 * native ad into the fragment's two ad containers, using style NATIVE_7B and the three configured
 * native options. Open, close, impression, click and failure events are forwarded to
 * AdController's logging methods, and an error report hides the main ad container. In every
 * callback, kind 0 and any other value run identical code.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import app.ads.AdController
import config.AdConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.MyHomeDetailsFragment

class MyHomeAdListener(
    val requireActivity: FragmentActivity,
    val fragment: MyHomeDetailsFragment,
    private val kind: Int
) : NativeAdListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        if (kind == 0) {
            AdController.logAdLoaded()
            // The nativeAd parameter is not used. The view is filled from
            // NativeAdHelper.innerNativeAd, so that shared field must already hold the ad to
            // display when this callback fires.
            val innerNativeAd = NativeAdHelper.innerNativeAd
            // The fragment's binding is read when the callback runs, not when the listener was
            // created, so it reflects the fragment's current view.
            val binding = fragment.binding
            binding.let {
                val nativeContainerMain = it.nativeContainerMain
                val admobNativeContainerMain = it.admobNativeContainerMain
                // The same container pair, style and three options are passed here as in the other
                // branch, so the rendered ad does not depend on kind.
                NativeAdHelper.populateNativeAdView(
                    innerNativeAd,
                    requireActivity,
                    nativeContainerMain,
                    admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.primaryNativeOption,
                    AdConfig.secondaryNativeOption,
                    AdConfig.tertiaryNativeOption
                )
            }
        } else {
            AdController.logAdLoaded()
            val innerNativeAd = NativeAdHelper.innerNativeAd
            val binding = fragment.binding
            binding.let {
                val nativeContainerMain = it.nativeContainerMain
                val admobNativeContainerMain = it.admobNativeContainerMain
                NativeAdHelper.populateNativeAdView(
                    innerNativeAd,
                    requireActivity,
                    nativeContainerMain,
                    admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.primaryNativeOption,
                    AdConfig.secondaryNativeOption,
                    AdConfig.tertiaryNativeOption
                )
            }
        }
    }

    override fun onAdOpenedLogged(arg: NativeAd?) {
        if (kind == 0) {
            AdController.logAdOpened()
        } else {
            AdController.logAdOpened()
        }
    }

    /**
     * The argument is passed to the logger unchanged, including when it is null.
     */
    override fun onAdClosedLogged(arg: String?) {
        if (kind == 0) {
            AdController.logAdClosed(arg)
        } else {
            AdController.logAdClosed(arg)
        }
    }

    /**
     * The impression is logged through AdController and the NativeAd argument is ignored.
     */
    override fun onAdImpression(arg: NativeAd) {
        when (kind) {
            0 -> {
                AdController.logAdImpression()
            }

            else -> {
                AdController.logAdImpression()
            }
        }
    }

    override fun onAdClickLogged(arg: String?) {
        if (kind == 0) {
            AdController.logAdClick(arg)
        } else {
            AdController.logAdClick(arg)
        }
    }

    override fun onAdFailedLogged(arg: String?) {
        if (kind == 0) {
            AdController.logAdFailed(arg)
        } else {
            AdController.logAdFailed(arg)
        }
    }

    /**
     * Besides logging, this callback is the only one that changes the UI.
     */
    override fun onAdErrorHidden(arg: String?) {
        if (kind == 0) {
            AdController.logAdErrorHidden(arg)
            val binding = fragment.binding
            val nativeContainerMain = binding.nativeContainerMain
            // Only nativeContainerMain is hidden; admobNativeContainerMain keeps whatever
            // visibility it had.
            nativeContainerMain.setVisibility(View.GONE)
        } else {
            AdController.logAdErrorHidden(arg)
            val binding = fragment.binding
            val nativeContainerMain = binding.nativeContainerMain
            nativeContainerMain.setVisibility(View.GONE)
        }
    }
}
