/*
 * Gives the speed test fragment a suspend entry point that runs the ping test of its
 * pingJitterTest field, with no handling around the call.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment

// ============================================================
// SpeedTestFragment Callbacks
// ============================================================
class SpeedTestCoroutine(private val fragment: SpeedTestFragment) {

    suspend fun run() {
        fragment.pingJitterTest.runPingTest()
    }
}
