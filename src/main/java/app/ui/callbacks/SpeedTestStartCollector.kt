/*
 * Starts a speed test by suspending until pingJitterTest.runPingTest returns.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment

 suspend fun SpeedTestFragment.collectSpeedTestStart() {
     pingJitterTest.runPingTest()
}
