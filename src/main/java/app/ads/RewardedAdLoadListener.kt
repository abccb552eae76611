/*
 * Handles the result of a rewarded ad load that races against RewardedAdTimeoutTimer over a shared
 * timedOutRef. Whichever side finishes first sets the flag and calls onResult, and later callbacks
 * here then do nothing. On success the ad goes to RewardedAdManager and app-open ads are disabled.
 * On failure the stored ad is cleared, app-open ads are re-enabled, and onRewardedAdLoadFailed
 * runs if a dialog is showing. Both paths dismiss the shared loading dialog and cancel and clear
 * loadTimer.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.gardevex.speedtestnew.ui.MainActivity
import dialogs.CollectionUtils
import app.ads.RewardedAdManager.isDialogShowing
import app.ads.RewardedAdManager.isLoading
import app.ads.RewardedAdManager.loadTimer
import app.ads.RewardedAdManager.onRewardedAdLoadFailed
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardedAdLoadListener(
    val timedOutRef: Ref.BooleanRef,
    val onResult: (Boolean) -> Unit,
    val activity: MainActivity
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.i("RewardedTAG", "Ad was loaded.")
        // Once the timeout has fired, a late ad is dropped rather than stored, since the caller
        // has already received false.
        if (!timedOutRef.element) {
            isLoading = false
            RewardedAdManager.rewardedAd = rewardedAd
            AppOpenAdManager.isAppOpenEnabled = false
            loadTimer?.cancel()
            try {
                CollectionUtils.loadingDialog?.dismiss()
                CollectionUtils.loadingDialog = null
            } catch (e: IllegalArgumentException) {
                Log.i("myTestt", "hideLoadingDialog 1: ", e)
            } catch (e: Exception) {
                Log.i("myTestt", "hideLoadingDialog 2: ", e)
            }
            loadTimer = null
            // Marks this request as finished, so any later callback on this listener is ignored.
            timedOutRef.element = true
            onResult.invoke(true)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.i("RewardedTAG", "onAdFailedToLoad: Rewarded Ad failed with error : ${adError.message}")
        if (!timedOutRef.element) {
            isLoading = false
            RewardedAdManager.rewardedAd = null
            if (isDialogShowing) {
                // Runs on the main dispatcher, and only while a dialog is showing.
                CoroutineScope(Dispatchers.Main).launch {
                    onRewardedAdLoadFailed(activity)
                }
            }
            try {
                CollectionUtils.loadingDialog?.dismiss()
                CollectionUtils.loadingDialog = null
            } catch (e: IllegalArgumentException) {
                Log.i("myTestt", "hideLoadingDialog 1: ", e)
            } catch (e: Exception) {
                Log.i("myTestt", "hideLoadingDialog 2: ", e)
            }
            loadTimer?.cancel()
            AppOpenAdManager.isAppOpenEnabled = true
            loadTimer = null
            timedOutRef.element = true
            onResult.invoke(false)
        }
    }
}
