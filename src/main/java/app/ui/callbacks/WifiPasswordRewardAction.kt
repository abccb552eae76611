/*
 * Handles the two outcomes of the Wi-Fi password rewarded-ad dialog, selected by the index. Index
 * 0 is the watch-ad request: when connected and no rewarded ad is held, it either reveals the
 * password at once or starts loading an ad, with RewardedAdDismissHandler receiving the result.
 * Any other index reveals the password after the dialog and re-enables the watch button. Both
 * reveal paths push fragment.selectedSsid and fragment.currentPassword into the adapter before
 * showPasswordDialog, so currentPassword must be non-null when they run.
 */
package app.ui.callbacks

import android.util.Log
import android.widget.Toast
import app.ads.RewardedAdManager
import app.billing.LoadingDialogCallback
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ShowWifiRewardedAdDialogBinding as RewardDialogBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import dialogs.CollectionUtils

class WifiPasswordRewardAction(
    private val fragment: ShowWifiPasswordFragment,
    private val viewHolder: RewardDialogBinding,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                val hostActivity = fragment.activity
                if (hostActivity is MainActivity) {
                    if (hostActivity.isNetworkConnected()) {
                        try {
                            val loaderText = fragment.context?.getString(R.string.loading_ad)

                            val activity = fragment.activity
                            // When rewardedAd is already non-null, this block is skipped and the
                            // tap has no effect here.
                            if (activity is MainActivity && RewardedAdManager.rewardedAd == null) {
                                // Without ads or without a password to reveal, show it straight away
                                if (AdConfig.adsDisabled || fragment.currentPassword == "") {
                                    fragment.showWifiRewardedAdDialog?.dismiss()
                                    Log.i("WIFI_PASS_TAG_ADAPTER", "showWifiRewardDialog: show wifi pass is ${fragment.currentPassword}")
                                    fragment.showWifiPasswordAdapter.updatePassword(fragment.selectedSsid, fragment.currentPassword!!)
                                    fragment.showPasswordDialog()
                                    // Cleared only after the adapter and the dialog have received
                                    // it.
                                    fragment.currentPassword = null
                                } else {
                                    RewardedAdManager.isDialogShowing = false

                                    // The isLoading guard stops a second tap from starting another
                                    // load while one is in flight.
                                    if (!RewardedAdManager.isLoading) {
                                        loaderText?.let {
                                            Log.i("REWARDED_AD_TAG", "galleryPopup: Show rewarding ad $it")

                                            // The button is disabled only when loaderText exists;
                                            // with no context the load still starts but the button
                                            // stays clickable.
                                            viewHolder.btnWatchAd.isClickable = false
                                            CollectionUtils.showLoadingDialog(activity, it, LoadingDialogCallback(16))
                                        }

                                        val dialogDismissCallback = RewardedAdDismissHandler(activity, fragment, viewHolder)

                                        RewardedAdManager.loadRewardedAd(fragment.activity as MainActivity, dialogDismissCallback)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Offline, the user gets a toast and the reward dialog is closed instead
                        // of loading anything.
                        Toast.makeText(
                            hostActivity,
                            fragment.getString(R.string.sorry_no_ads_available_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.showWifiRewardedAdDialog?.dismiss()
                    }
                }
            }

            else -> {
                fragment.showWifiRewardedAdDialog?.dismiss()
                // Re-enables the button that index 0 disabled at the start of a load.
                viewHolder.btnWatchAd.isClickable = true
                Log.i("WIFI_PASS_TAG_ADAPTER", "showWifiRewardDialog: show wifi pass is ${fragment.currentPassword}")
                fragment.showWifiPasswordAdapter.updatePassword(fragment.selectedSsid, fragment.currentPassword!!)
                fragment.showPasswordDialog()
            }
        }
    }
}
