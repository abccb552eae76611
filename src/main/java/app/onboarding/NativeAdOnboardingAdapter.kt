/*
 * Backs an onboarding list of three or four pages, where a full-screen native ad page is added
 * only if a primary native ad already exists when the adapter is built. The page count is fixed at
 * construction, and getItemViewType maps position 2 to the ad layout only in the four-page case.
 * onCreateViewHolder then builds either an ad holder or an onboarding holder by looking up each
 * required child view by id. onBindViewHolder either fills a freshly inflated ad view from the
 * shared native ad or sets the image and text for each onboarding page.
 */
package app.onboarding

import android.content.Context
import android.support.v4.media.d_2
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.ads.VideoLifecycleListener
import internet.speedmeter.lite.netspeed.internetmeter.databinding.FullScreenNativeAdBinding
import config.AdConfig
import app.databinding.ActivityMainBinding
import androidx.viewbinding.ViewBindings

import internet.speedmeter.lite.netspeed.internetmeter.R

class NativeAdOnboardingAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Fixed when the adapter is built: if the primary ad appears or is cleared later, the count
     * stays the same, and so does whether position 2 is the ad page or the third info page.
     */
    val pageCount = if (NativeAdHelper.primaryNativeAd != null) 4 else 3


    override fun getItemCount(): Int {
        return  pageCount
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the ad layout. With four pages, positions 0, 1 and 3 are type 0 and position 2
        // is type 1; with three pages every position is type 0.
        return if (position == 2 && pageCount == 4) { 1 } else { 0 }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailHolder -> {

                val context = holder.owner.context
                Log.i("MY_POSITION_TAG", "showNativeAd: ")
                // If the ad has been cleared since the count was fixed, the ad page binds nothing
                // and keeps whatever its layout shows, including the loading text.
                val nativeAd = NativeAdHelper.primaryNativeAd ?: return
                val info = holder.info
                val adContainer = info.nativeContainer as FrameLayout
                val parentAdContainer = info.parentNativeContainer as ConstraintLayout
                val type = NativeAdStyle.NATIVE_3A
                // This runs after the null-ad check, so the whole ad area is hidden only when an
                // ad exists but ads are disabled.
                if (AdConfig.adsDisabled) {
                    parentAdContainer.visibility = View.GONE
                    return
                }
                // The ?. skips this step when the layout has no loading_ad view; otherwise the
                // placeholder is hidden just before the ad is shown.
                parentAdContainer.findViewById<TextView>(R.id.loading_ad)?.visibility = View.GONE
                val inflater = LayoutInflater.from(context)
                // type is always NATIVE_3A here, and both branches inflate native_ad_layout. A
                // null parent means the view gets its layout params from addView below.
                val adView: NativeAdView = when (type) {
                    NativeAdStyle.NATIVE_3A -> {
                        inflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                    }
                    else -> {
                        inflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                    }
                }
                adContainer.visibility = View.VISIBLE
                // Clearing the container first means that rebinding a recycled holder replaces the
                // old ad view instead of adding a second one.
                adContainer.removeAllViews()
                adContainer.addView(adView)
                // The media view is registered only when the layout has one, so layouts without
                // ad_media still bind.
                if (adView.findViewById<View?>(R.id.ad_media) != null) {
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                }

                // Each asset view is registered with the NativeAdView. findViewById returns null
                // for an id the layout lacks, and the null checks below then skip that asset.
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)

                // When a headline, body or call to action is missing, its view becomes INVISIBLE
                // and keeps its space, while a missing icon becomes GONE. isSelected is set on the
                // headline because a marquee-ellipsized TextView scrolls only while selected.
                if (adView.headlineView != null) {
                    if (nativeAd.headline != null ) {
                        (adView.headlineView as TextView).visibility = View.VISIBLE
                        (adView.headlineView as TextView).text = nativeAd.headline
                        (adView.headlineView as TextView).isSelected = true
                    } else {
                        (adView.headlineView as TextView).visibility = View.INVISIBLE
                    }
                }
                if (adView.bodyView != null) {
                    if (nativeAd.body == null) {
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = nativeAd.body
                    }
                }
                if (adView.callToActionView != null) {
                    if (nativeAd.callToAction == null) {
                        adView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = nativeAd.callToAction
                    }
                }
                if (adView.iconView != null) {
                    if (nativeAd.icon == null) {
                        adView.iconView?.visibility = View.GONE
                    } else {
                        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                        (adView.iconView as ImageView).visibility = View.VISIBLE
                    }
                }
                // Price, store, star rating and advertiser views all end up GONE whether or not
                // the ad carries the value; the value is still written into the view when present.
                if (adView.priceView != null) {
                    if (nativeAd.price == null) {
                        adView.priceView?.visibility = View.GONE
                    } else {
                        adView.priceView?.visibility = View.GONE
                        (adView.priceView as TextView).text = nativeAd.price
                    }
                }
                if (adView.storeView != null) {
                    if (nativeAd.store == null) {
                        adView.storeView?.visibility = View.GONE
                    } else {
                        adView.storeView?.visibility = View.GONE
                        (adView.storeView as TextView).text = nativeAd.store
                    }
                }
                if (adView.starRatingView != null) {
                    // The ad's star rating is a Double and is converted to Float for RatingBar.
                    if (nativeAd.starRating != null) (adView.starRatingView as RatingBar).rating =
                        nativeAd.starRating!!.toFloat()
                    adView.starRatingView?.visibility = View.GONE
                }
                if (adView.advertiserView != null) {
                    if (nativeAd.advertiser != null) (adView.advertiserView as TextView).text =
                        nativeAd.advertiser
                    adView.advertiserView?.visibility = View.GONE
                }
                // The ad is attached only after every asset view has been registered and filled.
                adView.nativeAd = nativeAd
                val mediaContent = nativeAd.mediaContent
                // Null if the ad carries no media content.
                val vc = mediaContent?.videoController

                // Comparing with true also covers a null controller, so video callbacks are
                // attached only to ads that have video.
                if (vc?.hasVideoContent() == true) {
                    vc.videoLifecycleCallbacks = VideoLifecycleListener()
                }

            }
            is OnboardingViewHolder -> {

                // The ConstraintLayout view is made visible before the position switch because the
                // page-2 branch may hide it, and a recycled holder keeps that state.
                val owner = holder.owner
                val data = holder.data
                (data.i as ConstraintLayout).visibility = View.VISIBLE
                // Each page shows one of the three ImageViews and sets the heading and description
                // strings. Positions outside 0 to 3 change only the visibility set above.
                when (position) {
                    0 -> {
                        Log.i("MY_POSITION_TAG", "bind:$position ")
                        (data.f as ImageView).visibility = View.VISIBLE
                        (data.g as ImageView).visibility = View.GONE
                        (data.h as ImageView).visibility = View.GONE
                        (data.e as TextView).text = owner.context.getString(R.string.optimize_your_n_wifi_like_never_n_before)

                        (data.c as TextView).text = owner.context.getString(R.string.analyze_and_improve_your_wifi_with_ntools_for_speed_signal_and_connected_ndevices_all_in_one_place)
                    }
                    1 -> {
                        Log.i("MY_POSITION_TAG", "bind:$position ")
                        (data.f as ImageView).visibility = View.GONE
                        (data.g as ImageView).visibility = View.VISIBLE
                        (data.h as ImageView).visibility = View.GONE
                        (data.e as TextView).text = owner.context.getString(R.string.stay_in_ncontrol_of_nyour_network)

                        (data.c as TextView).text = owner.context.getString(R.string.monitor_your_network_with_advanced_ntools_and_ensure_fast_and_safe_connectivity)
                    }
                    2 -> {
                        Log.i("MY_POSITION_TAG", "bind:$position ")
                        // This checks the ad at bind time, not when the count was fixed. If a
                        // three-page adapter is built before the ad arrives, position 2 is still
                        // an onboarding holder, so this hides its content and leaves an empty
                        // page.
                        if (NativeAdHelper.primaryNativeAd != null) {
                            (data.i as ConstraintLayout).visibility = View.GONE

                        } else {
                            (data.f as ImageView).visibility = View.GONE
                            (data.g as ImageView).visibility = View.GONE
                            (data.h as ImageView).visibility = View.VISIBLE
                            (data.e as TextView).text = owner.context.getString(R.string.all_your_nwifi_data_nin_one_app)

                            (data.c as TextView).text = owner.context.getString(R.string.get_detailed_insights_into_your_nnetwork_s_performance_including_nvideo_streaming_quality)
                        }
                    }
                    // Position 3 exists only with four pages. It repeats the third info page, so
                    // that content appears after the ad page.
                    3 -> {
                        Log.i("MY_POSITION_TAG", "bind:$position ")
                        (data.f as ImageView).visibility = View.GONE
                        (data.g as ImageView).visibility = View.GONE
                        (data.h as ImageView).visibility = View.VISIBLE

                        (data.e as TextView).text = owner.context.getString(R.string.all_your_nwifi_data_nin_one_app)

                        (data.c as TextView).text = owner.context.getString(R.string.get_detailed_insights_into_your_nnetwork_s_performance_including_nvideo_streaming_quality)
                    }

                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.i("FULL_SCREEN_NATIVE_AD_TAG", "onCreate: ADAPTER is created")
        // Type 1 builds the full-screen ad holder from full_screen_native_ad. Each required child
        // is looked up by id, and a missing one throws NullPointerException naming the resource,
        // so a layout mismatch fails when the holder is created rather than when it is bound.
        if (viewType == 1) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.full_screen_native_ad, parent, false)
                // Look up every required view and fail on the first one that is missing
                val innerLayout = ViewBindings.findChildViewById<View>(view, R.id.innerLayout)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.innerLayout))
                // The ad asset views are looked up inside innerLayout rather than the root, so
                // they must be descendants of it.
                val adAppIcon = ViewBindings.findChildViewById(innerLayout, R.id.ad_app_icon) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.ad_app_icon))
                val adAttribute = ViewBindings.findChildViewById(innerLayout, R.id.ad_attribute) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.ad_attribute))
                val adBody = ViewBindings.findChildViewById(innerLayout, R.id.ad_body) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.ad_body))
                val adCallToAction = ViewBindings.findChildViewById(innerLayout, R.id.ad_call_to_action) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.ad_call_to_action))
                val adHeadline = ViewBindings.findChildViewById(innerLayout, R.id.ad_headline) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.ad_headline))
                val adMedia = ViewBindings.findChildViewById(innerLayout, R.id.ad_media) as MediaView?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.ad_media))
                val guideline = ViewBindings.findChildViewById(innerLayout, R.id.guideline1) as Guideline?
                    ?: throw NullPointerException("Missing required view with ID: " + innerLayout.resources.getResourceName(R.id.guideline1))
                // innerLayout must itself be a NativeAdView, or the cast throws
                // ClassCastException. It is passed to the binding both as the first argument and
                // as the last.
                val adView = innerLayout as NativeAdView
                val adViewBinding = ActivityMainBinding(adView, adAppIcon, adAttribute, adBody, adCallToAction, adHeadline, adMedia, guideline, adView)
                // These three views are looked up from the root, outside innerLayout;
                // onBindViewHolder later reaches native_container and parent_native_container
                // through holder.info.
                val loadingAd = ViewBindings.findChildViewById(view, R.id.loading_ad) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading_ad))
                val nativeContainer = ViewBindings.findChildViewById(view, R.id.native_container) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.native_container))
                val parentNativeContainer = ViewBindings.findChildViewById(view, R.id.parent_native_container) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parent_native_container))
                // The last argument selects the variant of the shared binding class
                val binding = FullScreenNativeAdBinding(view as ConstraintLayout, adViewBinding, loadingAd, nativeContainer, parentNativeContainer)
                // The holder is given this adapter and the binding; onBindViewHolder recognises it
                // by its DetailHolder type.
                return DetailHolder(this, binding)
        }else {
            // Every view type other than 1 gets the item_onboarding layout, and its six required
            // children are checked the same way as the ad layout's.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_onboarding, parent, false)
            val desctext = ViewBindings.findChildViewById(view, R.id.desctext) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.desctext))
            val guideline = ViewBindings.findChildViewById(view, R.id.guideline1) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.guideline1))
            val headingTxt = ViewBindings.findChildViewById(view, R.id.heading_txt) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.heading_txt))
            val image1 = ViewBindings.findChildViewById(view, R.id.image1) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image1))
            val image2 = ViewBindings.findChildViewById(view, R.id.image2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image2))
            val image3 = ViewBindings.findChildViewById(view, R.id.image3) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image3))
            // The root must be a ConstraintLayout, or the cast throws. It is passed to the binding
            // as the first argument and again before the variant number.
            val root = view as ConstraintLayout
            // The last argument selects the variant of the shared binding class
            val binding = d_2(root, desctext, guideline, headingTxt, image1, image2, image3, root, 4)
            // onBindViewHolder recognises this holder by its OnboardingViewHolder type and fills
            // it according to position.
            return OnboardingViewHolder(this, binding)
        }
    }
}
