/*
 * Each instance runs one action for the signal-strength result screen, fixed by caseIndex. Case 1
 * hands LocationCheckHandler with case 2 to the permission request, so a grant can lead into the
 * case-2 flow. Case 2 shows the interstitial when the network is up and passes
 * ResultNavigationCallback with case 0. The default case checks in order that GPS is on and then
 * that the network is connected, and only then shows the interstitial with
 * ResultNavigationCallback case 1. A failed GPS check asks MainActivity for location settings, and
 * a failed network check shows a toast. In all cases the ad call is the last step, and its
 * callback handles what follows.
 */
package app.ui.callbacks

import android.location.LocationManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.ads.InterstitialAds
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Actions of [SignalStrengthResultFragment]; [caseIndex] selects the one to run:
 * 0 -> navigate back
 * 1 -> request the location permission
 * 2 -> show the interstitial when the network is connected
 * other -> check that GPS is on, then show the interstitial when the network is connected
 */
class SignalStrengthCallback(
    @JvmField val signalFragment: SignalStrengthResultFragment,
    @JvmField val caseIndex: Int
) : () -> Unit {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                signalFragment.findNavController().navigateUp()
            }
            1 -> {
                // The message and the b and c strings are the only texts supplied, and
                // LocationCheckHandler is built with case 2.
                z5.c_2.k(
                    signalFragment.requireContext(),
                    arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                    "Speed Test requires permission to scan wifi",
                    qd.a_2().also { config ->
                        config.b = "Location Permission"
                        config.c = "Settings"
                    },
                    LocationCheckHandler(signalFragment, 2)
                )
            }
            2 -> {
                val activity = signalFragment.activity
                // Uses a safe cast, so if the fragment is detached or hosted elsewhere nothing
                // happens, not even a toast.
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    if (mainActivity.isNetworkConnected()) {
                        InterstitialAds.show(
                            mainActivity,
                            signalFragment.getString(R.string.inner_interstitial),
                            true, "",
                            ResultNavigationCallback(signalFragment, 0)
                        )
                    } else {
                        Toast.makeText(signalFragment.requireContext(),
                            signalFragment.getString(R.string.please_check_your_internet),
                            0).show()
                    }
                }
            }
            else -> {
                val fragmentActivity = signalFragment.activity
                if (fragmentActivity != null) {
                    val mainActivity = fragmentActivity as MainActivity
                    val locationManager = ContextCompat.getSystemService(
                        mainActivity, LocationManager::class.java) as LocationManager
                    // "gps" is LocationManager.GPS_PROVIDER. When it is off, the network is not
                    // checked and no ad is shown.
                    if (locationManager.isProviderEnabled("gps")) {
                        if (mainActivity.isNetworkConnected()) {
                            InterstitialAds.show(
                                mainActivity,
                                signalFragment.getString(R.string.inner_interstitial),
                                true, "",
                                ResultNavigationCallback(signalFragment, 1)
                            )
                        } else {
                            // This branch uses check_your_wifi, while case 2 shows
                            // please_check_your_internet for the same condition.
                            Toast.makeText(fragmentActivity,
                                signalFragment.getString(R.string.check_your_wifi),
                                0).show()
                        }
                    } else {
                        mainActivity.requestLocationSettings(fragmentActivity)
                    }
                }
            }
        }
    }
}
