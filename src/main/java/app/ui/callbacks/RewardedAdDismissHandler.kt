/*
 * This observer callback for the show-password screen acts only on true: it closes the shared
 * loading dialog and shows the loaded rewarded ad. Before showing, it attaches a full-screen
 * listener that wraps a reward action, so that action is driven by the listener's callbacks. A
 * false value does nothing.
 */
package app.ui.callbacks

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads.AppOpenAdManager
import app.ads.RewardedAdManager
import app.ads.RewardedFullScreenListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ShowWifiRewardedAdDialogBinding
import dialogs.CollectionUtils.loadingDialog

class RewardedAdDismissHandler(
    private val activity: FragmentActivity,
    private val fragment: ShowWifiPasswordFragment,
    private val binding: ShowWifiRewardedAdDialogBinding
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // The value is cast to Boolean without a check, so null or any other type throws here.
        val value = it as Boolean

        if (value) {
            try {
                try {
                    // The shared loadingDialog is set to null after dismissing, so later callers
                    // see no dialog. Dismiss failures are only logged and do not stop the ad flow.
                    val dialog = loadingDialog
                    dialog?.dismiss()
                    loadingDialog = null
                } catch (e: IllegalArgumentException) {
                    Log.i("myTestt", "hideLoadingDialog 1: ", e)
                } catch (e: Exception) {
                    Log.i("myTestt", "hideLoadingDialog 2: ", e)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Action id 1 is passed to WifiPasswordRewardAction, which decides what that id means.
            val action = WifiPasswordRewardAction(
                fragment,
                binding,
                1
            )

            // The callback must be attached before show so the ad's full-screen events reach the
            // listener. When no ad is loaded, ?. skips the assignment.
            RewardedAdManager.rewardedAd?.fullScreenContentCallback =
                RewardedFullScreenListener(
                    activity,
                    action
                )

            // With no ad loaded and app-open ads enabled, only a log line is written. Otherwise
            // show is attempted, which does nothing if the ad is null. The reward listener is
            // empty, so all follow-up comes from the attached content callback.
            if (RewardedAdManager.rewardedAd == null && AppOpenAdManager.isAppOpenEnabled) {
                AppOpenAdManager.isAppOpenEnabled = true
                Log.i("RewardedTAG", "The rewarded ad wasn't ready yet.")
            } else {
                RewardedAdManager.rewardedAd?.show(
                    activity,
                    OnUserEarnedRewardListener {}
                )
            }
        }
    }

}
