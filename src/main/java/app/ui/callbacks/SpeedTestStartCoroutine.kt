/*
 * Sets isScanning to false, waits one second, then resets the speed test on the main dispatcher,
 * whatever dispatcher the caller runs on.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun speedTestStartCoroutine(fragment: SpeedTestFragment) {
    fragment.performTestModel.isScanning.value = false
    delay(1000)
    withContext(Dispatchers.Main) {
            fragment.resetSpeedTest()
    }
}
