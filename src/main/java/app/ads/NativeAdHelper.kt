package app.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig

/**
 * Loads the shared inner native ad and shows it in a screen's container. The screen that waits
 * for a load sets statusListener; when the load fails it is told so and hides its container.
 */
object NativeAdHelper {

    var innerNativeAd: NativeAd? = null
    var primaryNativeAd: NativeAd? = null
    var secondaryNativeAd: NativeAd? = null
    var innerLoading = false
    var secondaryLoading = false
    var isPrimaryReady = false
    var statusListener: NativeAdListener? = null

    var currentMidFetchedAd: NativeAd? = null
    var loadingMidAd = false
    var midStatusListener: NativeAdListener? = null

    var nativeAd: NativeAd?
        get() = innerNativeAd
        set(value) { innerNativeAd = value }
    var cachedNativeAd: NativeAd?
        get() = innerNativeAd
        set(value) { innerNativeAd = value }
    var loadedNativeAd: NativeAd?
        get() = innerNativeAd
        set(value) { innerNativeAd = value }
    var currentNativeAd: NativeAd?
        get() = innerNativeAd
        set(value) { innerNativeAd = value }
    var isLoading: Boolean
        get() = innerLoading
        set(value) { innerLoading = value }
    var pendingListener: NativeAdListener?
        get() = statusListener
        set(value) { statusListener = value }
    var pendingCallback: NativeAdListener?
        get() = statusListener
        set(value) { statusListener = value }

    /** A listener of a screen that waits for the inner native ad. */
    interface NativeLoadListener : NativeAdListener

    /**
     * Starts one inner native ad request unless the user is premium, an ad is held or a request
     * is pending.
     */
    fun preloadInnerNativeAd(context: Context, adUnitId: String) {
        if (AdConfig.isPremium || innerNativeAd != null || innerLoading) return
        innerLoading = true
        Log.i("native_ad_log", "preloadInnerNativeAd: $adUnitId")
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                innerNativeAd = ad
                innerLoading = false
                statusListener?.onAdLoaded(ad)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    innerLoading = false
                    Log.i("native_ad_log", "preloadInnerNativeAd: failed: ${adError.message}")
                    statusListener?.let { notifyFailed(it, adError.message) }
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun preLoadInnerNativeAds(context: Context, adUnitId: String) = preloadInnerNativeAd(context, adUnitId)

    fun loadNativeAd(context: Context, adUnitId: String) = preloadInnerNativeAd(context, adUnitId)

    fun loadInnerNativeAd(context: Context, adUnitId: String) = preloadInnerNativeAd(context, adUnitId)

    fun init(context: Context, adUnitId: String) = preloadInnerNativeAd(context, adUnitId)

    /**
     * Shows nativeAd in adFrame and reveals container. With no ad, or for a premium user, the
     * container is hidden. The last three values are the CTA corner radius, its colour and its
     * text colour.
     */
    fun populateNativeAdView(
        nativeAd: NativeAd?,
        context: Context,
        container: View,
        adFrame: ViewGroup,
        style: NativeAdStyle,
        radius: Any?,
        color: Any?,
        textColor: Any?
    ) {
        if (nativeAd == null || AdConfig.isPremium) {
            container.visibility = View.GONE
            return
        }
        val adView = NativeAdView(context)
        val headline = TextView(context)
        headline.text = nativeAd.headline
        adView.addView(headline)
        adView.headlineView = headline
        adView.setNativeAd(nativeAd)
        adFrame.removeAllViews()
        adFrame.addView(adView)
        adFrame.visibility = View.VISIBLE
        container.visibility = View.VISIBLE
    }

    fun showNativeAd(nativeAd: NativeAd?, context: Context, container: View, adFrame: ViewGroup, style: NativeAdStyle, radius: Any?, color: Any?, textColor: Any?) =
        populateNativeAdView(nativeAd, context, container, adFrame, style, radius, color, textColor)

    fun populateNativeAd(nativeAd: NativeAd?, context: Context, container: View, adFrame: ViewGroup, style: NativeAdStyle, radius: Any?, color: Any?, textColor: Any?) =
        populateNativeAdView(nativeAd, context, container, adFrame, style, radius, color, textColor)

    fun showAndPopulateNativeAd(nativeAd: NativeAd?, context: Context, container: View, adFrame: ViewGroup, style: NativeAdStyle, radius: Any?, color: Any?, textColor: Any?) =
        populateNativeAdView(nativeAd, context, container, adFrame, style, radius, color, textColor)

    /** Screens name the failure differently: each one hears it under the name it handles. */
    private fun notifyFailed(listener: NativeAdListener, message: String) {
        listener.onAdFailedToLoad(message)
        listener.onAdLoadFailed(message)
        listener.onAdFailed(message)
        listener.onAdError(message)
        listener.onAdPreloadFailed(message)
        listener.onLoadFailed(message)
        listener.onPrimaryFailed(message)
        listener.onError(message)
        listener.onAdHidden(message)
        listener.onAdFailedAndHidden(message)
        listener.onAdErrorHidden(message)
        listener.hideAdContainer(message)
    }

    fun getCachedAd(): NativeAd? = innerNativeAd
}
