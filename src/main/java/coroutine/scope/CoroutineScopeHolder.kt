package coroutine.scope

import com.bumptech.glide.c_2

import kotlinx.coroutines.CoroutineScope

import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * AutoCloseable lets the holder sit in use { }, which calls close on exit.
     */
    override fun close() {
        c_2.k(coroutineContext, null)
    }
}
