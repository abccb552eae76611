/*
 * Relays native ad events for DataUsageFragment to AdController and draws the ad into the
 * fragment's views. Each event callback forwards to the matching AdController method; showNativeAd
 * and hideAdContainer also use the fragment binding, so the fragment's view must exist when they
 * are called.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdListener
import app.ads.NativeAdStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import config.AdConfig
import app.ads.AdController
import adtheme.NativeAdTheme

class DataUsageAdListener2(
    val activity: FragmentActivity,
    val fragment: DataUsageFragment,
    val variant: Int
) : NativeAdListener {

    override fun onAdLoaded(ad: NativeAd) {
        AdController.onAdLoaded()
    }

    override fun onAdLoadFailed(error: String) {
        AdController.onAdLoadFailed(error)
    }

    override fun onAdImpression(ad: NativeAd) {
        AdController.onAdImpression()
    }

    /**
     * Draws NativeAdHelper.cachedNativeAd rather than the ad argument, in style NATIVE_3A with the
     * three NativeAdTheme values.
     */
    override fun showNativeAd(ad: NativeAd) {
        AdController.markNativeAdShown()
        NativeAdHelper.populateNativeAdView(
            NativeAdHelper.cachedNativeAd,
            activity,
            fragment.binding.nativeContainerMain,
            fragment.binding.admobNativeContainerMain,
            NativeAdStyle.NATIVE_3A,
            NativeAdTheme.thirdStyleArg,
            NativeAdTheme.secondStyleArg,
            NativeAdTheme.firstStyleArg
        )
    }

    override fun onAdError(error: String) {
        AdController.onAdError(error)
    }

    override fun hideAdContainer(placement: String) {
        AdController.hideAdContainer(placement)
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        fragment.binding.nativeContainerMain.visibility = View.GONE
    }

    override fun onAdRequested(adUnitId: String) {
        AdController.onAdRequested(adUnitId)
    }
}
