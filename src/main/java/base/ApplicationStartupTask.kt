package base

import app.ads.AppOpenAdManager
import com.gardevex.speedtestnew.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Start-up work of the application, run off the main thread: sets up the app-open ad manager,
 * whose lifecycle observers are registered on the main thread.
 */
class ApplicationStartupTask(
    private val application: MyApplication,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (MyApplication.sharedComponent == null) {
                MyApplication.sharedComponent = AppOpenAdManager(application)
            }
        }
    }
}
