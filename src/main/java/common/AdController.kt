package common

import android.util.Log

/**
 * Logs the native ad events that screens forward from their ad listeners.
 */
object AdController {
    private const val TAG = "native_ad"

    fun nativeAdLoaded() {
        Log.i(TAG, "loaded")
    }

    fun nativeAdOpened() {
        Log.i(TAG, "opened")
    }

    fun nativeAdDismissed() {
        Log.i(TAG, "dismissed")
    }

    fun nativeAdHidden(message: String) {
        Log.i(TAG, "hidden: $message")
    }

    fun nativeAdError(message: String) {
        Log.i(TAG, "error: $message")
    }

    fun nativeAdFailedToLoad(message: String) {
        Log.i(TAG, "failed to load: $message")
    }

    fun nativeAdFailedToShow(message: String) {
        Log.i(TAG, "failed to show: $message")
    }

    fun onLoaded() {
        Log.i(TAG, "loaded")
    }

    fun onReady() {
        Log.i(TAG, "ready")
    }

    fun onImpression() {
        Log.i(TAG, "impression")
    }

    fun onLoadFailed(message: String) {
        Log.i(TAG, "load failed: $message")
    }

    fun onShowFailed(message: String) {
        Log.i(TAG, "show failed: $message")
    }

    fun onClicked(message: String) {
        Log.i(TAG, "clicked: $message")
    }

    fun onDismissed(message: String) {
        Log.i(TAG, "dismissed: $message")
    }

    fun onAdLoaded() {
        Log.i(TAG, "onAdLoaded")
    }

    fun onAdImpression() {
        Log.i(TAG, "onAdImpression")
    }

    fun markNativeAdShown() {
        Log.i(TAG, "markNativeAdShown")
    }

    fun onNativeLoaded() {
        Log.i(TAG, "onNativeLoaded")
    }

    fun onPrimaryLoaded() {
        Log.i(TAG, "onPrimaryLoaded")
    }

    fun onAdReady() {
        Log.i(TAG, "onAdReady")
    }

    fun onAdLoadFailed(message: String) {
        Log.i(TAG, "onAdLoadFailed: $message")
    }

    fun onAdError(message: String) {
        Log.i(TAG, "onAdError: $message")
    }

    fun hideAdContainer(message: String) {
        Log.i(TAG, "hideAdContainer: $message")
    }

    fun onAdRequested(message: String) {
        Log.i(TAG, "onAdRequested: $message")
    }

    fun onNativeFailed(message: String) {
        Log.i(TAG, "onNativeFailed: $message")
    }

    fun onPrimaryFailed(message: String) {
        Log.i(TAG, "onPrimaryFailed: $message")
    }

    fun onSecondaryFailed(message: String) {
        Log.i(TAG, "onSecondaryFailed: $message")
    }

    fun onAdClosed(message: String) {
        Log.i(TAG, "onAdClosed: $message")
    }

    fun onAdPreloadFailed(message: String) {
        Log.i(TAG, "onAdPreloadFailed: $message")
    }

    fun onAdShowFailed(message: String) {
        Log.i(TAG, "onAdShowFailed: $message")
    }
}
