/*
 * Gives one class several unrelated jobs: which one an instance has depends on the constructor
 * that built it. The four untyped slots owner, target, cache and count hold a message queue
 * (scope, consumer, channel, counter), a Room DAO (database, inserter, two shared statements), a
 * media event forwarder (holder, dispatchers, playlist), toolbar colours for a Bundle, or track
 * flag arrays. Each method casts the slots to the types its own constructor stored. Calling a
 * method on an instance built by a different constructor therefore fails with ClassCastException.
 */
package app.devices.db

import actor.ActorMessage
import actor.ConsumeTask
import actor.MessageConsumer
import actor.PreferencesHelper
import actor.ScopeLambda
import actor.UndeliveredHandler
import android.os.Bundle
import android.util.Pair
import androidx.appcompat.widget.q_2
import channels.ChannelClosedException
import channels.ClosedResult
import channels.FailedResult
import channels.MessageChannel
import components.AttachedComponent
import components.HostComponent
import coroutine.CoroutineJob
import coroutine.CoroutineScope
import drm.DrmEventDispatcher
import drm.DrmEventListener
import extras.CreationExtrasProvider
import mediasource.LoadEventInfo
import mediasource.MediaLoadData
import mediasource.PeriodId
import mediasource.SourceEventDispatcher
import mediasource.SourceEventListener
import playlist.SourceHolder
import playlist.SourcePlaylist
import records.InsertionAdapter
import records.RecordStatement
import records.StoredRecord
import roomdb.EntityInserter
import roomdb.RoomTransactionHelper
import roomstatement.SharedSQLiteStatement
import tracks.TrackGroupInfo
import util.ObjectUtils
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch

class TransferSession : SourceEventListener, DrmEventListener, CreationExtrasProvider {

    var owner: Any? = null
    var target: Any? = null
    var cache: Any? = null
    var count: Any? = null

    /**
     * Builds the queue form: messages go into an unbounded channel, and count tracks how many are
     * pending so offerItem starts at most one consumer at a time.
     */
    constructor(
        scope: CoroutineScope,
        s: ScopeLambda,
        consumer: MessageConsumer
    ) {
        val undelivered = UndeliveredHandler.DEFAULT
        this.owner = scope
        this.target = consumer
        this.cache = kotlinx.coroutines.channels.Channel<Any?>(Int.MAX_VALUE)
        this.count = AtomicInteger(0)

        val scope0 = this.owner as CoroutineScope
        // Looks up the context element stored under q_2.c. If the scope carries a CoroutineJob, a
        // completion handler is registered that gets the lambda s, this session and the default
        // undelivered handler. Without a job, no handler is registered.
        val job = scope0.coroutineContext.get(q_2.c) as CoroutineJob?
        if (job != null) {
            job.invokeOnCompletion(PreferencesHelper(0, s, this, undelivered))
        }
    }

    /**
     * Plain four-slot form. toBundle reads all four slots as nullable Int colours.
     */
    constructor(owner: Any?, target: Any?, serializable: Serializable?, count: Any?) {
        this.owner = owner
        this.target = target
        this.cache = serializable
        this.count = count
    }

    /**
     * kind 5 selects inserter variant 4 and two RecordStatements; any other kind selects variant
     * 11 and the WhoisDeviceUpdateAdapter statements. Note the slots: deleteByKey always runs the
     * statement in count and clearAll the one in cache.
     */
    constructor(database: RoomTransactionHelper, kind: Int) {
        if (kind != 5) {
            this.owner = database
            this.target = InsertionAdapter(this, database, 11)
            this.cache = WhoisDeviceUpdateAdapter(database, 0)
            this.count = WhoisDeviceUpdateAdapter(database, 1)
        } else {
            this.owner = database
            this.target = InsertionAdapter(this, database, 4)
            this.count = RecordStatement(database, 0)
            this.cache = RecordStatement(database, 1)
        }
    }

    /**
     * Starts with an empty list in target and an empty string in count; owner and cache stay null.
     */
    constructor() {
        this.owner = null
        this.target = ArrayList<Any>()
        this.cache = null
        this.count = ""
    }

    /**
     * Only owner and target are set, so cache and count stay null.
     */
    constructor(host: HostComponent, attached: AttachedComponent) {
        this.owner = host
        this.target = attached
    }

