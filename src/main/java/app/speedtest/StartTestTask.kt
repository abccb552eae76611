package app.speedtest

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * One run of the speed test after a reset: finds the test server for the model.
 */
class StartTestTask(
    private val model: SpeedTestViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("check_tag", "startTest: servers " + model.serverInfo.d()?.size)
    }
}
