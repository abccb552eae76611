/*
 * Native ad callbacks for the QR code screen. A failed load hides the fragment's ad container. A
 * successful load renders the ad held in NativeAdHelper.innerNativeAd into the fragment's two
 * containers with the NATIVE_7B style and the three ad options from AdConfig. Each callback first
 * runs the NativeAdListener default. Both mode branches run the same steps, so the mode value does
 * not change the result.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment
import config.AdConfig

class QrNativeAdListener(
        private val activity: FragmentActivity,
        private val fragment: QrCodeFragment,
        private val mode: Int
) : NativeAdListener {

    override fun onAdFailedToLoad(message: String) {
        when (mode) {
            0 -> {
                super.onAdFailedToLoad(message)
                // GONE removes the container from layout, so the screen leaves no blank space
                // where the ad would be.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                super.onAdFailedToLoad(message)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        when (mode) {
            0 -> {
                super.onAdLoaded(nativeAd)
                // Renders NativeAdHelper.innerNativeAd, not the nativeAd argument passed to this
                // callback.
                NativeAdHelper.populateNativeAdView(
                        NativeAdHelper.innerNativeAd,
                        activity,
                        fragment.binding.nativeContainerMain,
                        fragment.binding.admobNativeContainerMain,
                        NativeAdStyle.NATIVE_7B,
                        AdConfig.primaryAdOption,
                        AdConfig.secondaryAdOption,
                        AdConfig.tertiaryAdOption
                )
            }
            else -> {
                super.onAdLoaded(nativeAd)
                NativeAdHelper.populateNativeAdView(
                        NativeAdHelper.innerNativeAd,
                        activity,
                        fragment.binding.nativeContainerMain,
                        fragment.binding.admobNativeContainerMain,
                        NativeAdStyle.NATIVE_7B,
                        AdConfig.primaryAdOption,
                        AdConfig.secondaryAdOption,
                        AdConfig.tertiaryAdOption
                )
            }
        }
    }
}
