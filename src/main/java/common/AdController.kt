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
}
