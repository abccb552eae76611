package utils

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

object CoroutineScopes {
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
