/*
 * Waits one second inside the calling coroutine, then stops the fragment's download test.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import kotlinx.coroutines.delay

suspend fun SpeedTestFragment.delayedStop() {
    delay(1000L)
    downloadTest.stop()
}
