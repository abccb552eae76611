package app.ads

import android.util.Log

/**
 * Records native ad events reported by the screens' ad listeners.
 */
object AdController {
    private const val TAG = "AdController"

    @JvmStatic
    fun onAdLoaded() { Log.d(TAG, "native ad loaded") }

    @JvmStatic
    fun onAdLoadFailed(error: String) { Log.d(TAG, "native ad load failed: $error") }

    @JvmStatic
    fun onAdImpression() { Log.d(TAG, "native ad impression") }

    @JvmStatic
    fun markNativeAdShown() { Log.d(TAG, "native ad shown") }

    @JvmStatic
    fun onAdError(error: String) { Log.d(TAG, "native ad error: $error") }

    @JvmStatic
    fun hideAdContainer(placement: String) { Log.d(TAG, "native ad hidden: $placement") }

    @JvmStatic
    fun onAdRequested(adUnitId: String) { Log.d(TAG, "native ad requested: $adUnitId") }

    @JvmStatic
    fun onNativeAdLoaded() { Log.d(TAG, "native ad loaded") }

    @JvmStatic
    fun onNativeAdClicked(s: String) { Log.d(TAG, "native ad clicked: $s") }

    @JvmStatic
    fun onNativeAdImpression(s: String) { Log.d(TAG, "native ad impression: $s") }

    @JvmStatic
    fun onNativeAdReady() { Log.d(TAG, "native ad ready") }

    @JvmStatic
    fun onNativeAdFailed(error: String) { Log.d(TAG, "native ad failed: $error") }

    @JvmStatic
    fun onNativeAdClosed() { Log.d(TAG, "native ad closed") }

    @JvmStatic
    fun onNativeAdHidden(error: String) { Log.d(TAG, "native ad hidden: $error") }

    @JvmStatic
    fun onNativeAdFailedToShow(error: String) { Log.d(TAG, "native ad failed to show: $error") }

    @JvmStatic
    fun onNativeAdClosed(s: String) { Log.d(TAG, "native ad closed: $s") }

    @JvmStatic
    fun onNativeAdImpression() { Log.d(TAG, "native ad impression") }

    @JvmStatic
    fun onNativeAdRequested() { Log.d(TAG, "native ad requested") }

    @JvmStatic
    fun onInterstitialFailed(error: String) { Log.d(TAG, "interstitial failed: $error") }
}
