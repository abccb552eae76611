/*
 * Runs one of several no-argument dialog and button actions, picked by the branch number fixed at
 * construction, and casts the untyped primary and secondary slots to whatever that branch needs.
 * If the branch and the argument types don't match, a ClassCastException is thrown when the action
 * is invoked, not when it is built. Several branches pass a follow-up callback object, built with
 * its own branch number, to InterstitialAds.showInterstitial. Others launch work on Dispatchers.IO
 * through CoroutineScopes, write static flags such as AppOpenAdManager.isAppOpenEnabled,
 * MyHomeFragment.isFirstLaunch or DeviceDetailFragment.selectedDevice, or dismiss dialogs held by
 * the fragment.
 */
package app.ui.callbacks

import app.ads.AppOpenAdManager
import app.ads.InterstitialAds
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import com.gardevex.speedtestnew.ui.fragments.PremiumActivities.DefaultPremiumActivity
import com.gardevex.speedtestnew.ui.fragments.PremiumActivities.LifeTimePremiumActivity
import com.gardevex.speedtestnew.ui.fragments.PremiumActivities.WeeklyPremiumActivity
import com.gardevex.speedtestnew.ui.fragments.SettingFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import config.AdConfig
import app.databinding.SearchFormBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.PingServer
import app.premium.callbacks.LifeTimePremiumCallback
import app.premium.callbacks.PremiumActivityCallback
import app.premium.callbacks.WeeklyPremiumCallback
import utils.CoroutineScopes
import kotlinx.coroutines.launch

/**
 * `() → Unit` actions of several screens:
 *
 * - branch 0: [DeviceDetailFragment]      calls onSave(false, "") and closes the rename dialog
 * - branch 1: [MyHomeFragment]            shows the inner interstitial
 * - branch 2: [PingFragment]              checks that both inputs are filled, then starts the ping
 * - branch 3: [PingFragment]              starts the coroutine for the chosen ping server
 * - branch 4: [DefaultPremiumActivity]    shows an interstitial unless premium, else opens the next screen
 * - branch 5: [LifeTimePremiumActivity]   shows an interstitial unless premium, else opens the next screen
 * - branch 6: [WeeklyPremiumActivity]     shows an interstitial unless premium, else opens the next screen
 * - branch 7: [SettingFragment]           stores the unit picked in the radio group
 * - branch 8: [SpeedTestFragment]         shows the inner interstitial on [MainActivity]
 * - branch 9: [ToolsFragment]             shows the inner interstitial
 * - branch 10: [WhoIsUsingMyWifiFragment] opens the device detail screen and closes the pop-up
 * - otherwise: [WhoIsUsingMyWifiFragment] calls onSave(false, "") and closes the rename dialog
 */
