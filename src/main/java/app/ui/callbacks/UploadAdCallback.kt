/*
 * Native ad listener for the upload test screen that forwards each ad event to `AdController`.
 * When the primary ad loads, it also fills the screen's native containers. When the primary ad
 * fails, it hides the main container. In every callback the `0` branch and the `else` branch make
 * the same calls, so the `code` value does not change behaviour. The `activity` field is used only
 * when the ad view is populated.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdListener
import app.ads.AdController
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.ads.NativeAdHelper.innerNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import config.AdConfig

class UploadAdCallback (private val activity: FragmentActivity, private val fragment: UploadTestFragment, private val code:Int) : NativeAdListener {
    /**
     * The loaded `ad` argument is not used here; only the controller is notified.
     */
    override fun onLoaded(ad: NativeAd) {
        when(code){
            0->{
                AdController.onNativeLoaded()
            }
            else->{
                AdController.onNativeLoaded()
            }
        }
    }

    /**
     * The error text is passed through unchanged for both load and show failures.
     */
    override fun onLoadFailed(error: String) {
        when(code){
            0->{
                AdController.onNativeFailed(error)
            }
            else->{
                AdController.onNativeFailed(error)
            }
        }
    }

    override fun onShowFailed(error: String) {
        when(code){
            0->{
                AdController.onShowFailed(error)
            }
            else->{
                AdController.onShowFailed(error)
            }
        }
    }

    /**
     * The view is populated from `NativeAdHelper.innerNativeAd`, not from the `ad` argument. The
     * ad goes into the fragment's two native containers, with style `NATIVE_7B` and the three
     * `AdConfig` native ad values.
     */
    override fun onPrimaryLoaded(ad: NativeAd) {
        when(code){
            0->{
                AdController.onPrimaryLoaded()
                NativeAdHelper.populateNativeAdView(
                    innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary,
                )
            }
            else->{
                AdController.onPrimaryLoaded()
                NativeAdHelper.populateNativeAdView(
                    innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary,
                )
            }
        }
    }

    /**
     * A secondary failure is only reported to the controller; the container stays visible.
     */
    override fun onSecondaryFailed(error: String) {
        when(code){
            0->{
                AdController.onSecondaryFailed(error)
            }
            else->{
                AdController.onSecondaryFailed(error)
            }
        }
    }

    /**
     * Impressions are counted through the controller without using the `ad` argument.
     */
    override fun onImpression(ad: NativeAd) {
        when(code){
            0->{
                AdController.onImpression()
            }
            else->{
                AdController.onImpression()
            }
        }
    }

    /**
     * `View.GONE` removes the main container from the layout, so the failed ad leaves no empty
     * space behind.
     */
    override fun onPrimaryFailed(error: String) {
        when(code){
            0->{
                AdController.onPrimaryFailed(error)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else->{
                AdController.onPrimaryFailed(error)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }

}
