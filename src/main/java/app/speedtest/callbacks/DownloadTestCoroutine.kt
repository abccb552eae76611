/*
 * Checks for cancellation first, then runs the download test only if testStopped holds false; a
 * null value also skips it.
 */
package app.speedtest.callbacks

import com.gardevex.speedtestnew.ui.MainActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

suspend fun downloadTestCoroutine(activity: MainActivity) {
    coroutineContext.ensureActive()
    if (activity.performTestModel.testStopped.value == false) {
        activity.downloadTest.runDownloadTest()
    }
}
