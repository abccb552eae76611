/*
 * Receives the app open ad load result and writes it into the owning AppOpenAdManager, posting
 * analytics for success and failure.
 */
package app.ads

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenLoadCallback(val owner: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {


    /**
     * Stores the ad and its load time; lastShowTime is stamped here too, so the impression
     * callback measures load-to-display time.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        owner.loadTime = (Date()).time
        owner.postAnalytic("app_open_loaded")
        owner.lastShowTime = System.currentTimeMillis()
        owner.postAnalytic("app_open_load_time_" + AppOpenAdManager.formatTime(owner.lastShowTime - 0L))
        Log.i("app_open_ad_log", "onAdLoaded: app open ad loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.i("app_open_ad_log", "onAdFailedToLoad: app open ad failed to load $loadAdError")
        owner.postAnalytic("app_open_ad_failed_to_load")
    }
}
