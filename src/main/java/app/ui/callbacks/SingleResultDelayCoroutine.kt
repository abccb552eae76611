/*
 * Waits one second without blocking a thread, then starts SingleResultFragment's download test;
 * cancelling during the wait skips the test.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SingleResultDelayCoroutine(
    val fragment: SingleResultFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        fragment.downloadTest!!.runDownloadTest()
    }
}
