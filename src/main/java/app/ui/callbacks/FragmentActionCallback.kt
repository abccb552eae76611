/*
 * Handles the system back press for several screens, with actionId choosing both the type that
 * target is cast to and what back does. Ids 0 to 6 each pair with one fragment class and either
 * navigate up or call that fragment's own back handler. Any other id treats target as the
 * onboarding activity. There, an interstitial may be shown when ads are enabled, and when ads are
 * disabled the pager position decides whether to move ahead or open MainActivity. The callback is
 * constructed enabled, so it takes over back as soon as it is registered.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.navigation.fragment.findNavController
import androidx.activity.OnBackPressedCallback
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import com.gardevex.speedtestnew.ui.fragments.VideoFragment
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import com.gardevex.speedtestnew.ui.fragments.WifiAnalyzerFragment
import com.gardevex.speedtestnew.ui.fragments.WifiPasswordGeneratorFragment
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity
import app.speedtest.callbacks.OnBoardingCallbacks
import app.ads.InterstitialAds
import config.AdConfig
import config.AdConfig as AdState
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * target must be an instance of the class that matches actionId, otherwise the cast in
 * handleOnBackPressed throws ClassCastException when back is pressed.
 */
class FragmentActionCallback(
    private val target: Any,
    private val actionId: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (actionId) {
            0 -> {
                val fragment = target as StartUploadFragment
                with(fragment) {
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController; any exception here is swallowed, so the back press is
                    // consumed and nothing else happens.
                    try {
                        findNavController().navigateUp()
                    } catch (_: Exception) {
                    }
                }
            }
            1 -> {
                val fragment = target as UploadTestFragment
                // The fragment's own method decides between showing an interstitial and leaving
                // the screen.
                with(fragment) { showInterstitialOrGoBack() }
            }
            2 -> {
                val fragment = target as VideoFragment
                with(fragment) {
                    findNavController().navigateUp()
                }
            }
            3 -> {
                val fragment = target as VideoTestFragment
                with(fragment) { returnToPreviousScreen() }
            }
            4 -> {
                val fragment = target as WhoIsUsingMyWifiFragment
                with(fragment) {
                    closeMoreDetailsOrGoBack()
                }
            }
            5 -> {
                val fragment = target as WifiAnalyzerFragment
                // Same guarded navigateUp as id 0, so a missing NavController leaves the screen in
                // place.
                with(fragment) {
                    try {
                        findNavController().navigateUp()
                    } catch (_: Exception) {
                    }
                }
            }
            6 -> {
                val fragment = target as WifiPasswordGeneratorFragment
                with(fragment) {
                    findNavController().navigateUp()
                }
            }
            else -> {
                // AdConfig and AdState name the same object, so both checks read one shared
                // config.
                if (AdConfig.adsEnabled) {
                    // When interstitials are enabled this branch does nothing, so back is consumed
                    // without leaving onboarding.
                    if (!AdState.interstitialEnabled) {
                        val activity = target as onBoardingIntroActivity
                        with(activity) {
                            // OnBoardingCallbacks with 0 receives the ad result and the activity,
                            // so what follows the ad is decided there.
                            InterstitialAds.show(
                                this,
                                getString(R.string.inner_interstitial),
                                false,
                                "",
                                OnBoardingCallbacks(activity, 0)
                            )
                        }
                    }
                } else {
                    val activity = target as onBoardingIntroActivity
                    with(activity) {
                        // With four pages, back from page 0 adds 2 and back from page 1 adds 1, so
                        // both land on page 2. With any other page count, pages 0 and 1 open
                        // MainActivity. Pages 2 and 3 always open it, and any other position does
                        // nothing.
                        when (binding.onboardingVp.currentItem) {
                            0 -> {
                                if (adapter.itemCount == 4) {
                                    binding.onboardingVp.apply {
                                        setCurrentItem(currentItem + 2)
                                    }
                                } else {
                                    startActivity(Intent(activity, MainActivity::class.java))
                                    // finish removes the onboarding activity, so back from
                                    // MainActivity cannot return to it.
                                    finish()
                                }
                            }
                            1 -> {
                                if (adapter.itemCount == 4) {
                                    binding.onboardingVp.apply {
                                        setCurrentItem(currentItem + 1)
                                    }
                                } else {
                                    startActivity(Intent(activity, MainActivity::class.java))
                                    finish()
                                }
                            }
                            2 -> {
                                startActivity(Intent(activity, MainActivity::class.java))
                                finish()
                            }
                            3 -> {
                                startActivity(Intent(activity, MainActivity::class.java))
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}