    /**
     * The playlist is kept in count so ensureWindow can rebuild dispatchers from its current
     * listener sets; target and cache start as the playlist's own dispatchers.
     */
    constructor(playlist: SourcePlaylist, holder: SourceHolder) {
        this.count = playlist
        this.target = playlist.sourceEventDispatcher
        this.cache = playlist.drmEventDispatcher
        this.owner = holder
    }

    /**
     * Both new arrays have the group's length and start all false, separate from the caller's
     * flags array.
     */
    constructor(group: TrackGroupInfo, flags: BooleanArray) {
        this.owner = group
        this.target = flags
        val length = group.length
        this.cache = BooleanArray(length)
        this.count = BooleanArray(length)
    }

    /**
     * DRM callbacks go to the dispatcher in cache, and only when ensureWindow maps the event to
     * this holder; otherwise they are dropped.
     */
    override fun onDrmKeysLoaded(index: Int, period: PeriodId?) {
        if (ensureWindow(index, period)) {
            (this.cache as DrmEventDispatcher).keysLoaded()
        }
    }

    /**
     * Media source callbacks go to the dispatcher in target, after ensureWindow has rebased it to
     * the event's window.
     */
    override fun onLoadStarted(index: Int, period: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        if (ensureWindow(index, period)) {
            (this.target as SourceEventDispatcher).loadStarted(loadEventInfo, mediaLoadData)
        }
    }

    override fun onLoadError(index: Int, period: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        if (ensureWindow(index, period)) {
            (this.target as SourceEventDispatcher).loadError(loadEventInfo, mediaLoadData, error, wasCanceled)
        }
    }

    override fun onDrmKeysRestored(index: Int, period: PeriodId?) {
        if (ensureWindow(index, period)) {
            (this.cache as DrmEventDispatcher).keysRestored()
        }
    }

    /**
     * Reset needs no work here.
     */
    override fun onReset() {}

