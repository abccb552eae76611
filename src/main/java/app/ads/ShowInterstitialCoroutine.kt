/*
 * Closes any loading dialog. Unless AdConfig.isShowingFlag is set, it attaches an
 * InterstitialCallback, marks an interstitial as showing, shows the shared ad and starts loading
 * the next one.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ui.LoadingDialogHolder
import config.AdConfig as AdState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun showInterstitialCoroutine(
    activity: Activity,
    adName: String, helper: AdActionListener,
    screenName: String
) {

    try {
        LoadingDialogHolder.loadingDialog?.dismiss()
        LoadingDialogHolder.loadingDialog = null
    } catch (e: IllegalArgumentException) {
    }

    if (!AdState.isShowingFlag) {
        Log.i(
            "interstitial_ad_log",
            "showAndLoadInterstitial: Showing Interstitial Ad with ID: ${InterstitialAds.interstitialAd?.adUnitId} on $adName"
        )
        // The callback must be attached before show so that it receives this ad's events.
        InterstitialAds.interstitialAd?.fullScreenContentCallback =
            InterstitialCallback(activity, adName, helper, screenName )
        AdState.isInterstitialShowing = true
        InterstitialAds.interstitialAd?.show(activity)
        // The reload starts right after the show call, not after dismissal; it runs on IO and
        // switches to Main after 150 ms.
        CoroutineScope(Dispatchers.IO).launch {
             loadInterstitialCoroutine(activity)
            }
    }

    // Repeats the dialog cleanup after the show call, whichever branch was taken.
    try {
        LoadingDialogHolder.loadingDialog?.dismiss()
        LoadingDialogHolder.loadingDialog = null
    } catch (e: IllegalArgumentException) {
    }
}
