/*
 * Follows a rewarded ad once it is shown. The impression turns app-open ads off and drops the
 * shared loading dialog. Dismissal or a failure to show turns app-open ads back on, clears
 * RewardedAdManager.rewardedAd and calls onDismissed.
 */
package app.ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import dialogs.CollectionUtils as ViewBindings
import app.ads.RewardedAdManager.rewardedAd

class RewardedFullScreenListener(
    val activity: FragmentActivity,
    val onDismissed: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdImpression() {
        super.onAdImpression()
        AppOpenAdManager.isAppOpenEnabled = false
        try {
            ViewBindings.loadingDialog?.dismiss()
            ViewBindings.loadingDialog = null
        } catch (e: IllegalArgumentException) {
            // Suppressed
        }
        Log.i("RewardedTAG", "Ad was shown.")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppOpenAdManager.isAppOpenEnabled = true
        Log.d("RewardedTAG", "onAdFailedToShowFullScreenContent: Error Code: ${adError.code} Error Message: ${adError.message}")
        if (adError.code == 1 && adError.message.contains("The ad has already been shown.", ignoreCase = true)) {
            rewardedAd = null
        }
        // Cleared on every failure to show, so the next attempt must load a new ad.
        rewardedAd = null
        onDismissed.invoke()
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenAdManager.isAppOpenEnabled = true
        Log.i("RewardedTAG", "Ad was dismissed.")
        try {
            ViewBindings.loadingDialog?.dismiss()
            ViewBindings.loadingDialog = null
        } catch (e: IllegalArgumentException) {
            // Suppressed
        }
        // onDismissed runs before rewardedAd is cleared, so it can still read the ad that was just
        // shown.
        onDismissed.invoke()
        InterstitialAds.lastAdShownTime = 0L
        rewardedAd = null
    }
}
