/*
 * Native ad listener for the single-result screen that passes each ad event to AdController and
 * shows or hides the ad inside the fragment's binding. A ready event fills nativeContainerMain and
 * admobNativeContainerMain from NativeAdHelper's shared innerNativeAd, and a hidden event
 * collapses nativeContainerMain. The mode value is stored, but every when sends 0 and any other
 * value down identical branches, so the behaviour does not depend on it.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import config.AdConfig
import app.ads.AdController

/**
 * activity is used only as an argument to populateNativeAdView. Ready and hidden events both read
 * fragment.binding, so the fragment must still hold its binding when those events arrive.
 */
class SingleResultAdListener(private val activity: FragmentActivity, private val fragment: SingleResultFragment, private val mode: Int) : NativeAdListener {
    override fun onAdError(uid: String) {
        when(mode){
            0 -> AdController.onAdError(uid)
            else -> AdController.onAdError(uid)
        }
    }

    override fun onAdClicked(uid: String) {
        when(mode){
            0 -> AdController.onClicked(uid)
            else -> AdController.onClicked(uid)
        }
    }

    override fun onAdImpression(uid: String) {
        when(mode){
            0 -> AdController.onNativeAdImpression(uid)
            else -> AdController.onNativeAdImpression(uid)
        }
    }

    override fun onAdHidden(uid: String) {
        when(mode){
            0 -> {
                AdController.onAdHidden(uid)
                // GONE takes the container out of the layout, so the empty ad slot uses no space
                // once the ad is hidden.
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
            else -> {
                AdController.onAdHidden(uid)
                fragment.binding.nativeContainerMain.visibility = View.GONE
            }
        }
    }

    /**
     * The nativeAd argument, possibly null, is not used. The view is filled from
     * NativeAdHelper.innerNativeAd in NATIVE_7B style, with AdConfig's corner radius, CTA and
     * description settings.
     */
    override fun onAdReady(nativeAd: NativeAd?) {
        when(mode){
            0 -> {
                AdController.onAdReady()
                // The view is filled from innerNativeAd rather than the callback argument, so
                // whatever NativeAdHelper last stored there is what the user sees.
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)
            }
            else -> {
                AdController.onAdReady()
                NativeAdHelper.populateNativeAdView(
                    NativeAdHelper.innerNativeAd,
                    activity,
                    fragment.binding.nativeContainerMain,
                    fragment.binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)
            }
        }
    }

    override fun onAdOpened(nativeAd: NativeAd?) {
        when(mode){
            0 -> AdController.nativeAdOpened()
            else -> AdController.nativeAdOpened()
        }
    }

    /**
     * A loaded event only notifies AdController. The views stay untouched until onAdReady fills
     * them.
     */
    override fun onAdLoaded(nativeAd: NativeAd?) {
        when(mode){
            0 -> AdController.onAdLoaded()
            else -> AdController.onAdLoaded()
        }
    }

}
