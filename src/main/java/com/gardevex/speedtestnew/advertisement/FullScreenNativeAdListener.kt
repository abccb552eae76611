/*
 * Reports load results for the full-screen native ad through NativeAdHelper. A failed load clears
 * isPrimaryReady and primaryNativeAd and passes the error message to statusListener. A successful
 * load forwards the current primaryNativeAd but leaves isPrimaryReady unchanged.
 */
package com.gardevex.speedtestnew.advertisement

import app.ads.NativeAdHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class FullScreenNativeAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        NativeAdHelper.isPrimaryReady = false
        NativeAdHelper.primaryNativeAd = null
        NativeAdHelper.statusListener?.onFullScreenAdFailed(loadAdError.message)
        android.util.Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: onBoarding Full Screen Native ad failed to load with error: ${loadAdError.message}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        android.util.Log.i("native_ad_log", "PreLoadNative onAdLoaded: onBoarding Full Screen Native ad loaded")
        NativeAdHelper.statusListener?.onFullScreenAdLoaded(NativeAdHelper.primaryNativeAd)
    }
}
