/*
 * Shows an app-open ad each time the app returns to the foreground, unless the user is premium. As
 * activity lifecycle callbacks, the manager tracks the current non-ad activity; as a process
 * lifecycle observer, it gets ON_START. fetchAd requests an ad, and AppOpenLoadCallback stores it
 * with its load time. isAdAvailable accepts that ad for four hours. Once the ad is shown,
 * FullScreenAdCallback clears the stored ad, updates the shared showing flag and timestamps, and
 * starts the next load.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import config.AdConfig
import config.AdConfig as AdState
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.gardevex.speedtestnew.MyApplication
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppOpenAdManager(private val application: MyApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * The ad loaded by AppOpenLoadCallback. It is cleared on impression, dismissal or failure to
     * show, and null means nothing can be shown.
     */
    internal var appOpenAd: AppOpenAd? = null
    /**
     * Replaced by a new instance on every fetchAd call that gets past the availability check.
     */
    private lateinit var loadCallback: AppOpenLoadCallback
    /**
     * The ad is shown on the most recent activity that is not an AdActivity; onStart skips showing
     * when this is null.
     */
    internal var currentActivity: Activity? = null
    /**
     * Milliseconds from Date().time at load; isAdAvailable compares against it to expire the ad.
     */
    internal var loadTime: Long = 0
    /**
     * Stamped when the ad is dismissed, fails, or records an impression. While it is still 0, the
     * 3-second guard in onStart never blocks.
     */
    private var backgroundTime: Long = 0
    /**
     * Written on impression and on failure to show, but not read in this class.
     */
    internal var lastShowTime: Long = 0

    /**
     * Construction alone wires the manager in, so one instance must live for the application's
     * lifetime.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    fun fetchAd() {
        if (!AdConfig.isPremiumUser) {
            // A fresh ad already cached makes this a no-op. A load still in flight is not tracked,
            // so it does not block a new request.
            if (isAdAvailable()) {
                return
            }
            loadCallback = AppOpenLoadCallback(this)
            try {
                val request = AdRequest.Builder().build()
                // The result arrives later through loadCallback, not as a return value.
                AppOpenAd.load(
                    application, application.getString(R.string.app_open), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
                )
                Log.i("app_open_ad_log", "fetchAd: Loading AppOpen Ad with ID ${currentActivity?.getString(R.string.app_open)}")
            } catch (e: Exception) {
                Log.i("app_open_ad_log", "fetchAd: EXCEPTION: \$e")
            }
        }
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, which fits in an Int. An ad loaded at t stops
        // counting as available from t + 14,400,000.
        return appOpenAd != null && Date().time - loadTime < 4 * 60 * 60 * 1000
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // AdActivity is excluded so the ad's own screen is never used as the activity to show on.
        if (activity !is AdActivity) currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is AdActivity) currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is AdActivity) currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is AdActivity) currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is AdActivity) currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity !is AdActivity) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed activity clears the reference, so showing is skipped until another
        // activity is created, started or resumed.
        currentActivity = null
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!AdConfig.isPremiumUser) {
            // Nothing is shown within 3 whole seconds of the last ad event or of an interstitial
            // dismissal. For example, a dismissal at 10,000 ms and a start at 12,500 ms give 2 s,
            // so no ad.
            if (TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - backgroundTime).toInt() <= 3 || TimeUnit.MILLISECONDS.toSeconds(
                    Calendar.getInstance().timeInMillis - AdState.lastInterstitialDismissTime).toInt() <= 3) {
            }
            else {
                // When disabled, nothing happens here; the callbacks in this class only ever set
                // the flag back to true.
                if (!isAppOpenEnabled) {

                } else {
                    if (!isShowingAd && isAdAvailable() && !AdState.isInterstitialShowing)  {
                        Log.d("app_open_ad_log", "Will show ad.")
                        // The callback is attached just before showing so that ad events update
                        // this manager's state.
                        appOpenAd?.fullScreenContentCallback = FullScreenAdCallback(this)
                        CoroutineScope(Dispatchers.Main).launch {
                            // currentActivity is read when the coroutine runs, not when onStart is
                            // called.
                            currentActivity?.let { appOpenAd?.show(it) }
                        }
                    } else {
                        Log.d("app_open_ad_log", "Can not show ad.")
                        // Reloading after a skipped show depends only on AdConfig.skipAdOnCreate.
                        if (AdConfig.skipAdOnCreate) {
                            fetchAd()
                        }
                    }
                }
            }
        }
        Log.d("app_open_ad_log", "onStart")

    }


    /**
     * Lowercases the name and uses it as the event name and as both key and value of its bundle.
     * The FirebaseAnalytics instance stored on MainActivity is created on first use.
     */
    fun postAnalytic(name: String?) {
        if (name == null)
            return
        val nameNew = name.lowercase(Locale.ROOT)
        val bundle = Bundle()
        bundle.putString(nameNew, nameNew)

        if (MainActivity.firebaseAnalytics == null)
            MainActivity.firebaseAnalytics = FirebaseAnalytics.getInstance(application.applicationContext)
        else
            Log.i("ANAL_TAG", "postAnalytic:$name")

        MainActivity.firebaseAnalytics?.logEvent(nameNew, bundle)
    }


    /**
     * Stores the loaded AppOpenAd together with the time it was loaded.
     */
    private class AppOpenLoadCallback(private val appOpenAdManager: AppOpenAdManager) :
        AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdLoaded(ad: AppOpenAd) {
            appOpenAdManager.appOpenAd = ad
            // The load time starts the four-hour window checked by isAdAvailable.
            appOpenAdManager.loadTime = Date().time

            Log.i("app_open_ad_log", "onAdLoaded: Ad Loaded Successfully")
            appOpenAdManager.postAnalytic("App_Open_Load")
        }

        override fun onAdFailedToLoad(p0: LoadAdError) {
            super.onAdFailedToLoad(p0)
            // A failed load is only logged; appOpenAd keeps its previous value and no retry is
            // scheduled.
            Log.i("app_open_ad_log", "onAdFailedToLoad: ${p0.message}")
        }
    }


    private class FullScreenAdCallback(private val appOpenAdManager: AppOpenAdManager) :
        FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {

            // The ad is cleared before fetchAd, otherwise isAdAvailable would still return true
            // and no new load would start.
            appOpenAdManager.appOpenAd = null
            AppOpenAdManager.isShowingAd = false
            appOpenAdManager.fetchAd()
            AppOpenAdManager.isAppOpenEnabled = true
            appOpenAdManager.postAnalytic("App_Open_Dismissed")
            // Stamping the time here means an ON_START within 3 s of closing the ad does not show
            // another one.
            appOpenAdManager.backgroundTime = Calendar.getInstance().timeInMillis
            Log.i("app_open_ad_log", "onAdDismissedFullScreenContent: AppOpenAd Ad Dismissed")
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // On failure the state is reset as on dismissal, so a later foreground can try again
            // with a newly loaded ad.
            appOpenAdManager.appOpenAd = null
            AppOpenAdManager.isShowingAd = false
            appOpenAdManager.fetchAd()
            AppOpenAdManager.isAppOpenEnabled = true
            appOpenAdManager.postAnalytic("App_Open_Not_Displayed")
            appOpenAdManager.lastShowTime = Calendar.getInstance().timeInMillis
            appOpenAdManager.backgroundTime = Calendar.getInstance().timeInMillis
            Log.i(
                "app_open_ad_log",
                "onAdFailedToShowFullScreenContent: AppOpenAd failed to show: ${adError.message}"
            )
        }

        override fun onAdShowedFullScreenContent() {
            Log.i("app_open_ad_log", "onAdShowedFullScreenContent: App Open Ad Showed")
        }

        override fun onAdImpression() {
            Log.i("app_open_ad_log", "onAdImpression: AppOpenAd Ad Impression Received")
            // isShowingAd stays true from impression until dismissal or failure, which blocks
            // onStart from showing over the current ad.
            appOpenAdManager.appOpenAd = null
            AppOpenAdManager.isShowingAd = true
            appOpenAdManager.postAnalytic("App_Open_Displayed")
            appOpenAdManager.lastShowTime = Calendar.getInstance().timeInMillis
            appOpenAdManager.backgroundTime = Calendar.getInstance().timeInMillis
        }

        override fun onAdClicked() {
            Log.i("app_open_ad_log", "onAdClicked: AppOpenAd Ad Clicked")
            appOpenAdManager.postAnalytic("App_Open_Click")
        }
    }


    companion object {
        @JvmField
        var isShowingAd = false
        @JvmField
        var isAppOpenEnabled = true

        /**
         * Splits a duration into whole minutes and seconds. For example, 125,000 ms becomes
         * "02(m):05(s)". Minutes are not capped, so 3,600,000 ms becomes "60(m):00(s)".
         */
        fun formatTime(milliseconds: Long): String {
            val minutes = milliseconds / (1000 * 60)
            val seconds = (milliseconds % (1000 * 60)) / 1000

            return String.format("%02d(m):%02d(s)", minutes, seconds)
        }
    }

}
