/*
 * Handles uncaught exceptions of a PingFragment coroutine. It clears the fragment's adShown flag
 * and logs the error instead of passing it on to the thread's uncaught-exception handler.
 */
package app.ui.callbacks

import android.util.Log
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PingExceptionHandler(val fragment: PingFragment, val kind: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.adShown = false
        Log.i("PingExceptionHandler", "ping failed", exception)
    }
}
