/*
 * Gathers static helpers for Android compatibility work and a base class with default, mostly
 * no-op, implementations of several interfaces. The static helpers cover lifecycle reporting and
 * dispatch, navigation back stack entries, media codec creation, bundle marshalling, resource
 * names, picker MIME types, and span-aware text deletion. The instance side satisfies
 * ChunkIterator, CodecSessionFactory, ResponseParser, ChunkBounds and TimeMapper with fixed
 * answers, except readFirstLine and openCodec, which do real work. Open members return neutral
 * defaults that subclasses can override, while final overrides keep their fixed behaviour.
 * openCodec relies on the static createCodec, so codec creation and tracing follow one path.
 */
package app.compat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.inputmethod.InputConnection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

import chunk.ChunkBounds
import chunk.ChunkIterator

import codec.CodecConfig
import codec.CodecSession
import codec.CodecSessionFactory
import codec.MediaCodecSession

import host.Host

import lists.ListUtil

import navigation.ArgType
import navigation.BackStackEntry
import navigation.ControllerStoreProvider
import navigation.Destination
import navigation.StoreProvider
import navigation.ValueArgType

import parsing.ResponseParser

import picker.AllMediaFilter
import picker.MediaFilter
import picker.VideoFilter

import setup.ActivitySetup
import setup.ActivitySetupApi31

import source.SourceInputStream

import textspans.AtomicSpan
import textspans.SpanProcessor

import timing.TimeMapper

import tracing.SectionTracer

import util.ParseUtil

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Collections
import java.util.NoSuchElementException
import java.util.UUID

import org.xmlpull.v1.XmlPullParserException

/**
 * The base class gives every interface method a fixed default, so an instance works as an empty
 * iterator, an identity time mapper and a codec factory at once.
 */
