package app.ui.callbacks

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * What a screen does once its interstitial is over, chosen by action: 11 leaves the video test for
 * its result screen.
 */
class FragmentActionRunner(private val fragment: Fragment, private val action: Int) : ActionListener {
    override fun onFinish() {
        when (action) {
            11 -> try {
                val navController = fragment.findNavController()
                if (navController.currentDestination?.id != R.id.singleVideoTestFragment) {
                    navController.navigateUp()
                    navController.navigate(R.id.singleVideoTestFragment, null)
                }
            } catch (e: Exception) {
            }
        }
    }
}
