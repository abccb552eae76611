package app.ads

import analytics.AnalyticsEvents
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Holds native ads and their loading flags as process-wide state, so every caller reads and writes
 * the same fields.
 */
object NativeAdManager {

    var primaryNativeAd: NativeAd? = null
    var secondaryNativeAd: NativeAd? = null
    var isPrimaryReady = false
    var secondaryLoading = false

    var statusListener: AppViewModel? = null

    var innerNativeAd: NativeAd? = null
    var innerLoading = false

    /** Called when the pending inner native ad request ends, loaded or failed. */
    var onInnerAdLoaded: (() -> Unit)? = null

    /**
     * Starts at most one inner native ad request at a time. If the app is purchased, it only
     * reports the status and loads nothing.
     */
    fun preloadInnerNativeAd(context: Context, adUnitId: String) {
        if (AdConfig.isPurchased) {
            statusListener?.updateStatus("Purchased")
            return
        }
        // While an ad is held or a request is pending, repeated calls do nothing. A new request
        // can start only after innerNativeAd is set back to null or the load fails.
        if (innerNativeAd == null && !innerLoading) {
            Log.i("native_ad_log", "PreLoadNative: Loading Inner Native Ad with ID: $adUnitId")
            // Set before loadAd so that a call made while this request is pending sees the flag.
            innerLoading = true

            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd { nativeAd ->
                    innerNativeAd = nativeAd
                    // Cleared on both success and failure so a later call can request again.
                    innerLoading = false
                    statusListener?.updateStatus("Loaded")
                    Log.i("native_ad_log", "PreLoadNative: Inner Native Ad Loaded Successfully")
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // The ad stays null here, so the next preload call retries.
                        innerLoading = false
                        Log.i("native_ad_log", "PreLoadNative: Inner Native Ad failed to load: ${adError.message}")
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                .build()
            AnalyticsEvents.logEvent(context, "inner_native_ad_ready_to_request")
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            Log.i("native_ad_log", "PreLoadNative: Inner Native ad is already loaded or loading")
        }
    }

    /**
     * Fills a freshly inflated layout from nativeAd and swaps it into parent. With no ad, or after
     * a purchase, it only hides the placeholder and leaves parent untouched.
     */
    fun populateNativeAdView(
        nativeAd: NativeAd?,
        context: Context,
        nativeShimmerFl: ConstraintLayout,
        parent: FrameLayout,
        adStyle: AdStyle,
        radius: Float,
        color: String,
        textColor: String
    ) {

        if (nativeAd != null && !AdConfig.isPurchased) {

            nativeShimmerFl.findViewById<ShimmerFrameLayout>(R.id.loading_ad)?.visibility = View.GONE

            val inflater = LayoutInflater.from(context)
            // Style1 and Style3 have their own layouts, and every other style uses
            // admob_native_7b.
            val adView: NativeAdView = when (adStyle) {
                AdStyle.Style1 -> inflater.inflate(R.layout.admob_native_3_a, null) as NativeAdView
                AdStyle.Style3 -> inflater.inflate(R.layout.admob_native_6b, null) as NativeAdView
                else -> inflater.inflate(R.layout.admob_native_7b, null) as NativeAdView
            }

            parent.visibility = View.VISIBLE
            // Removes any previously shown ad view so parent holds only this one.
            parent.removeAllViews()
            parent.addView(adView)

            adView.findViewById<ImageFilterView>(R.id.call_to_action_bg)?.apply {
                roundPercent = radius
                // A blank color keeps the layout's own background. Quotes are stripped so a value
                // like "\"#FF0000\"" still parses. A string that does not parse falls back to
                // #1480E4.
                if (!color.isBlank()) {
                    try {
                        setBackgroundColor(Color.parseColor(color.replace("\"", "")))
                    } catch (_: Exception) {
                        setBackgroundColor(Color.parseColor("#1480E4"))
                    }
                }
            }

            adView.findViewById<TextView>(R.id.ad_call_to_action)?.apply {
                // Same rule for the button text: a blank value keeps the layout color, and a value
                // that does not parse falls back to white.
                if (!textColor.isBlank()) {
                    try {
                        setTextColor(Color.parseColor(textColor.replace("\"", "")))
                    } catch (_: Exception) {
                        setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }

            // Not every layout has a media view, so it is registered only when present.
            if ( adView.findViewById<View>(R.id.ad_media) != null) {
                adView.mediaView = adView.findViewById(R.id.ad_media)
            }

            adView.headlineView = adView.findViewById(R.id.ad_headline)

            adView.bodyView = adView.findViewById(R.id.ad_body)

            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            // A missing headline, body or button uses INVISIBLE rather than GONE, so it keeps its
            // space and the layout does not shift.
            adView.headlineView?.let { headline ->
                if (nativeAd.headline != null) {
                    (headline as TextView).visibility = View.VISIBLE
                    headline.text = nativeAd.headline
                    // Selection is what starts a marquee scroll on a TextView set to marquee.
                    headline.isSelected = true
                } else {
                    (headline as TextView).visibility = View.INVISIBLE
                }
            }

            adView.bodyView?.let { body ->
                if (nativeAd.body == null) {
                    body.visibility = View.INVISIBLE
                } else {
                    body.visibility = View.VISIBLE
                    (body as TextView).text = nativeAd.body
                }
            }

            adView.callToActionView?.let { cta ->
                if (nativeAd.callToAction == null) {
                    cta.visibility = View.INVISIBLE
                } else {
                    cta.visibility = View.VISIBLE
                    (cta as TextView).text = nativeAd.callToAction
                }
            }

            // A missing icon is collapsed with GONE, unlike the text views above.
            adView.iconView?.let { icon ->
                if (nativeAd.icon == null) {
                    icon.visibility = View.GONE
                } else {
                    (icon as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    icon.visibility = View.VISIBLE
                }
            }

            // Price, store, rating and advertiser views end up GONE in every branch. Their values
            // are still written to the views.
            adView.priceView?.let { price ->
                if (nativeAd.price == null) {
                    price.visibility = View.GONE
                } else {
                    price.visibility = View.GONE
                    (price as TextView).text = nativeAd.price
                }
            }

            adView.storeView?.let { store ->
                if (nativeAd.store == null) {
                    store.visibility = View.GONE
                } else {
                    store.visibility = View.GONE
                    (store as TextView).text = nativeAd.store
                }
            }

            adView.starRatingView?.let { rating ->
                nativeAd.starRating?.let { r ->
                    (rating as RatingBar).rating = r.toFloat()
                }
                rating.visibility = View.GONE
            }

            adView.advertiserView?.let { advertiser ->
                nativeAd.advertiser?.let { adv ->
                    (advertiser as TextView).text = adv
                }
                advertiser.visibility = View.GONE
            }

            // Called after all asset views are assigned, so the SDK binds clicks and impressions
            // to the views set above.
            adView.setNativeAd(nativeAd)

        } else {
            // Hides the whole placeholder so no empty ad slot is left on screen.
            nativeShimmerFl.visibility = View.GONE
        }
    }
}
