/*
 * Wraps a coroutine context as a closeable scope whose close cancels every job under that context.
 */
package coroutine.scope

import kotlinx.coroutines.cancel

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel(null)
    }
}
