package com.gardevex.speedtestnew

import android.app.AlertDialog
import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.MainScreen.click
import com.gardevex.speedtestnew.MainScreen.idle
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import database.AppDatabaseProvider
import internet.speedmeter.lite.netspeed.internetmeter.R
import kh.k1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

/**
 * Who is using my Wi-Fi: with Wi-Fi up the screen sweeps the /24 of the shadowed address
 * (127.0.0.x, loopback only), stores and lists the hosts with counts; a row opens its details,
 * where a rename is shown, stored, and read again after going back and reopening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WhoIsUsingTest {

    private fun waitFor(what: String, ok: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!ok()) {
            assertTrue(what, System.currentTimeMillis() < deadline)
            Thread.sleep(100); idle()
        }
    }

    @Test
    fun sweepListsStoresAndRenamesTheLoopbackHost() {
        val thrown = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        val app = RuntimeEnvironment.getApplication()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        val activity = MainScreen.launch().get()
        val fragment: WhoIsUsingMyWifiFragment = MainScreen.navigate(activity, R.id.whoIsUsingMyWifiFragment)

        // Wi-Fi comes up (what WifiNetworkCallback.onAvailable reports): the screen starts the sweep.
        val viewModel = fragment.whoIsUsingWifiViewModel
        (viewModel.getDnsInfo() as k1_2).i(true)
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.devices_recycler_view)
        fun row(ip: String): View? {
            recycler.measure(0, 0); recycler.layout(0, 0, 1000, 20000)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.device_ip).text == ip }
        }
        waitFor("127.0.0.1 not listed") { row("127.0.0.1") != null }
        assertTrue((viewModel.getHostInfo() as k1_2).value as Int >= 1)
        assertEquals((viewModel.getGatewayInfo() as k1_2).value, fragment.devicesAdapter.itemCount)
        val dao = AppDatabaseProvider.getInstance(app).transferSession()
        fun stored() = runBlocking(Dispatchers.IO) { dao.getDeviceByIp("127.0.0.1") }
        assertTrue(stored()!!.isonline)

        // The row opens the details; rename there.
        click(row("127.0.0.1"))
        assertEquals("127.0.0.1", activity.findViewById<TextView>(R.id.cast_view).text.toString())
        click(activity.findViewById(R.id.edit_name))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename).setText("Lab Router")
        click(dialog.findViewById(R.id.btn_rename))
        waitFor("rename not stored") { stored()?.devicename == "Lab Router" }

        // Back to the list and open the device again: the new name stays.
        click(activity.findViewById(R.id.btn_back))
        waitFor("row gone") { row("127.0.0.1") != null }
        assertEquals("Lab Router", row("127.0.0.1")!!.findViewById<TextView>(R.id.device_name).text.toString())
        click(row("127.0.0.1"))
        assertEquals("Lab Router", activity.findViewById<TextView>(R.id.language_view).text.toString())
        Thread.sleep(500)
        Thread.setDefaultUncaughtExceptionHandler(previous)
        assertEquals(listOf<Throwable>(), thrown)
    }
}
