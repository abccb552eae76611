package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment

/** Starts the ping test of [SpeedTestFragment]. */
suspend fun speedTestFlowCoroutine(speedTestFragment: SpeedTestFragment) {
    // Only the ping test is started; no other stage runs from this function.
    speedTestFragment.pingJitterTest.runPingTest()
}
