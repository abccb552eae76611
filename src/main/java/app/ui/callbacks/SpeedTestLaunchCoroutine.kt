/*
 * Gives SpeedTestFragment a suspend entry point that runs pingJitterTest's ping test.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment

internal suspend fun SpeedTestFragment.runPingJitterTest() {
    pingJitterTest.runPingTest()
}
