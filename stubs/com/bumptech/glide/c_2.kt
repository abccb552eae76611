// Stand-in for a shrunken library name: coroutine and AndroidX helpers: N = launch, t = delay, f0 = withContext, k = cancel, b = Channel, d = MutableStateFlow, e = video PickVisualMediaRequest, q = dataStoreFile.
package com.bumptech.glide

import android.content.Context
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object c_2 {
    @JvmStatic
    fun N(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.launch(ctx, mode, block)
    }

    @JvmStatic
    suspend fun t(timeMillis: Long) = delay(timeMillis)

    @JvmStatic
    suspend fun <T> f0(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    @JvmStatic
    fun k(context: CoroutineContext, cause: CancellationException?) =
        context.cancel(cause as? kotlinx.coroutines.CancellationException)

    @JvmStatic
    fun b(capacity: Int, onUndelivered: ((Any?) -> Unit)?, mask: Int): Channel<Any?> =
        Channel(capacity, onUndeliveredElement = if (mask and 4 != 0) null else onUndelivered)

    @JvmStatic
    fun d(value: Any?): kh.k1_2 = kh.k1_2(value)

    @JvmStatic
    fun e(): PickVisualMediaRequest =
        PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly).build()

    @JvmStatic
    fun q(context: Context, fileName: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileName")
}
