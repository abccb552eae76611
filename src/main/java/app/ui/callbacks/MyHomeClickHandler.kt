/*
 * Runs one home-screen action per instance, chosen by the action code given to the constructor. It
 * either navigates straight to a destination, or shows an interstitial whose completion goes to
 * MyHomeNavigationCallback with a code chosen per action. It can also work through
 * MyHomeFragment's permission helpers to refresh Wi-Fi details. Action 7 hands a new handler with
 * code 11 to checkPermissionAndRun, and that code falls into the else branch.
 */
package app.ui.callbacks

import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import app.ads.InterstitialAds
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import network.NetworkUtils

// Actions of MyHomeFragment, the one to run is chosen by action.
class MyHomeClickHandler(
    private val fragment: MyHomeFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke(): kotlin.Unit {

        when (action) {
            0 -> {
                // premiumType 1, 2 and 3 pick the lifetime, weekly and general premium
                // destinations. Any other value navigates nowhere, and action 5 repeats the same
                // mapping.
                var premimuim = AdConfig.premiumType
                when (premimuim) {
                    1 -> fragment.findNavController().navigate(R.id.newlifeTimePremiumFragment)
                    2 -> fragment.findNavController().navigate(R.id.newWeeklyPremiumFragment)
                    3 -> fragment.findNavController().navigate(R.id.newPremiumFragment)

                }
            }

            1 -> {
                val activity = fragment.activity
                if (activity != null) {
                    // If CAMERA is granted, the interstitial is shown at once. Otherwise
                    // requestCameraPermission receives a lambda that shows the same ad, so both
                    // paths hand MyHomeNavigationCallback code 1.
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA")
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        val string = fragment.getString(R.string.inner_interstitial)
                        InterstitialAds.showInterstitialAd(activity, string, true, "", MyHomeNavigationCallback(fragment, 1))
                    } else {
                        fragment.requestCameraPermission { InterstitialAds.showInterstitialAd(activity, fragment.getString(R.string.inner_interstitial), true, "", MyHomeNavigationCallback(fragment, 1)) }
                    }
                }
            }

            2 -> fragment.findNavController().navigate(R.id.resultFragment)

            3 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val string = fragment.getString(R.string.inner_interstitial)
                    // The third argument is false here and in actions 9 and 10. It is true only in
                    // action 1.
                    InterstitialAds.showInterstitialAd(activity, string, false, "", MyHomeNavigationCallback(fragment, 3))
                }
            }

            4 -> fragment.findNavController().navigate(R.id.settingFragment)

            5 -> {
                var premimuim = AdConfig.premiumType
                when (premimuim) {
                    1 -> fragment.findNavController().navigate(R.id.newlifeTimePremiumFragment)
                    2 -> fragment.findNavController().navigate(R.id.newWeeklyPremiumFragment)
                    3 -> fragment.findNavController().navigate(R.id.newPremiumFragment)

                }
            }

            6 -> fragment.findNavController().navigate(R.id.myHomeDetailsFragment)

            7 -> fragment.checkPermissionAndRun(MyHomeClickHandler(fragment, 11))

            8 -> fragment.findNavController().navigate(R.id.pingFragment)

            9 -> {
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val currentDestination = fragment.findNavController().currentDestination
                    // Only when the home screen is still the current destination
                    if (currentDestination != null && currentDestination.id == R.id.myHomeFragment) {
                        val currentActivity = fragment.activity
                        if (currentActivity != null) {
                            val string = fragment.getString(R.string.inner_interstitial)
                            // Completion goes to MyHomeNavigationCallback code 4. Action 10 makes
                            // the same destination check but passes code 0.
                            InterstitialAds.showInterstitialAd(currentActivity, string, false, "", MyHomeNavigationCallback(fragment, 4))
                        }
                    }
                }
            }

            10 -> {
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val currentDestination = fragment.findNavController().currentDestination
                    // Only when the home screen is still the current destination
                    if (currentDestination != null && currentDestination.id == R.id.myHomeFragment) {
                        val string = fragment.getString(R.string.inner_interstitial)
                        InterstitialAds.showInterstitialAd(activity, string, false, "", MyHomeNavigationCallback(fragment, 0))
                    }
                }
            }

            else -> {
                // This branch is reached by code 11 and any other unlisted code. Without
                // permission, it asks for permission. With permission and a network, it fetches
                // Wi-Fi info only when wifiInfoLiveData holds none yet. With no network, it shows
                // check_your_wifi.
                if (fragment.isPermissionGranted()) {
                    val context = fragment.context
                    if (context != null && NetworkUtils.isNetworkAvailable(context)) {
                        if (fragment.wifiDetailsViewModel.wifiInfoLiveData.value == null) {
                            fragment.wifiDetailsViewModel.updateWifiInfo()
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.check_your_wifi), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    fragment.requestPermission()
                }
            }
        }

        return Unit
    }
}
