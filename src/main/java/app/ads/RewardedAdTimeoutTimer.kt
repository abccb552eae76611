/*
 * Gives a rewarded ad load 20 seconds, ticking each second with no work per tick. On finish it
 * sets timedOutRef so a late load callback is ignored, clears the stored ad and the loading flag,
 * dismisses the shared loading dialog and reports false through onResult.
 */
package app.ads

import android.os.CountDownTimer
import android.util.Log
import dialogs.CollectionUtils
import app.ads.RewardedAdManager.isLoading
import app.ads.RewardedAdManager.rewardedAd
import kotlin.jvm.internal.Ref

class RewardedAdTimeoutTimer(
    val timedOutRef: Ref.BooleanRef,
    val onResult: (Boolean) -> Unit
) : CountDownTimer(20_000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        Log.i("RewardedTAG", "onFinish: Timer Finished")
        timedOutRef.element = true
        rewardedAd = null
        isLoading = false
        try {
            CollectionUtils.loadingDialog?.dismiss()
            CollectionUtils.loadingDialog = null
        } catch (e: IllegalArgumentException) {
            Log.i("myTestt", "hideLoadingDialog 1: ", e)
        } catch (e: Exception) {
            Log.i("myTestt", "hideLoadingDialog 2: ", e)
        }
        onResult.invoke(false)
    }
}
