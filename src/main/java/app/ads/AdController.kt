/*
 * Writes native and interstitial ad events to logcat at debug level under the AdController tag and
 * does nothing else: no method keeps state, returns a value or calls back. The many names let
 * listeners with differently named events each report under their own name, and several print the
 * same text, so logcat alone cannot tell which one was called.
 */
package app.ads

import android.util.Log

/**
 * Records native ad events reported by the screens' ad listeners.
 */
object AdController {
    /**
     * Filter logcat by this tag to see every event below.
     */
    private const val TAG = "AdController"

    /**
     * Prints the same text as onNativeAdLoaded, so logcat cannot tell the two calls apart.
     */
    @JvmStatic
    fun onAdLoaded() { Log.d(TAG, "native ad loaded") }

    @JvmStatic
    fun onAdLoadFailed(error: String) { Log.d(TAG, "native ad load failed: $error") }

    /**
     * Prints the same text as onNativeAdImpression with no argument.
     */
    @JvmStatic
    fun onAdImpression() { Log.d(TAG, "native ad impression") }

    @JvmStatic
    fun markNativeAdShown() { Log.d(TAG, "native ad shown") }

    /**
     * A null error is printed as the word null.
     */
    @JvmStatic
    fun onAdError(error: String?) { Log.d(TAG, "native ad error: $error") }

    /**
     * Only logs; the container itself is not touched.
     */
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

    /**
     * onNativeAdClosed has two overloads: this one without text and one that appends a message.
     */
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

    /**
     * The only method whose text names an interstitial.
     */
    @JvmStatic
    fun onInterstitialFailed(error: String) { Log.d(TAG, "interstitial failed: $error") }

    /**
     * From here on, each text is the method's own name rather than a description.
     */
    @JvmStatic
    fun nativeAdLoaded() { Log.d(TAG, "nativeAdLoaded") }

    @JvmStatic
    fun nativeAdOpened() { Log.d(TAG, "nativeAdOpened") }

    @JvmStatic
    fun nativeAdDismissed() { Log.d(TAG, "nativeAdDismissed") }

    /**
     * nativeAdHidden and the other message methods in this group take a non-null String, so a null
     * passed from Java fails Kotlin's parameter check before anything is logged.
     */
    @JvmStatic
    fun nativeAdHidden(message: String) { Log.d(TAG, "nativeAdHidden: $message") }

    @JvmStatic
    fun nativeAdError(message: String) { Log.d(TAG, "nativeAdError: $message") }

    @JvmStatic
    fun nativeAdFailedToLoad(message: String) { Log.d(TAG, "nativeAdFailedToLoad: $message") }

    @JvmStatic
    fun nativeAdFailedToShow(message: String) { Log.d(TAG, "nativeAdFailedToShow: $message") }

    @JvmStatic
    fun onLoaded() { Log.d(TAG, "onLoaded") }

    @JvmStatic
    fun onReady() { Log.d(TAG, "onReady") }

    @JvmStatic
    fun onImpression() { Log.d(TAG, "onImpression") }

    @JvmStatic
    fun onLoadFailed(message: String) { Log.d(TAG, "onLoadFailed: $message") }

    @JvmStatic
    fun onShowFailed(message: String) { Log.d(TAG, "onShowFailed: $message") }

    @JvmStatic
    fun onClicked(message: String) { Log.d(TAG, "onClicked: $message") }

    @JvmStatic
    fun onDismissed(message: String) { Log.d(TAG, "onDismissed: $message") }

    @JvmStatic
    fun onNativeLoaded() { Log.d(TAG, "onNativeLoaded") }

    @JvmStatic
    fun onPrimaryLoaded() { Log.d(TAG, "onPrimaryLoaded") }

    @JvmStatic
    fun onAdReady() { Log.d(TAG, "onAdReady") }

    @JvmStatic
    fun onNativeFailed(message: String) { Log.d(TAG, "onNativeFailed: $message") }

    /**
     * onPrimaryFailed and onSecondaryFailed differ only in their text, which is the only way to
     * tell which of the two was called.
     */
    @JvmStatic
    fun onPrimaryFailed(message: String) { Log.d(TAG, "onPrimaryFailed: $message") }

    @JvmStatic
    fun onSecondaryFailed(message: String) { Log.d(TAG, "onSecondaryFailed: $message") }

    @JvmStatic
    fun onAdClosed(message: String) { Log.d(TAG, "onAdClosed: $message") }

    @JvmStatic
    fun onAdPreloadFailed(message: String) { Log.d(TAG, "onAdPreloadFailed: $message") }

    @JvmStatic
    fun onAdShowFailed(message: String) { Log.d(TAG, "onAdShowFailed: $message") }

    /**
     * From here on, every method with a parameter accepts null and prints it as null.
     */
    @JvmStatic
    fun onAdFailed(adUnitId: String?) { Log.d(TAG, "onAdFailed: $adUnitId") }

    @JvmStatic
    fun onAdHidden(adUnitId: String?) { Log.d(TAG, "onAdHidden: $adUnitId") }

    @JvmStatic
    fun onAdOpened(adUnitId: String?) { Log.d(TAG, "onAdOpened: $adUnitId") }

    /**
     * The logAd methods log the same kinds of events again under names with a log prefix.
     */
    @JvmStatic
    fun logAdLoaded() { Log.d(TAG, "logAdLoaded") }

    @JvmStatic
    fun logAdOpened() { Log.d(TAG, "logAdOpened") }

    @JvmStatic
    fun logAdClosed(message: String?) { Log.d(TAG, "logAdClosed: $message") }

    @JvmStatic
    fun logAdImpression() { Log.d(TAG, "logAdImpression") }

    @JvmStatic
    fun logAdClick(message: String?) { Log.d(TAG, "logAdClick: $message") }

    @JvmStatic
    fun logAdFailed(message: String?) { Log.d(TAG, "logAdFailed: $message") }

    @JvmStatic
    fun logAdErrorHidden(message: String?) { Log.d(TAG, "logAdErrorHidden: $message") }

    @JvmStatic
    fun logAdClicked() { Log.d(TAG, "logAdClicked") }

    @JvmStatic
    fun logAdDisplayed() { Log.d(TAG, "logAdDisplayed") }

    @JvmStatic
    fun logAdError(message: String?) { Log.d(TAG, "logAdError: $message") }

    @JvmStatic
    fun logAdHidden(message: String?) { Log.d(TAG, "logAdHidden: $message") }

    @JvmStatic
    fun logAdLoadFailed(message: String?) { Log.d(TAG, "logAdLoadFailed: $message") }

    @JvmStatic
    fun logAdShowFailed(message: String?) { Log.d(TAG, "logAdShowFailed: $message") }

    /**
     * Catch-all for any text, printed after "log:".
     */
    @JvmStatic
    fun log(message: String?) { Log.d(TAG, "log: $message") }
}
