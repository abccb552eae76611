/*
 * Runs one of four button actions on the video screen, picked by the constructor index: start the
 * video test, open the single-video test for the first item, go back, or restart the running test.
 * Navigation failures are caught and dropped, so a tap that cannot navigate leaves the screen
 * unchanged.
 */
package app.ui.callbacks

import android.os.Bundle
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.VideoFragment
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class VideoFragmentAction(
    private val fragment: VideoFragment,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            0 -> {
                val activity = fragment.activity
                // If the host is not MainActivity, index 0 does nothing; without a connection it
                // only shows a toast.
                if (activity is MainActivity) {
                    if (activity.isNetworkConnected()) {
                        try {
                            VideoTestFragment.wasPaused = false
                            fragment.findNavController().navigate(R.id.videoTestFragment, null as Bundle?)
                        } catch (e: Exception) {
                        }
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.check_your_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            1 -> {
                // Requires a non-empty items list; the first item is published to the view model
                // before navigating.
                fragment.appViewModel.videoItemClicked.setValue(fragment.items[0])
                SingleVideoTestFragment.isDeleted = true
                try {
                    fragment.findNavController().navigate(R.id.singleVideoTestFragment, null as Bundle?)
                } catch (e: Exception) {
                }
            }

            2 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                // Here the host must be MainActivity, or the cast throws.
                val mainActivity = fragment.activity as MainActivity
                if (mainActivity.isNetworkConnected()) {
                    fragment.performTestModel.restartTest()
                }
            }
        }
    }
}
