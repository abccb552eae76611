/*
 * Waits 1.5 seconds on the caller's dispatcher, then runs uploadTimeDisplayCoroutine for the
 * upload fragment on the main thread; cancelling the calling scope during the wait skips the
 * display.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

public class UploadTestDelayCoroutine(val fragment: UploadTestFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500)
        withContext(Dispatchers.Main) { uploadTimeDisplayCoroutine(fragment) }
    }
}
