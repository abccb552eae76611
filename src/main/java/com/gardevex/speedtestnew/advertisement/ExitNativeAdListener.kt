/*
 * Passes exit native ad events on to NativeAdHelper's shared state and statusListener, and logs an
 * analytics event for each callback. On a failed load it clears the secondary loading flag and the
 * held ad. On a successful load it forwards whatever NativeAdHelper.secondaryNativeAd holds at
 * that moment, because the callback does not receive the ad itself.
 */
package com.gardevex.speedtestnew.advertisement

import android.content.Context
import app.ads.NativeAdHelper
import analytics.logEvent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class ExitNativeAdListener(activity: FragmentActivity) : AdListener() {
    /**
     * Holds the activity for as long as this listener lives and is used only as the receiver for
     * logEvent.
     */
    private val context: Context = activity

    override fun onAdClicked() {
        context.logEvent("exit_native_ad_clicked")
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Both fields are reset, so shared state no longer reports a load in progress or an ad
        // ready to show.
        NativeAdHelper.secondaryLoading = false
        NativeAdHelper.secondaryNativeAd = null
        NativeAdHelper.statusListener?.onExitAdFailed(loadAdError.message)
        context.logEvent("exit_native_ad_failed_to_load")
        android.util.Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: Exit Native ad failed to load with error: ${loadAdError.message}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        android.util.Log.i("native_ad_log", "PreLoadNative onAdImpression: Exit Native ad shown")
        context.logEvent("exit_native_ad_displayed")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        android.util.Log.i("native_ad_log", "PreLoadNative onAdLoaded: Exit native ad loaded")
        context.logEvent("exit_native_ad_loaded")
        // May be null if secondaryNativeAd has not been set when this fires.
        NativeAdHelper.statusListener?.onExitAdLoaded(NativeAdHelper.secondaryNativeAd)
    }
}
