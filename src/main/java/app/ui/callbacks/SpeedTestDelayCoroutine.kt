/*
 * Starts downloadTest after a one-second delay; cancelling during the delay skips it.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import kotlinx.coroutines.delay

suspend fun SpeedTestFragment.runDelayedDownload()  {
    delay(1000)
    downloadTest.start()
}
