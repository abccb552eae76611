/*
 * Tracks the inner native ad in NativeAdHelper and logs analytics events for each callback. A
 * failed load clears innerLoading and innerNativeAd and reports the message to statusListener. A
 * successful load forwards the currently held innerNativeAd. After an impression, the held ad is
 * dropped unless ResultFragment.wasResultShown is set.
 */
package com.gardevex.speedtestnew.advertisement

import app.ads.NativeAdHelper
import analytics.logEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.gardevex.speedtestnew.ui.fragments.ResultFragment

class GenericNativeAdListener(private val context: android.content.Context) : AdListener() {
    override fun onAdClicked() {
        context.logEvent("inner_native_ad_clicked")
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        NativeAdHelper.innerLoading = false
        NativeAdHelper.innerNativeAd = null
        NativeAdHelper.statusListener?.onInnerAdFailed(loadAdError.message)
        context.logEvent("inner_native_ad_failed_to_load")
        android.util.Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: Inner  Native ad failed to load with error: ${loadAdError.message}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        android.util.Log.i("HOME_SCREEN_NATIVE_AD", "onAdImpression: ${ResultFragment.wasResultShown}")
        // Example: if wasResultShown is false, innerNativeAd becomes null after the first
        // impression and the next reader finds no ad. If it is true, the same ad stays held.
        if (!ResultFragment.wasResultShown) {
            NativeAdHelper.innerNativeAd = null
        }
        android.util.Log.i("native_ad_log", "PreLoadNative onAdImpression: Inner Native ad shown")
        context.logEvent("inner_native_ad_displayed")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        android.util.Log.i("native_ad_log", "PreLoadNative onAdLoaded: Inner native ad loaded")
        context.logEvent("inner_native_ad_loaded")
        NativeAdHelper.statusListener?.onInnerAdLoaded(NativeAdHelper.innerNativeAd)
    }
}
