package com.gardevex.speedtestnew

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import speedtest.model.PingServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class PingTest {

    private var state: () -> String = { "" }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what: ${state()}")
    }

    // Room refuses the main thread.
    private fun <T> offMain(block: () -> T): T {
        var value: T? = null
        val thread = Thread { value = block() }
        thread.start()
        thread.join()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    // Clicks go through a debounced listener: let the clock move past its interval first.
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pingsLoopbackHostsAddsChecksAndDeletesCustomServers() {
        // The click helper keeps the last tap's time in a static; an earlier test left its later clock there.
        androidx.work.b_2.j = 0L
        // Every game host is on loopback; the last, the loopback broadcast address, gets no answer
        // (ping refuses it without sending).
        System.setProperty("speedtest.ping.hosts", (List(8) { "127.0.0.${it + 1}" } + "127.255.255.255").joinToString(","))
        AdConfig.pingFragIntr = false

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.pingFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!
        val root = screen.requireView()

        // The nine game hosts are pinged one after another.
        val header = root.findViewById<TextView>(R.id.game_tx)
        state = { "header=${header.text}" }
        // The header counts hosts as they start; the run has ended when the screen is idle again.
        waitFor("all nine hosts pinged") {
            header.text.toString().endsWith("(9/9)") && screen.javaClass.getMethod("isIdle").invoke(screen) == true
        }
        // Each game row shows its host's time: loopback answers in under half a millisecond, shown as "-",
        // like the last host, which does not answer.
        val rows = listOf(R.id.epic_tx, R.id.fortnite_tx, R.id.pubg_tx, R.id.apex_tx, R.id.battle_field_tx,
            R.id.blizzard_tx, R.id.cs_go_tx, R.id.dota_tx, R.id.rainbow_six_tx).map { root.findViewById<TextView>(it) }
        assertEquals(List(9) { "-" }, rows.map { it.text.toString() })
        // As the rows cannot tell them apart, the figures tell: the last host's time is its own (none),
        // not that of the answer before it.
        screen as PingFragment
        assertTrue(screen.lastRtt > 0.0)
        assertEquals(0.0, screen.minRtt, 0.0)

        // An empty name is refused.
        click(root.findViewById(R.id.add_other_game))
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.server_edit).setText("127.0.0.1")
        click(dialog.findViewById(R.id.add))
        assertEquals(activity.getString(R.string.both_field_compulsory), ShadowToast.getTextOfLatestToast())

        // A stored custom server is listed with its time and deleted through its dialog.
        val dao = SpeedTestDB.getInstance(activity).pingServerDao()
        offMain { dao.insertPingTest(PingServer(null, "Local", "127.0.0.1", 42.0, "Calculated")) }
        val list = root.findViewById<RecyclerView>(R.id.custom_game_rec)
        state = { "items=${list.adapter?.itemCount} children=${list.childCount} visible=${list.visibility} h=${list.height}" }
        waitFor("custom server listed") { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Local", row.findViewById<TextView>(R.id.game_name).text.toString())
        assertEquals("42", row.findViewById<TextView>(R.id.ping_tx).text.toString())

        // Refresh resets the rows, pings the game hosts again, then the custom server, and stores its new time.
        click(root.findViewById(R.id.refresh))
        state = { "rows=${rows.map { it.text }} custom=${list.getChildAt(0)?.findViewById<TextView>(R.id.ping_tx)?.text}" }
        waitFor("custom server pinged again") {
            list.getChildAt(0)?.findViewById<TextView>(R.id.ping_tx)?.text.toString() == "0"
        }
        assertEquals(List(9) { "-" }, rows.map { it.text.toString() })

        click(list.getChildAt(0).findViewById(R.id.game_del))
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        click(dialog.findViewById(R.id.apply))
        waitFor("custom server deleted") { offMain { dao.count() } == 0 && list.childCount == 0 }
        assertTrue(list.adapter!!.itemCount == 0)
    }
}
