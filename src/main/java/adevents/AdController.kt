package adevents

import android.util.Log

/** Logs the native ad events of the Home screen. */
object AdController {
    private const val TAG = "native_ad_log"

    fun onNativeAdReady() { Log.i(TAG, "onNativeAdReady") }
    fun onAdLoaded() { Log.i(TAG, "onAdLoaded") }
    fun onAdFailed(adUnitId: String?) { Log.i(TAG, "onAdFailed: $adUnitId") }
    fun onAdImpression() { Log.i(TAG, "onAdImpression") }
    fun onAdError(error: String?) { Log.i(TAG, "onAdError: $error") }
    fun onAdHidden(adUnitId: String?) { Log.i(TAG, "onAdHidden: $adUnitId") }
    fun onAdOpened(adUnitId: String?) { Log.i(TAG, "onAdOpened: $adUnitId") }

    fun logAdLoaded() { Log.i(TAG, "logAdLoaded") }
    fun logAdOpened() { Log.i(TAG, "logAdOpened") }
    fun logAdClosed(message: String?) { Log.i(TAG, "logAdClosed: $message") }
    fun logAdImpression() { Log.i(TAG, "logAdImpression") }
    fun logAdClick(message: String?) { Log.i(TAG, "logAdClick: $message") }
    fun logAdFailed(message: String?) { Log.i(TAG, "logAdFailed: $message") }
    fun logAdErrorHidden(message: String?) { Log.i(TAG, "logAdErrorHidden: $message") }
    fun logAdClicked() { Log.i(TAG, "logAdClicked") }
    fun logAdDisplayed() { Log.i(TAG, "logAdDisplayed") }
    fun logAdError(message: String?) { Log.i(TAG, "logAdError: $message") }
    fun logAdHidden(message: String?) { Log.i(TAG, "logAdHidden: $message") }
    fun logAdLoadFailed(message: String?) { Log.i(TAG, "logAdLoadFailed: $message") }
    fun logAdShowFailed(message: String?) { Log.i(TAG, "logAdShowFailed: $message") }
}
