/*
 * Suspend function that pops the top destination off the fragment's back stack and then navigates
 * to the speed destination, so that screen takes the place of the current one instead of stacking
 * above it.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope

public class NavigateToSpeedFragment(val fragment: SpeedTestFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.findNavController().popBackStack()
        fragment.findNavController().navigate(
            R.id.speedFragment,
            null
        )
    }
}
