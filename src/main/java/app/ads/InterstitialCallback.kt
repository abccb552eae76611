/*
 * Full-screen callback attached to each interstitial before it is shown. It keeps the shared state
 * in InterstitialAds, AdConfig and LoadingDialogHolder in step with the ad, and forwards
 * dismissal, failure and impression to the AdActionListener. Analytics event names are built from
 * the lowercased adName.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ui.LoadingDialogHolder
import config.AdConfig as AdState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.util.Calendar

class InterstitialCallback(
    private val activity: Activity,
    private val adName: String,
    private val helper: AdActionListener,
    private val screenName: String) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        InterstitialAds.logEvent(activity, "${adName.lowercase()}_inter_ad_clicked")

    }


    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        // Dialog.dismiss throws IllegalArgumentException when its window is no longer attached;
        // that case is swallowed.
        try {
            LoadingDialogHolder.loadingDialog?.dismiss()
            LoadingDialogHolder.loadingDialog = null
        } catch (e: IllegalArgumentException) {
        }
        InterstitialAds.lastShowTime = Calendar.getInstance().timeInMillis
        // AppOpenAdManager.onStart reads this value to hold back an app-open ad for 3 seconds
        // after an interstitial closes.
        AdState.lastInterstitialDismissTime = Calendar.getInstance().timeInMillis
        // The listener runs before isInterstitialShowing is cleared at the end of this method, so
        // it still sees the flag as true.
        helper.onAdDismissed()
        Log.i("interstitial_ad_log", "onAdDismissedFullScreenContent: Interstitial Ad is Dismissed")
        InterstitialAds.logEvent(activity, "${adName.lowercase()}_inter_ad_dismissed")
        InterstitialAds.logScreenEvent(activity, screenName, adName)
        AdState.isInterstitialShowing = false
    }


    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        super.onAdFailedToShowFullScreenContent(p0)


        try {
            LoadingDialogHolder.loadingDialog?.dismiss()
            LoadingDialogHolder.loadingDialog = null
        } catch (e: IllegalArgumentException) {
        }
        InterstitialAds.logEvent(activity, "${adName.lowercase()}_inter_ad_failed_to_show")
        AdState.isInterstitialShowing = false

        helper.onAdFailedToShow()
        Log.i("InterstitialHelper", "onAdFailedToShowFullScreenContent: ${p0.code}")
        // The shared ad is dropped only for code 1 or a case-sensitive match on the message; for
        // any other error it stays cached for a later show.
        if (p0.code == 1 || p0.message.contains("Ad was already shown", false)) {
            InterstitialAds.interstitialAd = null
            Log.i(
                "interstitial_ad_log",
                "onAdFailedToShowFullScreenContent: triggered ${p0.code}"
            )
        }
        Log.i(
            "interstitial_ad_log",
            "onAdFailedToShowFullScreenContent: Interstitial Ad Failed to SHOW with error: ${p0.message}"
        )
    }


    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        Log.i("interstitial_ad_log", "onAdShowedFullScreenContent: Ad Shown")
    }

    override fun onAdImpression() {

        super.onAdImpression()
        // Dropping the shared reference on impression stops the same ad from being shown twice;
        // showInterstitialCoroutine has already started loading a replacement.
        InterstitialAds.interstitialAd = null
        try {
            LoadingDialogHolder.loadingDialog?.dismiss()
            LoadingDialogHolder.loadingDialog = null
        } catch (e: IllegalArgumentException) {
        }

        System.currentTimeMillis()
        InterstitialAds.logEvent(activity, "${adName.lowercase()}_inter_ad_displayed")
        helper.onAdImpression()
        Log.i("interstitial_ad_log", "onAdImpression: Interstitial Ad Impression Received")
    }
}
