/*
 * Waits 1000 ms, then starts the fragment's download test. Cancelling the calling coroutine during
 * the wait skips the start.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import kotlinx.coroutines.delay

class SpeedTestStartDelay(private val fragment: SpeedTestFragment) {
    suspend fun run(){
        delay(1000)
        fragment.downloadTest.start()
    }
}
