/*
 * Maps a kind number to one action on the result screen: going back, opening settings, opening a
 * premium screen, showing an interstitial ad, or raising a share, copy, save, delete or toggle-off
 * flag in the fragment's appViewModel. The flag actions read the ViewPager's current page. They
 * set the First flag to true for page 0 or the Second flag for page 1.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import app.ads.InterstitialAds
import config.AdConfig
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

// ============================================================
// ResultFragment actions
// ============================================================
class ResultFragmentAction(private val fragment: ResultFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> { // Navigate Up
                // As with kind 1, navigation errors are swallowed, so the tap is ignored.
                try {
                    fragment.findNavController().navigateUp()
                } catch (_: Exception) {
                }
            }

            1 -> { // Navigate to settings
                try {
                    fragment.findNavController().navigate(R.id.settingFragment, null)
                } catch (_: Exception) {
                }
            }

            2 -> { // Navigate to premium based on premium type
                // Only premium types 1, 2 and 3 navigate, and any other value does nothing. Unlike
                // kinds 0 and 1, these navigate calls are not wrapped in try, so a failure reaches
                // the caller.
                when (AdConfig.premiumType) {
                    1 -> fragment.findNavController().navigate(R.id.newlifeTimePremiumFragment, null)
                    2 -> fragment.findNavController().navigate(R.id.newWeeklyPremiumFragment, null)
                    3 -> fragment.findNavController().navigate(R.id.newPremiumFragment, null)
                }
            }

            3 -> { // Show inner interstitial ad
                val activity = fragment.activity
                // The ad is shown only when the host activity is a MainActivity. Its result
                // callback is built with this fragment and the value 6.
                if (activity is MainActivity) {
                    InterstitialAds.showAd(
                        activity,
                        fragment.getString(R.string.inner_interstitial),
                        true,
                        "", InternetResultAdCallback(fragment, 6)
                    )
                }
            }

            4 -> {
                // Pages other than 0 and 1 set no flag, and kinds 5, 6 and 7 follow the same rule.
                if (fragment.binding.viewPager.currentItem == 0) {
                    fragment.appViewModel.shareFirst.value = true
                } else if (fragment.binding.viewPager.currentItem == 1) {
                    fragment.appViewModel.shareSecond.value = true
                }
            }

            5 -> {
                if (fragment.binding.viewPager.currentItem == 0) {
                    fragment.appViewModel.copyFirst.value = true
                } else if (fragment.binding.viewPager.currentItem == 1) {
                    fragment.appViewModel.copySecond.value = true
                }
            }

            6 -> {
                if (fragment.binding.viewPager.currentItem == 0) {
                    fragment.appViewModel.saveFirst.value = true
                } else if (fragment.binding.viewPager.currentItem == 1) {
                    fragment.appViewModel.saveSecond.value = true
                }
            }

            7 -> {
                if (fragment.binding.viewPager.currentItem == 0) {
                    fragment.appViewModel.deleteFirst.value = true
                } else if (fragment.binding.viewPager.currentItem == 1) {
                    fragment.appViewModel.deleteSecond.value = true
                }
            }

            else -> {
                // The toggled state decides what this does. When isToggled is true it acts like
                // kind 7 and sets a delete flag; when it is false or null it sets the toggle-off
                // flag instead. For example, isToggled true on page 1 sets deleteSecond.
                if (fragment.appViewModel.isToggled.value == true) {
                    if (fragment.binding.viewPager.currentItem == 0) {
                        fragment.appViewModel.deleteFirst.value = true
                    } else if (fragment.binding.viewPager.currentItem == 1) {
                        fragment.appViewModel.deleteSecond.value = true
                    }
                } else if (fragment.binding.viewPager.currentItem == 0) {
                    fragment.appViewModel.toggleOffFirst.value = true
                } else if (fragment.binding.viewPager.currentItem == 1) {
                    fragment.appViewModel.toggleOffSecond.value = true
                }
            }
        }
    }
}
