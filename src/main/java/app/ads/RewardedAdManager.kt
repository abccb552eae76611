/*
 * Requests a rewarded ad only when none is held, running a timeout timer alongside the load, and
 * keeps the loaded ad, loading flag and dialog flag as shared state.
 */
package app.ads

import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.gardevex.speedtestnew.ui.MainActivity

import app.ui.callbacks.RewardedAdDismissHandler

import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Loads rewarded interstitial ads and keeps their shared state.
 */
object RewardedAdManager {

    private const val TAG = "RewardedTAG"

    var rewardedAd: RewardedAd? = null
    var isLoading = false
    var isDialogShowing = false

    var loadTimer: CountDownTimer? = null

    /**
     * Built once and reused for every load request.
     */
    val adRequest: AdRequest = AdRequest.Builder().build()


    fun loadRewardedAd(activity: MainActivity, dismissHandler: RewardedAdDismissHandler) {
        Log.i(
            TAG,
            "loadRewardedInterstitial: Load rewarded ad called with id" + activity.getString(R.string.admob_rewarded_interstitial)
        )
        // When an ad is already held, nothing is requested and dismissHandler goes unused.
        if (rewardedAd == null) {
            Log.i(TAG, "Ad is null")
            Log.i(TAG, "Loading Rewarded Ad")

            isLoading = true

            // The timer and the load listener receive this same BooleanRef, which starts false, so
            // both work on one flag.
            val timedOut = kotlin.jvm.internal.Ref.BooleanRef()

            // The timer is started before the load request and kept in loadTimer.
            loadTimer = RewardedAdTimeoutTimer(timedOut, dismissHandler).also { it.start() }

            val adLoadCallback = RewardedAdLoadListener(timedOut, dismissHandler, activity)
            RewardedAd.load(
                activity,
                activity.getString(R.string.admob_rewarded_interstitial),
                adRequest,
                adLoadCallback
            )
        } else {
            Log.i(TAG, "Ad already loaded.")
        }
    }

    fun onRewardedAdLoadFailed(activity: MainActivity) {
        Toast.makeText(activity, activity.getString(R.string.sorry_no_ads_available_please_try_again), Toast.LENGTH_SHORT).show()
    }
}
