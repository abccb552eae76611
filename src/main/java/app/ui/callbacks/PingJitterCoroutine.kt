package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedFragment

fun pingJitterCoroutine(fragment: SpeedFragment) = suspend {
    // Runs the ping test only when testStopped is exactly false; a null testStopped skips it.
    if (fragment.performTestModel.testStopped.value == false) {
        fragment.speedHelper.runPingTest()
    }
}
