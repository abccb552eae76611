/*
 * Exercises the saved-results history using rows written straight into the Room database: listing,
 * long-press selection, confirmed deletion, CSV sharing from the speed and video tabs, the switch
 * between empty and filled lists, and the detail and landscape-graph screens of a single result.
 * The main looper is paused, so waitFor repeatedly drains the main queue and sleeps in real time
 * until a condition holds, because database loads run on other threads. offMain performs each
 * insert or query on a fresh thread and joins it, and storedIds reads ids with raw SQL so that
 * adapter contents can be compared with what is really stored. Expected counts are taken relative
 * to the rows already present, because the database instance outlives each test.
 */
package com.gardevex.speedtestnew

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.LandScapeGraphFragment
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import speedtest.model.TestResult
import speedtest.model.VideoResult

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryTest {

    @Before
    fun resetDebounce() {
        // Clears the same debounce field that the other screen tests reset, so the first click of
        // each test registers.
        androidx.work.b_2.j = 0L
    }

    /**
     * Gives up after 20 s of wall-clock time. Each round first idles the paused main looper, then
     * checks, then sleeps 50 ms so background threads can progress; if the check never holds, it
     * throws with the given label.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    // Room refuses the main thread; the app writes its rows from a background thread too.
    private fun <T> offMain(block: () -> T): T {
        var value: T? = null
        val thread = Thread { value = block() }
        thread.start()
        // join() makes the thread's assignment to value visible here before it is returned.
        thread.join()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Builds the id list by advancing the cursor until moveToNext returns false, and use closes
     * the cursor even if reading throws. The table name is pasted into the SQL, and both callers
     * pass fixed names.
     */
    private fun storedIds(db: SpeedTestDB, table: String) = offMain {
        db.openHelper.readableDatabase.query("SELECT id FROM $table").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList() }
    }

    @Test
    fun savedSpeedResultsAreListedSelectedOneDeletedAndTheRestExported() {
        val activity = MainScreen.launch().get()
        val db = SpeedTestDB.getInstance(activity)
        // The database instance is static: rows other tests of this JVM saved stay listed too.
        val before = storedIds(db, "testResult").size
        // Inserts three rows whose download speeds are 10, 20 and 30 and whose timestamps are one
        // millisecond apart.
        offMain {
            for (i in 1..3) {
                db.speedTestDao().insert(TestResult(null, 0, 10.0 * i, 1, "", 5.0 * i, 1, "", 20.0, 2.0, "0",
                    "127.0.0.1", "Local", "City", "Provider", "0,0", 1_700_000_000_000L + i))
            }
        }

        val result = MainScreen.navigate<ResultFragment>(activity, R.id.resultFragment)
        lateinit var list: RecyclerView
        // The speed tab is a child fragment that may not exist yet, so the lookup is retried; also
        // captures the RecyclerView for the later steps while the count is checked.
        waitFor("three more rows in the speed tab") {
            val tab = result.childFragmentManager.fragments.filterIsInstance<InternetSpeedResultFragment>().firstOrNull()
            tab?.view?.findViewById<RecyclerView>(R.id.rv_test_result)?.also { list = it }?.adapter?.itemCount == before + 3
        }

        // Long press on the first row selects it; the selection bar's delete icon asks, the user confirms.
        waitFor("first row laid out") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The id of the first listed row is kept so that afterwards the code can prove this row,
        // and not another, was removed.
        val chosen = (list.adapter as app.onboarding.InternetResultAdapter).items[0].id!!
        row.performLongClick()
        MainScreen.idle()
        // The confirmation dialog is taken as the latest AlertDialog, and its custom apply button
        // confirms the deletion.
        MainScreen.click(result.requireView().findViewById(R.id.del_selection_ic))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        MainScreen.click(dialog.findViewById<Button>(R.id.apply))

        // before + 2: three rows added, one deleted.
        waitFor("one row fewer") { list.adapter?.itemCount == before + 2 }
        val left = (list.adapter as app.onboarding.InternetResultAdapter).items.map { it.id!! }
        assertEquals(false, chosen in left)
        // The sorted ids of the adapter and the table must be equal, so the row is gone from
        // storage as well as from the list.
        assertEquals(left.sorted(), storedIds(db, "testResult").sorted())

        // The share icon, and the selection bar's share icon after a long press, write the listed results
        // to SpeedTestResult-<millis>.csv in the documents folder and share it as text/csv.
        val sharedRows = { icon: Int ->
            MainScreen.click(result.requireView().findViewById(icon))
            waitFor("share chooser") { shadowOf(activity).peekNextStartedActivity() != null }
            val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("text/csv", send.type)
            val name = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
            assertEquals(true, name.matches(Regex("SpeedTestResult-\\d+\\.csv")))
            java.io.File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name).readLines().map { it.split(",")[2] }
        }
        // The expected column is the header followed by each listed row's download speed in
        // adapter order. sharedRows splits every CSV line on commas and keeps the third field, so
        // a header plus N rows gives N+1 entries. Inside it, waitFor only peeks at the queue, and
        // nextStartedActivity then takes the chooser, whose EXTRA_INTENT is the send intent.
        val speeds = listOf("Down Speed") + (list.adapter as app.onboarding.InternetResultAdapter).items.map { "${it.downloadSpeed}" }
        assertEquals(speeds, sharedRows(R.id.share_ic))
        // The long press enters selection mode so the share can go through share_selection_ic; the
        // expected list is unchanged, so this share also writes every listed row and not only the
        // one pressed.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        MainScreen.idle()
        assertEquals(speeds, sharedRows(R.id.share_selection_ic))
        // On the video tab both write the video columns: quality third, under its own name.
        offMain { db.runInTransaction { db.videoResultDao().insertionAdapter.insert(
            VideoResult(null, 0, 0.5, 30.0, "0%", "480p", "Provider", "0,0", 1_700_000_000_000L)) } }
        // Tab index 1 is the video tab; its fragment may not exist or be laid out yet, so the code
        // waits for its first row.
        result.binding.tabLayout.getTabAt(1)!!.select()
        lateinit var video: VideoSpeedResultFragment
        waitFor("a video row laid out") {
            result.childFragmentManager.fragments.filterIsInstance<VideoSpeedResultFragment>().firstOrNull()?.also { video = it }
                ?.view?.findViewById<RecyclerView>(R.id.rv_test_result)?.findViewHolderForAdapterPosition(0) != null
        }
        // Built from video.adapter, the tab's own adapter, whose items also include video rows
        // left by earlier tests.
        val qualities = listOf("Video Quality") + video.adapter.items.map { it.videoQuality }
        assertEquals(qualities, sharedRows(R.id.share_ic))
        video.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        MainScreen.idle()
        assertEquals(qualities, sharedRows(R.id.share_selection_ic))
        // Reopened, the history shares nothing by itself.
        MainScreen.click(result.requireView().findViewById(R.id.back))
        MainScreen.navigate<ResultFragment>(activity, R.id.resultFragment)
        // A real-time pause lets any background load finish before idling. The earlier chooser
        // intents were already taken from the queue, so a null here shows that reopening started
        // no share.
        Thread.sleep(300)
        MainScreen.idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun videoTabSelectedResultIsDeletedFromTheDatabase() {
        val activity = MainScreen.launch().get()
        val db = SpeedTestDB.getInstance(activity)
        // Counting before inserting makes the later checks relative, because earlier tests may
        // leave video rows behind.
        val before = storedIds(db, "videoResult").size
        offMain {
            db.runInTransaction {
                for (i in 1..2) db.videoResultDao().insertionAdapter.insert(
                    VideoResult(null, 0, 0.5 * i, 30.0, "0%", "${i}80p", "Provider", "0,0", 1_700_000_000_000L + i))
            }
        }

        val result = MainScreen.navigate<ResultFragment>(activity, R.id.resultFragment)
        result.binding.tabLayout.getTabAt(1)!!.select()
        lateinit var list: RecyclerView
        waitFor("two more video rows") {
            val tab = result.childFragmentManager.fragments.filterIsInstance<VideoSpeedResultFragment>().firstOrNull()
            tab?.view?.findViewById<RecyclerView>(R.id.rv_test_result)?.also { list = it }?.adapter?.itemCount == before + 2
        }
        waitFor("first video row laid out") { list.findViewHolderForAdapterPosition(0) != null }
        // The first row's id is kept, as on the speed tab, to confirm later that exactly this row
        // was deleted.
        val chosen = (list.adapter as app.onboarding.VideoResultAdapter).items[0].id!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        MainScreen.idle()
        MainScreen.click(result.requireView().findViewById(R.id.del_selection_ic))
        MainScreen.click(ShadowAlertDialog.getLatestAlertDialog().findViewById<Button>(R.id.apply))

        // before + 1: two added, one deleted.
        waitFor("one video row fewer") { list.adapter?.itemCount == before + 1 }
        val left = (list.adapter as app.onboarding.VideoResultAdapter).items.map { it.id!! }
        assertEquals(false, chosen in left)
        assertEquals(left.sorted(), storedIds(db, "videoResult").sorted())
    }

    @Test
    fun videoTabListReturnsAfterEmptyAndToolbarReturnsAfterSelectionMode() {
        val activity = MainScreen.launch().get()
        val db = SpeedTestDB.getInstance(activity)
        // Each call inserts one 480p video row; it fills the tab once and refills it after
        // clearing.
        val add = { offMain { db.runInTransaction { db.videoResultDao().insertionAdapter.insert(
            VideoResult(null, 0, 0.5, 30.0, "0%", "480p", "Provider", "0,0", 1_700_000_000_000L)) } } }
        add()
        val result = MainScreen.navigate<ResultFragment>(activity, R.id.resultFragment)
        result.binding.tabLayout.getTabAt(1)!!.select()
        lateinit var tab: VideoSpeedResultFragment
        waitFor("video rows") {
            // The let runs only once the tab's view exists; a null anywhere in the chain compares
            // unequal to true, so the wait goes on.
            result.childFragmentManager.fragments.filterIsInstance<VideoSpeedResultFragment>().firstOrNull()
                ?.also { tab = it }?.view?.let { tab.adapter.itemCount > 0 } == true
        }
        // Clear-all, confirmed, empties the tab; a new video result then shows the list again.
        MainScreen.click(result.binding.delIc)
        MainScreen.click(ShadowAlertDialog.getLatestAlertDialog().findViewById<Button>(R.id.apply))
        waitFor("empty video tab") { tab.adapter.itemCount == 0 }
        // The empty list hides mainLayout; the steps that follow show that a later insert makes it
        // visible again without reopening the screen.
        assertEquals(View.GONE, tab.binding.mainLayout.visibility)
        add()
        waitFor("the new video row") { tab.adapter.itemCount == 1 }
        assertEquals(View.VISIBLE, tab.binding.mainLayout.visibility)

        // Long press enters selection mode; its back icon leaves it and the normal toolbar comes back.
        val normal = result.binding.run { listOf(back, setting, premiumIc, menuIc, delIc, exit) }
        waitFor("video row laid out") { tab.binding.list.findViewHolderForAdapterPosition(0) != null }
        tab.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        MainScreen.idle()
        assertEquals(View.GONE, result.binding.back.visibility)
        MainScreen.click(result.binding.backSelection)
        // The premium icon is expected to be INVISIBLE rather than GONE for premium users and
        // VISIBLE otherwise; the other five icons must all be VISIBLE again.
        val premium = if (AdConfig.isPremium) View.INVISIBLE else View.VISIBLE
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, premium, View.VISIBLE, View.VISIBLE, View.VISIBLE), normal.map { it.visibility })
    }

    @Test
    fun historyItemOpensItsDetailWhichDeletesIt() {
        val activity = MainScreen.launch().get()
        val db = SpeedTestDB.getInstance(activity)
        // The sample strings hold three download and three upload values; insert returns the new
        // row's id, which the final check looks up.
        val id = offMain { db.speedTestDao().insert(TestResult(null, 0, 40.0, 1, "[0, 38.5, 41.5]", 8.0, 1, "[0, 7.5, 8.5]", 20.0,
            2.0, "0%", "127.0.0.1", "Local", "City", "Provider", "0,0", 1_700_000_000_000L)) }
        val result = MainScreen.navigate<ResultFragment>(activity, R.id.resultFragment)
        lateinit var list: RecyclerView
        waitFor("the row") {
            val tab = result.childFragmentManager.fragments.filterIsInstance<InternetSpeedResultFragment>().firstOrNull()
            tab?.view?.findViewById<RecyclerView>(R.id.rv_test_result)?.also { list = it }?.findViewHolderForAdapterPosition(0) != null
        }
        MainScreen.click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = MainScreen.current<SingleResultFragment>(activity)
        // The detail screen shows the stored download value 40.0 as it is, and the ping of 20.0
        // with a "ms" suffix.
        assertEquals("40.0", detail.binding.bottomSpeedLayout.downloadValue.text.toString())
        assertEquals("20.0ms", detail.binding.pingJitter.pingValue.text.toString())
        assertEquals("0%", detail.binding.pingJitter.lossValue.text.toString())
        // Six equals the three download samples plus the three upload samples stored in the row.
        waitFor("the samples plotted") { detail.binding.graphView.data.entryCount == 6 }
        // The graph opens the landscape graph of this result's samples.
        MainScreen.click(detail.binding.graphClick)
        val graph = MainScreen.current<LandScapeGraphFragment>(activity)
        // Data set 0 holds the download samples, parsed from "[0, 38.5, 41.5]" into the y values
        // 0, 38.5 and 41.5.
        waitFor("the landscape samples") { graph.binding.graphView.data.getDataSetByIndex(0)?.entryCount == 3 }
        assertEquals(listOf(0f, 38.5f, 41.5f), graph.binding.graphView.data.getDataSetByIndex(0).values.map { it.y })
        // Back returns to the detail screen, whose binding is used again for the delete icon.
        MainScreen.click(graph.binding.back)

        MainScreen.click(detail.binding.deleteIcon)
        // This confirmation uses the standard positive button, unlike the custom apply button of
        // the list's dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both conditions must hold in the same round: navigation back to the result list and no
        // remaining row with that id, queried with a bound argument.
        waitFor("the row gone and the screen left") {
            MainScreen.navHost(activity).navController.currentDestination?.id == R.id.resultFragment &&
                offMain { db.openHelper.readableDatabase.query("SELECT id FROM testResult WHERE id = ?", arrayOf<Any>(id)).use { it.count } } == 0
        }
    }
}
