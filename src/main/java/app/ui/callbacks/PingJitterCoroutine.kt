package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedFragment

fun pingJitterCoroutine(fragment: SpeedFragment) = suspend {
    // Runs the ping test only when state is exactly false; a null state skips it.
    if (fragment.performTestModel.state.value == false) {
        fragment.speedHelper.runPingTest()
    }
}
