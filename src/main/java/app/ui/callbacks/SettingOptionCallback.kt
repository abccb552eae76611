/*
 * Each instance is a no-argument action for one settings option, fixed by caseIndex at
 * construction. Every call does exactly one navigation, dialog, activity start or dismiss on
 * settingFragment. Exceptions from popBackStack and from navigating to the language and feedback
 * screens are caught and dropped, so those taps simply do nothing on failure. The premium, share
 * and privacy branches let exceptions propagate.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.navigation.fragment.findNavController
import internet.speedmeter.lite.netspeed.internetmeter.R as IronSourceR
import com.gardevex.speedtestnew.ui.PrivacyActivity
import com.gardevex.speedtestnew.ui.fragments.SettingFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.R.id as IdRes

/**
 * Click actions of [SettingFragment]; [caseIndex] selects the option:
 *  0   -> navigate back
 *  1   -> premium navigation
 *  2   -> language selection
 *  3   -> app theme dialog
 *  4   -> speed unit dialog
 *  5   -> share
 *  6   -> feedback
 *  7   -> privacy policy
 *  other -> dismiss dialog
 */
class SettingOptionCallback(
    @JvmField val settingFragment: SettingFragment,
    @JvmField val caseIndex: Int
) : () -> Unit {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> { // back navigation
                try { settingFragment.findNavController().popBackStack() } catch (e: Exception) {}
            }
            1 -> { // premium navigation
                // AdConfig.premiumType selects which premium screen opens, and any value other
                // than 1, 2 or 3 makes the tap do nothing.
                when (AdConfig.premiumType) {
                    1 -> settingFragment.findNavController()
                        .navigate(IdRes.newlifeTimePremiumFragment, null)
                    2 -> settingFragment.findNavController()
                        .navigate(IdRes.newWeeklyPremiumFragment, null)
                    3 -> settingFragment.findNavController()
                        .navigate(IdRes.newPremiumFragment, null)
                }
            }
            2 -> { // language
                try { settingFragment.findNavController().navigate(IdRes.languagesFragment, null) } catch (e: Exception) {}
            }
            3 -> { // app theme
                // Theme and speed unit share showSettingDialog and differ only in the layout
                // passed.
                settingFragment.showSettingDialog(R.layout.app_theme_dialog)
            }
            4 -> { // speed unit
                settingFragment.showSettingDialog(R.layout.speed_unit_dialog)
            }
            5 -> { // share
                // A text/plain ACTION_SEND intent is started directly, without a chooser or a
                // try/catch around startActivity.
                val shareIntent = Intent().apply {
                    action = "android.intent.action.SEND"
                    // The message is built from the app_name string and the running package name,
                    // so it follows whatever package id is installed.
                    putExtra("android.intent.extra.TEXT",
                        "I've been using " + settingFragment.getString(IronSourceR.string.app_name) +
                        " to check internet speed." +
                        " Check out app at:https://play.google.com/store/apps/details?id=" +
                        settingFragment.requireActivity().packageName)
                    type = "text/plain"
                }
                settingFragment.startActivity(shareIntent)
            }
            6 -> { // feedback
                try { settingFragment.findNavController().navigate(IdRes.feedBackFragment, null) } catch (e: Exception) {}
            }
            7 -> { // privacy policy
                settingFragment.startActivity(
                    Intent(settingFragment.requireContext(), PrivacyActivity::class.java)
                )
            }
            else -> { // dismiss
                // Any caseIndex outside 0..7 lands here and dismisses settingFragment.dialog.
                settingFragment.dialog.dismiss()
            }
        }
    }
}
