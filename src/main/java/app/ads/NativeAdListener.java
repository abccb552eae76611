/*
 * Declares native ad callbacks that all default to doing nothing, so a screen overrides only the
 * ones it needs, and an empty object expression is already a valid listener. NativeAdHelper calls
 * onAdLoaded(NativeAd) when the inner ad loads. On failure it calls a fixed set of the String
 * callbacks one after another, so a screen that overrides two of that set hears one failure twice.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native ad events a screen may listen to. Screens name the events differently, so every event
 * has a default that does nothing and a screen overrides the ones it handles.
 */
public interface NativeAdListener {
    /**
     * The last of the failure callbacks that NativeAdHelper calls, after onAdErrorHidden.
     */
    default void hideAdContainer(String message) {}

    default void onAdClickLogged(String message) {}

    /**
     * Several names have both a NativeAd and a String overload, and the parameter type in an
     * override picks which of the two it replaces.
     */
    default void onAdClicked(NativeAd nativeAd) {}

    default void onAdClicked(String message) {}

    default void onAdClosed(NativeAd nativeAd) {}

    default void onAdClosed(String message) {}

    default void onAdClosedLogged(String message) {}

    default void onAdDismissed(NativeAd nativeAd) {}

    default void onAdDismissed(String message) {}

    default void onAdDisplayed(NativeAd nativeAd) {}

    default void onAdError(String message) {}

    default void onAdErrorHidden(String message) {}

    default void onAdFailed(String message) {}

    default void onAdFailedAndHidden(String message) {}

    default void onAdFailedLogged(String message) {}

    /**
     * The first callback NativeAdHelper calls on a failed load; nativeLoadStatus turns it into
     * false.
     */
    default void onAdFailedToLoad(String message) {}

    default void onAdFailedToShow(String message) {}

    default void onAdHidden(String message) {}

    default void onAdImpression(NativeAd nativeAd) {}

    default void onAdImpression(String message) {}

    default void onAdLoadFailed(String message) {}

    default void onAdLoadStarted(String message) {}

    default void onAdLoadTimedOut(String message) {}

    /**
     * The only success callback preloadInnerNativeAd calls; AdLoadStatusListener and
     * nativeLoadStatus override it.
     */
    default void onAdLoaded(NativeAd nativeAd) {}

    default void onAdOpened(NativeAd nativeAd) {}

    default void onAdOpened(String message) {}

    default void onAdOpenedLogged(NativeAd nativeAd) {}

    default void onAdPreloadFailed(String message) {}

    default void onAdReady(NativeAd nativeAd) {}

    default void onAdRequested(String message) {}

    default void onAdShowFailed(String message) {}

    default void onAdShown(NativeAd nativeAd) {}

    default void onError(String message) {}

    default void onImpression(NativeAd nativeAd) {}

    /**
     * Not in NativeAdHelper's failure set, so a screen that overrides only this one misses inner
     * ad failures.
     */
    default void onInnerAdFailed(String message) {}

    default void onLoadFailed(String message) {}

    default void onLoaded(NativeAd nativeAd) {}

    default void onNativeAdLoaded(NativeAd nativeAd) {}

    default void onNativeAdReady(NativeAd nativeAd) {}

    default void onOnBoardingAdFailed(String message) {}

    default void onPrimaryFailed(String message) {}

    default void onPrimaryLoaded(NativeAd nativeAd) {}

    default void onSecondaryFailed(String message) {}

    default void onShowFailed(String message) {}

    default void setStatus(String message) {}

    default void showNativeAd(NativeAd nativeAd) {}

    default void onExitAdFailed(String message) {}

    default void onExitAdLoaded(NativeAd nativeAd) {}

    default void onFullScreenAdFailed(String message) {}

    default void onFullScreenAdLoaded(NativeAd nativeAd) {}

    default void onInnerAdLoaded(NativeAd nativeAd) {}
}