class DialogActionCallback(
  val branch: Int,
  val primary: Any?,
  val secondary: Any?,
) : () -> Unit {

    /**
     * Each call runs exactly one branch, and nothing is kept between calls except the flags and
     * static fields that the branches write.
     */
    override fun invoke() {
        when (branch) {
            0 -> {
                // Function type parameters are erased, so this cast only checks that primary is a
                // two-argument function; a lambda with other parameter types fails only when
                // onSave is called.
                val onSave = primary as (Boolean, String) -> Unit
                val fragment = secondary as DeviceDetailFragment
                // onSave runs first with false and an empty string, and only then is renameDialog
                // dismissed, so an exception from onSave leaves the dialog open.
                onSave(false, "")
                fragment.renameDialog.dismiss()
            }
            1 -> {
                val fragment = primary as MyHomeFragment
                val mainActivity = secondary as FragmentActivity
                // The ad id comes from the fragment's inner_interstitial string resource, and
                // MyHomeNavigationCallback is built with branch 2 as the follow-up.
                InterstitialAds.showInterstitial(
                    mainActivity,
                    fragment.getString(R.string.inner_interstitial),
                    true,
                    "",
                    MyHomeNavigationCallback(fragment, 2),
                )
            }
            2 -> {
                val fragment = primary as PingFragment
                val binding = secondary as SearchFormBinding
                // adShown guards against repeated taps: it is set before the input check, and
                // while it stays true later calls do nothing; this branch only clears it when an
                // input is empty.
                if (!fragment.adShown) {
                    fragment.adShown = true
                    // Both fields need at least one character; text that is only spaces still
                    // counts as filled.
                    if (binding.inputFirst.text.length > 0 && binding.inputSecond.text.length > 0) {
                        // The PingExceptionHandler with branch 0 is added to Dispatchers.IO to
                        // form the scope's context, so it goes with the launched
                        // PingStartCoroutine.
                        val ceh = PingExceptionHandler(fragment, 0)
                        CoroutineScopes.createScope(kotlinx.coroutines.Dispatchers.IO.plus(ceh)).launch(block = PingStartCoroutine(fragment, binding, null))
                    } else {
                        // The guard is cleared again here so the user can fill both fields and tap
                        // once more.
                        fragment.adShown = false
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.both_field_compulsory),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            }
            3 -> {
                val pingServer = primary as PingServer
                val fragment = secondary as PingFragment
                // Unlike branch 2, there is no guard flag or extra context element, so each call
                // launches a new coroutine for the given server.
                CoroutineScopes.createScope(kotlinx.coroutines.Dispatchers.IO).launch(block = PingServerCoroutine(pingServer, fragment, null))
            }
            4 -> {
                val defaultPremiumActivity = primary as DefaultPremiumActivity
                val adID = secondary as String
                // isAppOpenEnabled is set to true before the premium check, so it holds on both
                // the ad path and the direct path.
                AppOpenAdManager.isAppOpenEnabled = true
                // Non-premium users get the interstitial with the adID passed in secondary and a
                // PremiumActivityCallback with branch 1; premium users go straight to
                // openNextScreen.
                if (!AdConfig.isPremium) {
                    InterstitialAds.showInterstitial(
                        defaultPremiumActivity,
                        adID,
                        false,
                        "",
                        PremiumActivityCallback(defaultPremiumActivity, 1),
                    )
                } else {
                    defaultPremiumActivity.openNextScreen()
                }
            }
            5 -> {
                val premiumActivityFragment = primary as LifeTimePremiumActivity
                val adID = secondary as String
                // Same order as branch 4: the flag is set first, then the premium check decides
                // between the ad and openNextScreen.
                AppOpenAdManager.isAppOpenEnabled = true
                // The follow-up here is LifeTimePremiumCallback with branch 1.
                if (!AdConfig.isPremium) {
                    InterstitialAds.showInterstitial(
                        premiumActivityFragment,
                        adID,
                        false,
                        "",
                        LifeTimePremiumCallback(premiumActivityFragment, 1),
                    )
                } else {
                    premiumActivityFragment.openNextScreen()
                }
            }
            6 -> {
                val premiumActivityFragment = primary as WeeklyPremiumActivity
                val adID = secondary as String
                // Same order as branch 4, here for the weekly screen.
                AppOpenAdManager.isAppOpenEnabled = true
                // The follow-up here is WeeklyPremiumCallback with branch 1.
                if (!AdConfig.isPremium) {
                    InterstitialAds.showInterstitial(
                        premiumActivityFragment,
                        adID,
                        false,
                        "",
                        WeeklyPremiumCallback(premiumActivityFragment, 1),
                    )
                } else {
                    premiumActivityFragment.openNextScreen()
                }
            }
            7 -> {
                val radioGroup = primary as RadioGroup
                val fragment = secondary as SettingFragment
                // isFirstLaunch is cleared on every call of this branch, even when no radio id
                // matches.
                MyHomeFragment.isFirstLaunch = false
                // Kb_s stores 2, Mb_s stores 1 and mbp_s stores 0. Any other id, including -1 when
                // nothing is checked, leaves the preference unchanged and the dialog open.
                when (radioGroup.checkedRadioButtonId) {
                    R.id.Kb_s -> {
                        fragment.preferences.setSpeedUnit(2)
                        // The chain only sets themeChanged to true when both adHelper and
                        // themeChanged are non-null; the dialog is dismissed in either case.
                        fragment.adHelper?.themeChanged?.setValue(true)
                        fragment.dialog.dismiss()
                    }
                    R.id.Mb_s -> {
                        fragment.preferences.setSpeedUnit(1)
                        fragment.adHelper?.themeChanged?.setValue(true)
                        fragment.dialog.dismiss()
                    }
                    R.id.mbp_s -> {
                        fragment.preferences.setSpeedUnit(0)
                        fragment.adHelper?.themeChanged?.setValue(true)
                        fragment.dialog.dismiss()
                    }
                }
            }
            8 -> {
                val activity = primary as FragmentActivity
                val fragment = secondary as SpeedTestFragment
                // If the activity is not a MainActivity, nothing happens: no ad is shown and no
                // SpeedTestAfterAdAction is built.
                if (activity is MainActivity) {
                    InterstitialAds.showInterstitial(
                        activity as MainActivity,
                        fragment.getString(R.string.inner_interstitial),
                        true,
                        "",
                        SpeedTestAfterAdAction(fragment, 0),
                    )
                }
            }
            9 -> {
                val fragment = primary as ToolsFragment
                val mainActivity = secondary as FragmentActivity
                // The follow-up here is ToolsNavigationCallback with branch 9, and the ad id is
                // the same inner_interstitial resource as in branches 1 and 8.
                InterstitialAds.showInterstitial(
                    mainActivity,
                    fragment.getString(R.string.inner_interstitial),
                    true,
                    "",
                    ToolsNavigationCallback(fragment, 9),
                )
            }
            10 -> {
                val item = primary as WhoisDevice
                val fragment = secondary as WhoIsUsingMyWifiFragment
                // The device goes into the static selectedDevice before the call that takes
                // R.id.deviceDetailFragment.
                DeviceDetailFragment.selectedDevice = item
                // Any exception from that call is swallowed, so moreDetailsPopUp is dismissed
                // whether or not the call succeeds.
                try {
                    kotlin.jvm.internal.k_2.x(fragment)
                        .l(R.id.deviceDetailFragment, null)
                } catch (e: Exception) {
                }
                fragment.moreDetailsPopUp.dismiss()
            }
            else -> {
                // Every branch number outside 0 to 10, negatives included, lands here: the same
                // steps as branch 0, but on the renameDialog of WhoIsUsingMyWifiFragment.
                val onSave = primary as (Boolean, String) -> Unit
                val fragment = secondary as WhoIsUsingMyWifiFragment
                onSave(false, "")
                fragment.renameDialog.dismiss()
            }
        }
    }
}
