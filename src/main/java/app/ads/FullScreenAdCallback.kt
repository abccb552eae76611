/*
 * Routes full-screen ad lifecycle events to one target chosen by the adType tag. Tag 0 means the
 * target is an AppOpenAdManager, whose flags and analytics are updated directly here. Tags 1 to 5
 * forward to the listener of a matching holder or wrapper class, and most callbacks treat any
 * other tag as a RewardHolder. The target passed in must be the class its tag expects, or the cast
 * throws ClassCastException at the first event.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment

import fullscreen.FullScreenAdHolder
import fullscreen.FullScreenAdWrapper

import rewardedfullscreen.RewardedAdHolder
import rewardedfullscreen.RewardedAdWrapper

import rewards.RewardAdHolder
import rewards.RewardHolder

import java.util.Calendar

class FullScreenAdCallback(val target: Any, val adType: Int) :
    FullScreenContentCallback() {
    /**
     * For the app open ad, dismissal clears the stored ad and the showing flags, records the
     * background time and calls fetchAd so that another ad is requested.
     */
    override fun onAdDismissedFullScreenContent() {
        // The app open ad skips the base callback.
        if (adType != 0) {
            super.onAdDismissedFullScreenContent()
        }
        when (adType) {
            0 -> {
                (target as AppOpenAdManager).apply {
                    appOpenAd = null
                    AppOpenAdManager.isShowingAd = false
                    // isShowingAd and k_2.f are cleared together here and set together in
                    // onAdShowedFullScreenContent.
                    kotlin.jvm.internal.k_2.f = false
                    backgroundTime = Calendar.getInstance().getTimeInMillis()
                    kotlin.jvm.internal.k_2.d = Calendar.getInstance().getTimeInMillis()
                    fetchAd()
                    postAnalytic("app_open_ad_dismissed")
                }
            }

            1 -> (target as FullScreenAdHolder).listener.onAdClosed()
            2 -> (target as FullScreenAdWrapper).listener.onAdClosed()
            3 -> (target as RewardedAdHolder).listener.onAdClosed()
            4 -> (target as RewardedAdWrapper).listener.onAdClosed()
            5 -> (target as RewardAdHolder).listener.onAdClosed()
            else -> (target as RewardHolder).listener.onAdClosed()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // The app open ad skips the base callback.
        if (adType != 0) {
            super.onAdFailedToShowFullScreenContent(adError)
        }
        when (adType) {
            0 -> (target as AppOpenAdManager).apply {
                postAnalytic("app_open_ad_failed_to_show")
                // After a failed show this flag always ends up true, whatever its earlier value.
                if (MyHomeFragment.skipAdOnCreate == false) {
                    MyHomeFragment.skipAdOnCreate = true
                }
            }
            // Both the numeric error code and the full text of the AdError are passed on.
            1 -> (target as FullScreenAdHolder).listener.onAdFailedToShow(adError.code, adError.toString())
            2 -> (target as FullScreenAdWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            3 -> (target as RewardedAdHolder).listener.onAdFailedToShow(adError.code, adError.toString())
            4 -> (target as RewardedAdWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            5 -> (target as RewardAdHolder).listener.onAdFailedToShow(adError.code, adError.toString())
            else -> (target as RewardHolder).listener.onAdFailedToShow(adError.code, adError.toString())
        }
    }

    override fun onAdImpression() {
        // Unlike dismissal, failure and showing, this override and onAdClicked call the base
        // method for every tag, including 0.
        super.onAdImpression()
        when (adType) {
            0 -> {
                MyHomeFragment.skipAdOnCreate = true
                (target as AppOpenAdManager).apply {
                    postAnalytic("app_open_ad_displayed")
                    // lastShowTime is stamped in onAdLoaded, so this is load-to-impression time:
                    // loaded at 10000 ms and shown at 13500 ms gives formatTime(3500).
                    postAnalytic("inner_app_open_show_time_" + AppOpenAdManager.formatTime(System.currentTimeMillis() - lastShowTime))
                }
            }
            1 -> (target as FullScreenAdHolder).listener.onAdImpression()
            2 -> (target as FullScreenAdWrapper).listener.onAdImpression()
            3 -> (target as RewardedAdHolder).listener.onAdImpression()
            4 -> (target as RewardedAdWrapper).listener.onAdImpression()
            5 -> (target as RewardAdHolder).listener.onAdImpression()
            else -> (target as RewardHolder).listener.onAdImpression()
        }
    }

    override fun onAdShowedFullScreenContent() {
        // The app open ad skips the base callback.
        if (adType != 0) {
            super.onAdShowedFullScreenContent()
        }
        when (adType) {
            0 -> {
                // Marks the app open ad as on screen; the dismissal branch clears this again.
                AppOpenAdManager.isShowingAd = true
                kotlin.jvm.internal.k_2.f = true
                (target as AppOpenAdManager).apply {
                    postAnalytic("app_open_ad_showed_full_screen_content")
                }
            }
            1 -> (target as FullScreenAdHolder).listener.onAdOpened()
            2 -> (target as FullScreenAdWrapper).listener.onAdOpened()
            3 -> (target as RewardedAdHolder).listener.onAdOpened()
            4 -> (target as RewardedAdWrapper).listener.onAdOpened()

            5 -> (target as RewardAdHolder).listener.onAdOpened()
            else -> (target as RewardHolder).listener.onAdOpened()

        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // This when has no else branch: tags 1 and 2, and any tag above 6, ignore clicks, while
        // the other callbacks send unlisted tags to RewardHolder.
        when (adType) {
            0 -> {
                (target as AppOpenAdManager).apply {
                    postAnalytic("app_open_ad_clicked")
                }
            }

            3 -> (target as RewardedAdHolder).listener.onAdClicked()
            4 -> (target as RewardedAdWrapper).listener.onAdClicked()
            5 -> (target as RewardAdHolder).listener.onAdClicked()
            6 -> (target as RewardHolder).listener.onAdClicked()

        }
    }

}
