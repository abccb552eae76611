/*
 * Handles callbacks for the onboarding native ad. Only a failed load reaches
 * NativeAdHelper.statusListener, and it forwards just the error message. Loaded and impression
 * events are logged but not passed on, and no NativeAdHelper field is changed here.
 */
package com.gardevex.speedtestnew.advertisement

import android.content.Context
import app.ads.NativeAdHelper
import analytics.logEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class OnBoardingNativeAdListener : AdListener() {
    override fun onAdClicked() {
        (null as Context?).logEvent("ob_native_ad_clicked")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // Unlike the other native listeners, this one clears no shared ad or loading flag on
        // failure.
        NativeAdHelper.statusListener?.onOnBoardingAdFailed(loadAdError.message)
        (null as Context?).logEvent("ob_native_ad_failed_to_load")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        android.util.Log.i("native_ad_log", "PreLoadNative: onBoarding Native ad shown")
        (null as Context?).logEvent("ob_native_ad_displayed")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // No ad object is handed to statusListener when the load succeeds.
        android.util.Log.i("native_ad_log", "PreLoadNative onAdLoaded: On Boarding native ad loaded")
        (null as Context?).logEvent("ob_native_ad_loaded")
    }
}
