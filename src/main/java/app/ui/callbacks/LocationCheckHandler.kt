/*
 * Handles the result of a permission request for one of four screens, chosen by mode: 0 for the
 * device detail screen, 1 for the signal strength screen, 2 for its result screen, and any other
 * value for the who-is-using-my-wifi screen. A denial goes to the parent's handling in every mode.
 * On a grant, every mode except 1 first requires the GPS or network location provider to be on,
 * and offers a settings dialog if both are off. Each mode then checks Wi-Fi and either opens the
 * signal strength screen or, for mode 1, shows an interstitial, with a short toast when Wi-Fi is
 * missing.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.ads.InterstitialAds
import app.common.AdController

/**
 * onGranted casts the fragment to the type its mode implies, so pairing a mode with a fragment of
 * another type throws ClassCastException when the permission is granted.
 */
class LocationCheckHandler(
    val fragment: Fragment,
    val mode: Int
) : handlers.AdController() {

    /**
     * Every branch makes the same super call, so the mode has no effect on a denial, and the
     * networks list is passed on unchanged.
     */
    override fun onDenied(context: Context, networks: ArrayList<*>) {
        when (mode) {
            0 -> super.onDenied(context, networks)
            1 -> super.onDenied(context, networks)
            2 -> super.onDenied(context, networks)
            else -> super.onDenied(context, networks)
        }
    }

    /**
     * Every branch gets its context through requireContext, which throws if the fragment is no
     * longer attached when the grant arrives.
     */
    override fun onGranted() {
        when (mode) {
            0 -> {
                // The bare cast works as a smart cast for the rest of the branch, which gives
                // access to the members of the concrete fragment type.
                fragment as DeviceDetailFragment
                val locationManager =
                    fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                // The feature counts as usable if either provider is enabled, so the dialog
                // appears only when GPS and network location are both off.
                if (!isGpsEnabled && !isNetworkEnabled) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    // Each branch passes its own pair of codes to DialogClickHandler and
                    // DialogClickListener: 0 and 2 here, 1 and 3 in mode 2, and 2 and 4 in the
                    // default branch.
                    builder
                        .setTitle("Enable Location")
                        .setMessage("Please Enable Location to use this feature")
                        .setPositiveButton("Location Settings", DialogClickHandler(fragment, 0))
                        .setNegativeButton(R.string.p1_cancel, DialogClickListener(2))
                    builder.show()
                } else {
                    val connectivityManager =
                        fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // getNetworkCapabilities gives null when there is no active network, and the
                    // check below treats that the same as a connection that is not Wi-Fi.
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        // The static flag on SignalStrengthFragment is raised before the
                        // navigation that opens that screen.
                        SignalStrengthFragment.testRunning = true
                        fragment.findNavController()
                            .navigate(R.id.signalStrengthFragment, null)
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.check_your_wifi),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            // Mode 1 checks Wi-Fi twice: first through the fragment's isWifiConnected, whose
            // failure shows the fragment's Wi-Fi dialog, then through
            // AdController.isWifiAvailable, whose failure shows the toast. No location-provider
            // check runs in this mode.
            1 -> {
                fragment as SignalStrengthFragment
                if (fragment.isWifiConnected()) {
                    val activity = fragment.activity
                    // With no attached activity, neither the ad nor the toast appears, and the
                    // grant is dropped without any feedback.
                    if (activity != null) {
                        if (AdController.isWifiAvailable(activity)) {
                            fragment.activity?.let {
                                // The interstitial carries an InternetResultAdCallback with code
                                // 7, and what follows the ad is left to that callback.
                                InterstitialAds.showAd(
                                    it,
                                    fragment.getString(R.string.inner_interstitial),
                                    false,
                                    "",
                                    InternetResultAdCallback(fragment, 7)
                                )
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                fragment.getString(R.string.check_your_wifi),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    fragment.showWifiDialog()
                }
            }

            // Unlike modes 0 and the default, this branch tests Wi-Fi with
            // AdController.isWifiAvailable on the activity instead of reading network
            // capabilities, and a null activity leads to the toast.
            2 -> {
                fragment as SignalStrengthResultFragment
                val locationManager =
                    fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                if (!isGpsEnabled && !isNetworkEnabled) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder
                        .setTitle("Enable Location")
                        .setMessage("Please Enable Location to use this feature")
                        .setPositiveButton("Location Settings", DialogClickHandler(fragment, 1))
                        .setNegativeButton(R.string.p1_cancel, DialogClickListener(3))
                    builder.show()
                } else {
                    val activity = fragment.activity
                    if (activity != null && AdController.isWifiAvailable(activity)) {
                        SignalStrengthFragment.testRunning = true
                        // navigateUp pops the result screen first, so the signal strength screen
                        // is not pushed on top of the result screen.
                        fragment.findNavController().navigateUp()
                        fragment.findNavController()
                            .navigate(R.id.signalStrengthFragment, null)
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.check_your_wifi),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            else -> {
                // Any mode other than 0, 1 or 2 lands here, so an unexpected mode value is also
                // cast to WhoIsUsingMyWifiFragment.
                fragment as WhoIsUsingMyWifiFragment
                val locationManager =
                    fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled =
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                if (!isGpsEnabled && !isNetworkEnabled) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder
                        .setTitle("Enable Location")
                        .setMessage("Please Enable Location to use this feature")
                        .setPositiveButton("Location Settings", DialogClickHandler(fragment, 2))
                        .setNegativeButton(R.string.p1_cancel, DialogClickListener(4))
                    builder.show()
                } else {
                    val connectivityManager =
                        fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    // This is the same Wi-Fi test as in mode 0: null capabilities, from having no
                    // active network, count as not being on Wi-Fi.
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        SignalStrengthFragment.testRunning = true
                        fragment.findNavController()
                            .navigate(R.id.signalStrengthFragment, null)
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.check_your_wifi),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }
}
