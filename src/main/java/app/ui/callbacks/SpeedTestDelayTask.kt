/*
 * Waits one second, then starts the fragment's download test. Cancelling during the wait skips the
 * start.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import kotlinx.coroutines.delay

class SpeedTestDelayTask(private val fragment: SpeedTestFragment) {
    suspend fun run() {
        delay(1000L)
        fragment.downloadTest.start()
    }
}
