/*
 * Wraps one value whose meaning is set by the integer type tag, and implements many unrelated
 * interfaces on top of it. Each method casts value to the class it needs, so calling a method that
 * does not match the held value throws ClassCastException. The secondary constructors pair each
 * argument with its tag, while the type-only constructor builds a default container through
 * defaultValue. createLoader is the only instance method that reads type.
 */
package utils

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.a2_2
import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.s_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import accessibility.ViewCommand

import config.AdConfig

import audio.AdLoadCallback
import audio.AudioRenderer

import binding.VideoTestFailedBinding

import bytes.ByteReader
import bytes.EndOfDataException

import com.bumptech.glide.load.data.o_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup

import contentinfo.ContentInfoApi25

import deps.Dependency

import diagnostics.DiagnosticsLogger

import events.ListenerEntry

import factory.ValueFactory

import fontprovider.ContentQueryWrapper

import hotspot.HotspotViewHolder

import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList

import lazyvalue.ValueSource

import listeners.EventCallback

import loader.AssetFetcherFactory
import loader.AssetWorker
import loader.ResourceWorker
import loader.UriFetcherFactory
import loader.UriWorker
import loader.WorkRequest
import loader.Worker
import loader.WorkerFactory

import media.RangeIndex

import mediastate.StreamState

import pager.PageAccessibilityProvider

import pooling.PooledEntry

import profiling.InstallResultCallback

import runtime.RuntimeComponent
import runtime.RuntimeConfig
import runtime.RuntimeStore

import support.SupportHandle

import text.TextViewHelper

import util.CharTables

import wiring.ComponentArgs

import writer.ScopeReceiver

import s7.a_2 as ScopeWriter

