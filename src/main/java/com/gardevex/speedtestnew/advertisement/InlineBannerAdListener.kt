package com.gardevex.speedtestnew.advertisement

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.BannerAdHelper
import app.speedtest.callbacks.LanguagesActivityHolder
import app.speedtest.callbacks.LoadingAdHideCoroutine
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Controls the views around an onboarding banner based on the banner's load outcome. A failed load
 * hides the activity's bannerParentContainer and both given containers. An impression launches
 * LoadingAdHideCoroutine on the main dispatcher. A successful load hides two loading labels: the
 * activity's tvLoadingAd and the tv_loading_ad found inside bannerContainer. Each callback logs an
 * analytics event through BannerAdHelper and writes a log line under logger.logTag.
 */
class InlineBannerAdListener(
    private val adContainer: FrameLayout,
    private val bannerContainer: ConstraintLayout,
    private val logger: BannerAdHelper,
    private val adManager: LanguagesActivityHolder,
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        val errorMessage = loadAdError.message
        Log.e("BANNER_TAG", "Ad Failed to Load: $errorMessage")
        // All three levels are hidden, so no empty banner space remains on screen after a failure.
        adManager.activity.binding.bannerParentContainer.visibility = android.view.View.GONE
        BannerAdHelper.logBannerEvent(logger.activity, "onboarding_banner_ad_failed_to_load")
        bannerContainer.visibility = android.view.View.GONE
        adContainer.visibility = android.view.View.GONE
        val publicLog = "Banner ad onAdFailedToLoad: ${loadAdError.message}"
        android.util.Log.i(logger.logTag, publicLog)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Starts in a new scope on the main dispatcher, because the coroutine touches the
        // activity's views.
        CoroutineScope(Dispatchers.Main).launch(
            block = LoadingAdHideCoroutine(adManager.activity, null)
        )
        BannerAdHelper.logBannerEvent(logger.activity, "onboarding_banner_ad_displayed")
        android.util.Log.i(logger.logTag, "Banner onAdImpression")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        adManager.activity.binding.tvLoadingAd.visibility = android.view.View.GONE
        BannerAdHelper.logBannerEvent(logger.activity, "onboarding_banner_ad_loaded")
        // Looked up by id inside the container; a safe call is used because the lookup may find no
        // such view.
        val tvLoadingAd = bannerContainer.findViewById<android.widget.TextView>(R.id.tv_loading_ad)
        tvLoadingAd?.visibility = View.GONE
        android.util.Log.i(logger.logTag, "Banner onAdLoaded")
    }
}
