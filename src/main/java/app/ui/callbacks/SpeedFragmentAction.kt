/*
 * Runs a speed-screen action picked by index: 0 handles back, 1 restarts the test, and any other
 * index dismisses the loading dialog if one exists.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SpeedFragment

class SpeedFragmentAction(
    private val fragment: SpeedFragment,
    private val index: Int
) : () -> Unit {

    override operator fun invoke() {
        when (index) {
            0 -> fragment.handleBackPress()

            1 -> {
                // Assumes the host is MainActivity, and restarts only while it reports a network
                // connection.
                val activity = fragment.activity as MainActivity

                if (activity.isNetworkConnected()) {
                    fragment.performTestModel.restartTest()
                }
            }

            else -> fragment.loadingDialog?.dismiss()
        }
    }
}