    fun deleteByKey(s: String?) {
        (this.owner as RoomTransactionHelper).assertNotMainThread()
        // Binds placeholder 1 to the key; a null key binds SQL NULL rather than the string "null".
        val statement = (this.count as SharedSQLiteStatement).acquire()
        if (s == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, s)
        }
        (this.owner as RoomTransactionHelper).beginTransaction()
        // The finally block ends the transaction and returns the shared statement even when
        // execution throws. Without setTransactionSuccessful, endTransaction rolls the delete
        // back.
        try {
            statement.executeUpdateDelete()
            (this.owner as RoomTransactionHelper).setTransactionSuccessful()
        } finally {
            (this.owner as RoomTransactionHelper).endTransaction()
            (this.count as SharedSQLiteStatement).release(statement)
        }
    }

    override fun onLoadCompleted(index: Int, period: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        if (ensureWindow(index, period)) {
            (this.target as SourceEventDispatcher).loadCompleted(loadEventInfo, mediaLoadData)
        }
    }

    fun clearAll() {
        (this.owner as RoomTransactionHelper).assertNotMainThread()
        // Uses the statement in cache as is, binding nothing before running it.
        val statement = (this.cache as SharedSQLiteStatement).acquire()
        (this.owner as RoomTransactionHelper).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (this.owner as RoomTransactionHelper).setTransactionSuccessful()
        } finally {
            (this.owner as RoomTransactionHelper).endTransaction()
            (this.cache as SharedSQLiteStatement).release(statement)
        }
    }

    /**
     * Runs the inserter stored in target inside its own transaction; a failed insert is rolled
     * back when the transaction ends.
     */
    fun insertItem(item: StoredRecord) {
        (this.owner as RoomTransactionHelper).assertNotMainThread()
        (this.owner as RoomTransactionHelper).beginTransaction()
        try {
            (this.target as EntityInserter).insert(item)
            (this.owner as RoomTransactionHelper).setTransactionSuccessful()
        } finally {
            (this.owner as RoomTransactionHelper).endTransaction()
        }
    }

    // Maps the period onto this holder and refreshes the dispatchers when the window or period changed.
    fun ensureWindow(index: Int, period: PeriodId?): Boolean {
        // Stays null when the event has no period, so period-less events always pass with a null
        // period.
        var newPeriod: PeriodId? = null
        if (period != null) {
            val holder = this.owner as SourceHolder
            for (i in 0 until holder.activePeriodIds.size) {
                // Periods are matched only by window sequence number against the holder's active
                // periods. The first match is copied with its uid replaced by the pair (holder
                // uid, original period uid).
                if ((holder.activePeriodIds[i] as PeriodId).windowSequenceNumber == period.windowSequenceNumber) {
                    newPeriod = period.copyWithPeriodUid(Pair.create(holder.uid, period.periodUid))
                    break
                }
            }
            if (newPeriod == null) {
                // An event for a period this holder does not own is dropped: every caller skips
                // dispatch on false.
                return false
            }
        }
        // Turns the child-relative index into a playlist index; for example, index 2 with
        // firstWindowIndex 5 gives window 7.
        val windowIndex = index + (this.owner as SourceHolder).firstWindowIndex
        val sourceDispatcher = this.target as SourceEventDispatcher
        // A new dispatcher is built only when the window or period differs. It reuses the
        // playlist's current listener list and a media time offset of 0.
        if (sourceDispatcher.windowIndex != windowIndex || !ObjectUtils.areEqual(sourceDispatcher.periodId, newPeriod)) {
            val current = (this.count as SourcePlaylist).sourceEventDispatcher
            this.target = SourceEventDispatcher(current.listeners, windowIndex, newPeriod, 0L)
        }
        val drmDispatcher = this.cache as DrmEventDispatcher
        // Same check for DRM; the two dispatchers are refreshed independently, so one may be
        // rebuilt while the other is kept.
        if (drmDispatcher.windowIndex != windowIndex || !ObjectUtils.areEqual(drmDispatcher.periodId, newPeriod)) {
            val currentDrm = (this.count as SourcePlaylist).drmEventDispatcher
            this.cache = DrmEventDispatcher(currentDrm.listeners, windowIndex, newPeriod)
        }
        return true
    }

    fun offerItem(message: ActorMessage) {
        // A closed channel rethrows its close cause, or a ChannelClosedException when it closed
        // normally. Any other failed send throws IllegalStateException.
        val result = (this.cache as MessageChannel).trySend(message)
        if (result is ClosedResult) throw (result.cause ?: ChannelClosedException("Channel was closed normally"))
        check(result !is FailedResult) { "Check failed." }
        // Only the transition from 0 launches a consumer. The first message moves 0 to 1 and
        // starts ConsumeTask; a second message moves 1 to 2 and does not.
        if ((this.count as AtomicInteger).getAndIncrement() == 0) {
            (this.owner as CoroutineScope).launch(block = ConsumeTask(this, null))
        }
    }

    override fun onUpstreamDiscarded(index: Int, period: PeriodId?, mediaLoadData: MediaLoadData) {
        if (ensureWindow(index, period)) {
            (this.target as SourceEventDispatcher).upstreamDiscarded(mediaLoadData)
        }
    }

    /**
     * Each colour slot is written only when non-null, under the Custom Tabs extra keys for the
     * toolbar, secondary toolbar, navigation bar and divider colours. A non-Int value in a slot
     * throws.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        (this.owner as Int?)?.let { bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", it) }
        (this.target as Int?)?.let { bundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", it) }
        (this.cache as Int?)?.let { bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", it) }
        (this.count as Int?)?.let { bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", it) }
        return bundle
    }

    override fun onLoadCanceled(index: Int, period: PeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        if (ensureWindow(index, period)) {
            (this.target as SourceEventDispatcher).loadCanceled(loadEventInfo, mediaLoadData)
        }
    }

    /**
     * The session state number is passed through to the DRM dispatcher unchanged.
     */
    override fun onDrmSessionAcquired(index: Int, period: PeriodId?, state: Int) {
        if (ensureWindow(index, period)) {
            (this.cache as DrmEventDispatcher).sessionAcquired(state)
        }
    }

    override fun onDrmSessionManagerError(index: Int, period: PeriodId?, error: Exception) {
        if (ensureWindow(index, period)) {
            (this.cache as DrmEventDispatcher).sessionManagerError(error)
        }
    }

    override fun onDownstreamFormatChanged(index: Int, period: PeriodId?, mediaLoadData: MediaLoadData) {
        if (ensureWindow(index, period)) {
            (this.target as SourceEventDispatcher).downstreamFormatChanged(mediaLoadData)
        }
    }

    override fun onDrmKeysRemoved(index: Int, period: PeriodId?) {
        if (ensureWindow(index, period)) {
            (this.cache as DrmEventDispatcher).keysRemoved()
        }
    }

    /**
     * Like the other DRM callbacks, a release for an unmatched period is not reported.
     */
    override fun onDrmSessionReleased(index: Int, period: PeriodId?) {
        if (ensureWindow(index, period)) {
            (this.cache as DrmEventDispatcher).sessionReleased()
        }
    }
}
