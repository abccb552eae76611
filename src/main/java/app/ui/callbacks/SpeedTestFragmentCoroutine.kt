/*
 * Restarts the speed test by leaving the current destination and then navigating to speedFragment
 * again.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

internal suspend fun SpeedTestFragment.resetSpeedTest() {
    findNavController().navigateUp()
    findNavController().navigate(R.id.speedFragment)
}
