/*
 * Runs one of four actions for WhoIsUsingMyWifiFragment from a no-argument function object chosen
 * by kind. invoke returns Any, so the adapter branch returns the new adapter and the back branch
 * returns whatever closeMoreDetailsOrGoBack gives. The other two branches return Unit. The
 * permission branch passes a LocationCheckHandler built on the same fragment, so the request's
 * outcome comes back to this screen.
 */
package app.ui.callbacks

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.onboarding.DevicesAdapter
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

// kind picks the action: 0 builds the device list adapter, 1 goes back,
// 2 opens the ping screen, anything else asks for the location permission.
class WhoIsUsingMyWifiAction(
    private val fragment: WhoIsUsingMyWifiFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> DevicesAdapter(fragment.requireContext(), ArrayList())
        1 -> fragment.closeMoreDetailsOrGoBack()
        2 -> {
            // Nothing happens when the fragment is not attached to a MainActivity.
            val mainActivity = fragment.activity as? MainActivity
            if (mainActivity != null) {
                if (mainActivity.isNetworkConnected()) {
                    // Any navigation exception is swallowed, which leaves the user on the current
                    // screen.
                    try {
                        fragment.findNavController().navigate(R.id.pingFragment, null)
                    } catch (e: Exception) {
                    }
                } else {
                    // Duration 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.please_check_your_internet), 0).show()
                }
            }
            Unit
        }
        else -> {
            val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
            val options = qd.a_2()
            options.b = "Location Permission"
            options.c = "Settings"
            // The outcome of the request goes to LocationCheckHandler with kind 3.
            z5.c_2.k(
                fragment.requireContext(),
                permissions,
                "Speed Test requires permission to scan wifi",
                options,
                LocationCheckHandler(fragment, 3),
            )
            Unit
        }
    }
}
