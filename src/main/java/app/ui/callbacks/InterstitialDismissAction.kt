/*
 * Runs the follow-up step on the speed test screen once an ad closes, is dismissed or fails to
 * show, with the step picked by the mode given at construction. Every step reads and writes the
 * fragment's performTestModel and binding directly. Mode 0 and the default mode only change the
 * view or show a message, while mode 1 resets the model and starts a new test run in GlobalScope.
 * Mode 1 casts the fragment's activity to MainActivity, which throws if the fragment is detached
 * or hosted by another activity.
 */
package app.ui.callbacks

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import app.ads.ActionListener
import com.gardevex.speedtestnew.customviews.PointerSpeedometer
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// mode: 0 leaves the screen, 1 resets and restarts the test, anything else starts the test
class InterstitialDismissAction(private val fragment: SpeedTestFragment, private val mode: Int):
    ActionListener {
    override fun onAdClosed() {
        when (mode) {
            0 -> {
                val isUploadEnabled = fragment.performTestModel.isUploadEnabled.value
                // Only an explicit true counts here, so a false or still-unset value takes the
                // toast path below.
                if (isUploadEnabled == true) {
                    val binding1 = fragment.binding
                    // The three result fields are blanked to "_" before k_2.x(fragment).n() runs,
                    // so they hold no figures from the earlier run.
                    binding1.pingLayout.pingValue.setText("_")
                    binding1.speedLayout.downloadValue.setText("_")
                    binding1.speedLayout.uploadValue.setText("_")
                    k_2.x(fragment).n()
                    return
                }
                // Reached when isUploadEnabled is false or null; the user gets the can_not_go_back
                // message and nothing else changes.
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.can_not_go_back,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            1 -> {
                // Mode 1 clears every run value in performTestModel: the flags go false, jitter
                // and latency go back to 0.0, progress, status and error go to null, and both item
                // lists are emptied.
                fragment.performTestModel.isUploadEnabled.value = false
                val speedometer = fragment.binding.speedometer as PointerSpeedometer
                // The speedometer stops trembling and is set back to 0 before any new run begins.
                speedometer.setWithTremble(false)
                (fragment.binding.speedometer as PointerSpeedometer).setSpeedAt(0f)
                fragment.performTestModel.isScanning.value = false
                fragment.performTestModel.jitterValue.value = (0.0)
                fragment.performTestModel.latencyValue.value = (0.0)
                fragment.performTestModel.isTesting.value = false

                fragment.performTestModel.progressLive.value = null
                fragment.performTestModel.statusLive.value = null
                fragment.performTestModel.errorLive.value = null
                fragment.performTestModel.pendingItems.clear()
                fragment.performTestModel.completedItems.clear()

                // A new run starts only with a network; offline, the model stays reset and
                // isConnected keeps its old value rather than being set to false.
                if ((fragment.activity as MainActivity).isNetworkConnected()) {
                    // Both tasks are launched after the reset so they begin from cleared values;
                    // GlobalScope ties them to no lifecycle, so they keep running if the fragment
                    // goes away.
                    GlobalScope.launch { SpeedTestCoroutine(fragment).run() }
                    GlobalScope.launch { SpeedTestDelayTask(fragment).run() }

                    // Set after the launches, so the tasks may already be running when isConnected
                    // turns true.
                    fragment.performTestModel.isConnected.value = true
                }
                return
            }

            else -> {
                // Any other mode hides the result group, shows the test group and then starts
                // collecting the speed test.
                val binding = fragment.binding
                (binding.resultGroup as Group).visibility = View.GONE
                (binding.testGroup as Group).visibility = View.VISIBLE
                GlobalScope.launch { fragment.collectSpeedTestStart() }
                return
            }
        }
    }

    /**
     * Same branches as onAdClosed, except that mode 1 starts the fragment's own
     * collectSpeedTestStart and runDelayedDownload instead of SpeedTestCoroutine and
     * SpeedTestDelayTask.
     */
    override fun onAdDismissed() {
        when (mode) {
            0 -> {
                val isUploadEnabled = fragment.performTestModel.isUploadEnabled.value
                if (isUploadEnabled == true) {
                    val binding1 = fragment.binding
                    binding1.pingLayout.pingValue.setText("_")
                    binding1.speedLayout.downloadValue.setText("_")
                    binding1.speedLayout.uploadValue.setText("_")
                    k_2.x(fragment).n()
                    return
                }
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.can_not_go_back,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            1 -> {
                fragment.performTestModel.isUploadEnabled.value = false
                (fragment.binding.speedometer as PointerSpeedometer).setWithTremble(false)
                val binding2 = fragment.binding
                (binding2.speedometer as PointerSpeedometer).setSpeedAt(0f)
                fragment.performTestModel.isScanning.value = false
                fragment.performTestModel.jitterValue.value = (0.0)
                fragment.performTestModel.latencyValue.value = (0.0)
                fragment.performTestModel.isTesting.value = false

                fragment.performTestModel.progressLive.value = null
                fragment.performTestModel.statusLive.value = null
                fragment.performTestModel.errorLive.value = null
                fragment.performTestModel.pendingItems.clear()
                fragment.performTestModel.completedItems.clear()

                if ((fragment.activity as MainActivity).isNetworkConnected()) {
                    GlobalScope.launch { fragment.collectSpeedTestStart() }
                    GlobalScope.launch { fragment.runDelayedDownload() }

                    fragment.performTestModel.isConnected.value = true
                }
                return
            }

            else -> {
                val binding = fragment.binding
                (binding.resultGroup as Group).visibility = View.GONE
                (binding.testGroup as Group).visibility = View.VISIBLE
                GlobalScope.launch { fragment.collectSpeedTestStart() }
                return
            }
        }
    }

    /** With no ad to show, the follow-up runs as if the ad had been dismissed. */
    override fun onAdFailed() = onAdDismissed()

    /**
     * A click takes no action; only the close, dismiss and failure callbacks act on the mode.
     */
    override fun onAdClicked() {
    }
}