class DataHolder(
    @JvmField var value: Any?, @JvmField var type: Int
) : a2_2, s_2, ContentQueryWrapper, RangeIndex, ViewCommand, InstallResultCallback, ValueFactory, WorkerFactory,
    AssetFetcherFactory, UriFetcherFactory, ByteReader, ValueSource {

    constructor(config: AdConfig) : this(config, 5)

    /**
     * The tag picks the container: 14 gives a CopyOnWriteArrayList for removeListener, 2 and 25 an
     * ArrayDeque usable by recycle, 27 null, and any other tag a HashSet for getUnmodifiableSet.
     */
    constructor(type: Int) : this(defaultValue(type), type)

    /**
     * A null TextView fails at once with NullPointerException instead of later inside
     * TextViewHelper.
     */
    constructor(textView: TextView?) : this(
        TextViewHelper(textView ?: throw NullPointerException("textView cannot be null")), 11
    )

    constructor(receiver: ScopeReceiver) : this(receiver, 26)
    /**
     * On API 25 and above the content goes into ContentInfoApi25, older versions use
     * VideoTestFailedBinding; both are stored under tag 8.
     */
    constructor(contentProvider: Uri, description: ClipDescription, linkUri: Uri) : this(
        if (Build.VERSION.SDK_INT >= 25) ContentInfoApi25(
            contentProvider, description, linkUri
        ) else VideoTestFailedBinding(contentProvider, description, linkUri, 2),
        8
    )

    /**
     * The unstable client is null when no provider matches the URI; close and queryProvider both
     * accept a null value.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri), 6
    )

    constructor(byteBuffer: ByteBuffer) : this(
        byteBuffer.also {
            // Sets big-endian order on the caller's own buffer, not on a copy.
            byteBuffer.order(ByteOrder.BIG_ENDIAN)
        }, 24)

    constructor(holder: HotspotViewHolder) : this(holder, 18)

    constructor(group: MaterialButtonToggleGroup) : this(group, 28)

    constructor(renderer: AudioRenderer) : this(renderer, 12)

    constructor(behavior: SwipeDismissBehavior<*>) : this(null, 29) {
        // Each value is clamped to 0..1, which leaves 0.1 and 0.6 unchanged; this instance keeps
        // no value.
        behavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f))
        behavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f))
        behavior.setSwipeDirection(0)
    }

    /**
     * Key and payload are cleared before the entry returns to the queue, and the lock on this
     * holder serializes concurrent recycles.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun recycle(item: PooledEntry) {
        item.key = null
        item.payload = null
        (value as Queue<PooledEntry>).offer(item)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeListener(eventListener: EventCallback) {
        // Removing inside the loop is allowed because a CopyOnWriteArrayList iterator walks a
        // snapshot; every entry holding this same listener object is flagged and dropped,
        // duplicates included.
        val listenerArray = value as CopyOnWriteArrayList<ListenerEntry>

        for (i in listenerArray) {
            if (i.listener === eventListener) {
                i.removed = true
                listenerArray.remove(i)
            }
        }
    }


    override fun close() {
        if (value != null) {
            (value as ContentProviderClient).release()
        }
    }

    override fun getLength(streamId: Long) = 0L

    override fun getRangeEnd(start: Long, end: Long) = end

    override fun getRangeStart(start: Long, end: Long) = 0L

    override fun getDurationUs(start: Long, end: Long) = -9223372036854775807L

    override fun getStreamState(start: Long) = value as StreamState

    override fun getPendingBytes(start: Long, end: Long) = 0L

    @Throws(EndOfDataException::class)
    override fun readUnsignedShort(): Int {
        val byte1 = readUnsignedByte().toInt()
        val byte2 = readUnsignedByte().toInt()
        // Big-endian: bytes 0x12 then 0x34 give 0x1234, which is 4660. With one byte left, that
        // byte is consumed before EndOfDataException is thrown.
        return byte1 shl (Byte.SIZE_BITS) or byte2
    }


    @Suppress("UNCHECKED_CAST")
    @Throws(EndOfDataException::class)
    override fun readUnsignedByte(): Short {
        val to = value as ByteBuffer
        // Masking with 0xFF turns a signed byte such as -1 into 255; an empty buffer throws
        // without moving.
        if (!(to.remaining() < 1)) {
            return (to.get().toInt() and 0xFF).toShort()
        }
        throw EndOfDataException()
    }


    /**
     * Logs the error, then posts an AdLoadCallback carrying it through the dispatcher's Handler;
     * without a Handler only the log remains.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        Log.w("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)

        val audioRendererEventListener: c0_2 = (value as AudioRenderer).audioEventDispatcher

        val handler: Handler? = audioRendererEventListener.c as Handler?
        if (handler != null) {
            handler.post(AdLoadCallback(audioRendererEventListener, audioSinkError, 1))
        }
    }

    override fun isReady() = true

    /**
     * Copies up to i bytes into the start of bArr and advances the buffer: 10 left and i = 4
     * returns 4, while nothing left or i = 0 returns -1.
     */
    override fun readBytes(i: Int, bArr: ByteArray?): Int {
        val toInt = value as ByteBuffer
        val remaining = toInt.remaining()
        val min = Math.min(i, remaining)
        if (min != 0) {
            toInt[bArr, 0, min]
            return min
        }
        return -1
    }

    override fun getBytesRead() = 0L

    @Suppress("UNCHECKED_CAST")
    override fun onStop() {
        DiagnosticsLogger.instance.onStop()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setResult(code: Int, data: Any?) {
        DiagnosticsLogger.instance.setResult(code, data)
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * The index comes from the pager passed in, but the move happens on the provider's pager and
     * only while user input is enabled; true is returned either way. Item 3 leads to item 2.
     */
    override fun goToPreviousPage(targetView: View): Boolean {
        val pager = targetView as ViewPager2
        val provider = value as PageAccessibilityProvider
        val previousItem = pager.currentItem - 1
        val viewPager = provider.viewPager
        if (viewPager.isUserInputEnabled) {
            viewPager.setCurrentItem(previousItem, true)
        }
        return true
    }

    override fun openAsset(assetManager: AssetManager, uri: String): com.bumptech.glide.load.data.k_2 {
        return com.bumptech.glide.load.data.k_2(assetManager, uri, 0)
    }


    @Suppress("UNCHECKED_CAST")
    override fun skip(bytesToSkip: Long): Long {
        val from = value as ByteBuffer
        // Clamped to what remains: 10 bytes left and a request of 25 moves the position by 10 and
        // returns 10.
        val min = Math.min(from.remaining().toLong(), bytesToSkip).toInt()
        val position = from.position()
        from.position(position + min)
        return min.toLong()
    }

    override fun getAvailableBytes(streamId: Long) = 1L


    override fun queryProvider(
        uri: Uri, projection: Array<out String>?, selectionArgs: Array<out String>?
    ): Cursor? {
        // A null client gives a null cursor, and a RemoteException is logged and also gives null.
        val cursorClient = value as ContentProviderClient? ?: return null
        return try {
            cursorClient.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (ex: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", ex)
            null
        }
    }

    override fun getRangeCount(start: Long, end: Long) = 1L

    override fun createDataFetcher(model: Uri): com.bumptech.glide.load.data.e_2 {
        return o_2(value as ContentResolver, model)
    }

    /**
     * Each ComponentArgs field is cast to the type RuntimeComponent expects; a field of the wrong
     * type throws ClassCastException.
     */
    override fun buildConfig(): Any {
        return with(
            value as ComponentArgs
        ) {
            RuntimeComponent(
                dependency as Dependency,
                secondDependency as Dependency,
                thirdDependency as Dependency,
                fourthDependency as Dependency,
                config as RuntimeConfig,
                store as RuntimeStore,
                handle as SupportHandle
            )
        }
    }


    fun getUnmodifiableSet(): Set<*> {
        // Locks on the set while wrapping it; the view is read-only but still shows later changes
        // to the set.
        return synchronized(value as Set<*>) {
            Collections.unmodifiableSet(value as Set<*>)
        }
    }


    /**
     * Tag 22 builds a ResourceWorker from Resources and a Uri-to-AssetFileDescriptor loader built
     * from the request; tag 20 builds an AssetWorker; other tags build a UriWorker. The last two
     * receive this holder itself.
     */
    override fun createLoader(dependencies: WorkRequest): Worker {
        return when (type) {
            22 -> return ResourceWorker(
                value as Resources,
                dependencies.build(Uri::class.java, AssetFileDescriptor::class.java)
            )

            20 -> AssetWorker(value as AssetManager, this)
            else -> UriWorker(this)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DataHolder? = null

        /**
         * For data:image/png;base64,AAAA the header before the first comma is
         * data:image/png;base64 and the text after it is decoded. Another prefix, no comma or a
         * non-base64 header throws IllegalArgumentException.
         */
        @JvmStatic
        fun dataUrlToStream(dataUrl: String): ByteArrayInputStream {
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }

            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            val headers = dataUrl.substring(0, commaIndex)
            if (!headers.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }

            val encodedImage = dataUrl.substring(commaIndex + 1)
            val imageAsBytes = Base64.decode(encodedImage, Base64.DEFAULT)
            return imageAsBytes.inputStream()
        }

        /**
         * Truncates or creates the file, then writes through an 8192-byte buffer, a UTF-8 writer
         * and a PrintWriter inside the scope writer; use closes that scope once block returns or
         * throws.
         */
        @JvmStatic
        fun writeFile(holder: DataHolder, targetFileName: String, block: (ScopeWriter) -> Unit) {
            val file = File(targetFileName)
            val output: OutputStream = FileOutputStream(file, false)
            val bos = if (output is BufferedOutputStream) {
                output
            } else {
                BufferedOutputStream(output, 8192)
            }
            val os = with(holder.value as ScopeReceiver) {
                OutputStreamWriter(bos, "UTF-8")
            }
            val scope = with(holder.value as ScopeReceiver) {
                ScopeWriter(this, PrintWriter(os))
            }
            scope.use(block)
        }

        private fun defaultValue(type: Int): Any? {
            return when (type) {
                14 -> {
                    CopyOnWriteArrayList<Any>()
                }

                27 -> {
                    null
                }

                2 -> {
                    ArrayDeque<Any>()
                }

                25 -> {
                    // Reading the table makes sure CharTables is initialized first.
                    val chars = CharTables.chars
                    ArrayDeque<Any>(0)
                }

                else -> {
                    HashSet<Any>()
                }

            }
        }
    }

}