open class CompatHelper() : ChunkIterator, CodecSessionFactory, ResponseParser, ChunkBounds, TimeMapper {
    companion object{
        @JvmField
        var instance: CompatHelper? = null

        /**
         * The API 29+ callbacks are registered in addition to the fragment, not instead of it. The
         * tag lookup keeps repeated calls from adding a second ReportFragment, and
         * executePendingTransactions makes the fragment attach before this method returns.
         */
        @JvmStatic
        fun attachLifecycleReporting(activity: Activity) {
            val currentApiVersion = Build.VERSION.SDK_INT
            if (currentApiVersion >= Build.VERSION_CODES.Q) {
                activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
            }
            val manager = activity.fragmentManager
            if (manager.findFragmentByTag(
                    "androidx.lifecycle.LifecycleDispatcher" +
                            ".report_fragment_tag"
                ) == null
            ) {
                manager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit()
                manager.executePendingTransactions()
            }

        }
        /**
         * Merges an argument type found during XML parsing. A null oldValue takes newValue. The
         * same instance (checked by identity) is kept. Any other existing type raises
         * XmlPullParserException, whose message includes typeName, existingValue and the raw
         * attrValue.data.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkArgumentType(
            attrValue: TypedValue, oldValue: ArgType?,
            newValue: ValueArgType?, typeName: String?,
            existingValue: String?
        ): ArgType? {
            if (oldValue != null && oldValue !== newValue) {
                throw XmlPullParserException(
                    "Type is " + typeName + " but found " + existingValue + ": " + attrValue.data
                )
            }
            return if (oldValue == null) newValue else oldValue
        }

        /**
         * Passes every value straight to the BackStackEntry constructor; the caller supplies the
         * id and any saved state.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?, destination: Destination?, arguments: Bundle?,
            hostLifecycleState: Lifecycle.State, storeProvider: StoreProvider?,
            id: String, savedState: Bundle?
        ): BackStackEntry {
            return BackStackEntry(context, destination, arguments, hostLifecycleState, storeProvider, id, savedState)
        }

        /**
         * Each call creates a fresh random UUID string as the id and passes null saved state, so
         * two calls never share an id.
         */
        @JvmStatic
        fun newBackStackEntry(
            context: Context?, destination: Destination?, arguments: Bundle?,
            hostLifecycleState: Lifecycle.State, storeProvider: ControllerStoreProvider?
        ): BackStackEntry {
            val id = UUID.randomUUID().toString()
            return createBackStackEntry(context, destination, arguments, hostLifecycleState, storeProvider, id, null)
        }

        /**
         * Creates the codec by the exact name in config.codecInfo, wrapped in a trace section
         * named after that codec. The codec is neither configured nor started; openCodec does
         * that.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            val codecName = config.codecInfo.name

            val traceName = "createCodec:$codecName"
            SectionTracer.beginSection(traceName)
            val codec = MediaCodec.createByCodecName(codecName)
            SectionTracer.endSection()
            return codec
        }
        /**
         * Does nothing unless the activity is a LifecycleOwner whose lifecycle is a
         * LifecycleRegistry, because only a registry accepts events pushed from outside.
         */
        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle: Lifecycle =
                    (activity as LifecycleOwner).lifecycle
                if (lifecycle is LifecycleRegistry) {
                    (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Stores the list under key "c" in a new Bundle and flattens it through a Parcel. marshall
         * must run before recycle, because recycle hands the parcel back to the pool.
         */
        @JvmStatic
        fun marshallBundleList(bundle: MutableList<Bundle?>): ByteArray? {
            val result: Bundle = Bundle()
            val bundleList = ListUtil.toArrayList(bundle)
            result.putParcelableArrayList("c", bundleList)

            val p = Parcel.obtain()
            p.writeBundle(result)
            val b = p.marshall()
            p.recycle()
            return b
        }

        /**
         * Values above 0x00FFFFFF have a non-zero top byte, which is where resource ids keep their
         * package part, so only they are looked up. For example, 0x7f010001 gives its
         * "package:type/name" string, while 42 or any negative value comes back as its decimal
         * text. A lookup that fails also falls back to the decimal text.
         */
        @JvmStatic
        fun resourceNameOrId(id: Int, context: Context): String {
            return if (id > 0x00FFFFFF) {
                try {
                    context.resources.getResourceName(id)
                } catch (ex: Resources.NotFoundException) {
                    id.toString()
                }
            } else {
                id.toString()
            }
        }
        @JvmStatic
        fun mimeTypeFor(input: MediaFilter): String? {
            var mimeType: String? = null
            if (input is VideoFilter) {
                mimeType = "video/*"
            } else if (input !is AllMediaFilter) {
                throw NoWhenBranchMatchedException()
            }
            return mimeType
        }

        /**
         * Returns false, and deletes nothing, for null arguments, negative counts, a missing
         * selection or a non-empty selection. It deletes text only when at least one AtomicSpan
         * overlaps the computed range. It then widens the range to cover every such span and
         * deletes it inside one batch edit.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?, editable: Editable?,
            selectBefore: Int, selectAfter: Int, onKey: Boolean
        ): Boolean {
            val lock: Any? = SpanProcessor.lock
            if (editable == null || inputConnection == null
                || selectBefore < 0 || selectAfter < 0
            ) {
                return false
            }
            var selectionStart: Int = Selection.getSelectionStart(editable)
            var selectionEnd: Int = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1) {
                return false
            }
            if (selectionStart != selectionEnd) {
                return false
            }
            // With onKey, the counts are code points. For example, in "a😀" (chars a, high, low)
            // with the cursor at 3 and selectBefore 1, the walk passes the low surrogate at 2,
            // then the high one at 1, so the start becomes 1.
            if (onKey) {
                // Deleting acts on individual UTF-32 characters
                var charactersToDelete: Int = Math.max(selectBefore, 0)
                var textLength: Int = editable.length
                if (selectionStart < 0 || textLength < selectionStart || charactersToDelete < 0) {
                    selectionStart = -1
                } else {
                    // Walk backwards over whole code points; an unpaired surrogate invalidates the range
                    var waitingForHighSurrogate = false
                    while (charactersToDelete > 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Running off the front halfway through a surrogate pair makes the
                            // range invalid, while a clean stop clamps the start to 0.
                            selectionStart = if (waitingForHighSurrogate) -1 else 0
                            break
                        }
                        val c: Char = editable.get(selectionStart)
                        if (waitingForHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                selectionStart = -1
                                break
                            }
                            waitingForHighSurrogate = false
                            charactersToDelete--
                        } else if (!Character.isSurrogate(c)) {
                            charactersToDelete--
                        } else if (Character.isHighSurrogate(c)) {
                            selectionStart = -1
                            break
                        } else {
                            waitingForHighSurrogate = true
                        }
                    }
                }
                charactersToDelete = Math.max(selectAfter, 0)
                textLength = editable.length
                if (selectionEnd < 0 || textLength < selectionEnd || charactersToDelete < 0) {
                    selectionEnd = -1
                } else {
                    // Walk forwards over whole code points; an unpaired surrogate invalidates the range
                    var waitingForLowSurrogate = false
                    while (charactersToDelete > 0) {
                        if (selectionEnd >= textLength) {
                            // Reaching the end clamps to textLength, unless a high surrogate is
                            // still waiting for its low half.
                            selectionEnd = if (waitingForLowSurrogate) -1 else textLength
                            break
                        }
                        val c: Char = editable.get(selectionEnd)
                        if (waitingForLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                selectionEnd = -1
                                break
                            }
                            waitingForLowSurrogate = false
                            charactersToDelete--
                            selectionEnd++
                        } else if (!Character.isSurrogate(c)) {
                            charactersToDelete--
                            selectionEnd++
                        } else if (Character.isLowSurrogate(c)) {
                            selectionEnd = -1
                            break
                        } else {
                            // A high surrogate moves the end forward but does not count as a
                            // character until its low half follows.
                            selectionEnd++
                            waitingForLowSurrogate = true
                        }
                    }
                }
                if (selectionStart == -1 || selectionEnd == -1) {
                    // No valid code point boundaries found
                    return false
                }
            } else {
                // Deleting acts on surrogate units. Expands both ends
                // of the selection range by the provided values
                selectionStart = Math.max(selectionStart - selectBefore, 0)
                // Without onKey, counts are raw UTF-16 units, clamped to the text bounds. For
                // example, start 5 with selectBefore 10 gives 0.
                selectionEnd = Math.min(selectionEnd + selectAfter, editable.length)
            }
            var expandedStart: Int = selectionStart
            var expandedEnd: Int = selectionEnd
            // Now, check if the selection range requested by InputConnection would
            // break a span (either within it, or partially selecting one)
            val spans: Array<AtomicSpan>? = editable.getSpans(
                selectionStart, selectionEnd,
                AtomicSpan::class.java
            )
            if (spans != null && spans.isNotEmpty()) {
                // There is at least one span in range, need to expand
                for (i in spans.indices) {
                    val span = spans[i]
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)
                    expandedStart = Math.min(spanStart, expandedStart)
                    expandedEnd = Math.max(spanEnd, expandedEnd)
                }
                // Expand the selection range so that it covers the whole spans
                selectionStart = Math.max(expandedStart, 0)
                selectionEnd = Math.min(expandedEnd, editable.length)
                // Batch the delete for the IME
                inputConnection.beginBatchEdit()
                editable.delete(selectionStart, selectionEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }

        /**
         * API 31 and above uses ActivitySetupApi31; older versions use ActivitySetup. install() is
         * called right away on whichever one is built.
         */
        @JvmStatic
        fun installActivitySetup(activity: Activity) {
            (if (Build.VERSION.SDK_INT >= 31) ActivitySetupApi31(activity) else ActivitySetup(activity)).install()
        }
    }

    /**
     * Both long getters always throw, so callers must treat this instance as having no value.
     */
    @Throws(NoSuchElementException::class)  final override fun getDefaultLong(): Long {
        throw NoSuchElementException()
    }
    @Throws(NoSuchElementException::class)  final override fun getFallbackLong(): Long {
        throw NoSuchElementException()
    }

    /**
     * Reads only the first line of the stream and ignores uri. At end of stream the line is null,
     * and that null is passed to ParseUtil.parseValue as is.
     */
    @Throws(IOException::class)  final override fun readFirstLine(
        uri: Uri?,
        inputStream: SourceInputStream
    ): Any? {
        val reader = BufferedReader(InputStreamReader(inputStream))
        val line = reader.readLine()
        return ParseUtil.parseValue(line)
    }

    /**
     * Always reports that there is no next chunk, so an iteration over this instance ends at once.
     */
    final override fun next(): Boolean {
        return false
    }

    open fun isEnabled(): Boolean {
        return false
    }
    open fun isSupported(): Boolean {
        return false
    }

    open  fun onUpdate() {
    }

    open  fun onRefresh() {
    }

    open  fun wrapFilters(filters: Array<InputFilter>?): Array<InputFilter>? {
        return filters
    }

    open  fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    final override fun reset() {
    }

    /**
     * Identity mapping: each value comes back unchanged.
     */
    final override fun normalizeLong(value: Long): Long {
        return value
    }

    /**
     * On any IOException or RuntimeException, the codec is released if it was created, and the
     * same exception is rethrown. Success returns a session around a codec that is already
     * configured and started.
     */
    @Throws(IOException::class)  final override fun openCodec(config: CodecConfig): CodecSession {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(config)
            SectionTracer.beginSection("configureCodec")
            // Flag 0 configures the codec as a decoder rather than an encoder.
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            SectionTracer.endSection()
            SectionTracer.beginSection("startCodec")
            codec.start()
            SectionTracer.endSection()
            return MediaCodecSession(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * The base version always throws; only an override can supply provider info.
     */
    open  fun getProviderInfo(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    /**
     * NameNotFoundException from getPackageInfo reaches the caller unchanged.
     */
    @Throws(PackageManager.NameNotFoundException::class)  open  fun getSignatures(pm: PackageManager,packageName: String): Array<Signature>? {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    open fun onLengthChanged(length: Int) {}

    /**
     * Collections.emptyList() is immutable, so adding to the result throws
     * UnsupportedOperationException despite the MutableList type.
     */
    open fun queryIntent(pm: PackageManager?, intent: Intent?): MutableList<ResolveInfo> {
        return Collections.emptyList()
    }
    open fun setEnabled(b: Boolean) {}
    open fun setVisible(b: Boolean) {}
    open fun setChecked(b: Boolean) {}
    open fun setActivated(b: Boolean) {}

    /**
     * Both secondary constructors ignore their argument and delegate to the no-arg constructor.
     */
    constructor(host: Host?) : this()

    constructor(value: Any?) : this()
}
