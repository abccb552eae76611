package elvelia

import ads.AdStyle
import ads.NativeAdCallback
import app.ads.NativeAdHelper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import config.AdConfig
import controller.AdController

/**
 * Both kind branches are identical, so kind changes nothing in loading or failure handling.
 * Callbacks other than load and failure only log.
 */
class NativeAdListener(
    val activity: FragmentActivity,
    val fragment: ElveLiaFragment,
    val kind: Int
) : NativeAdCallback {

    override fun onNativeClicked(ad: NativeAd?) {
        AdController.logNativeClicked()
    }

    override fun onNativeOpened(message: String?) {
        AdController.logNativeOpened(message)
    }

    override fun onNativeClosed(message: String?) {
        AdController.logNativeClosed(message)
    }

    /**
     * Populates from NativeAdHelper.innerNativeAd, not from the ad passed in, into the main and
     * AdMob containers with style NATIVE_3A and the three configured options.
     */
    override fun onNativeLoaded(ad: NativeAd?) {
        AdController.logNativeLoaded()
        when (kind) {
            0 -> {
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

    override fun onNativeRequested(message: String?) {
        AdController.logNativeRequested(message)
    }

    override fun onNativeImpression(ad: NativeAd?) {
        AdController.logNativeImpression()
    }

    /**
     * The failure is logged and the main native container set to GONE, which removes it from
     * layout.
     */
    override fun onNativeFailed(message: String?) {
        when (kind) {
            0 -> {
                AdController.logNativeFailed(message)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.logNativeFailed(message)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }

        // hide layout native
    }

}
