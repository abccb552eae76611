package com.gardevex.speedtestnew

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.speedtest.OnlineDevicesScanner
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import database.AppDatabaseProvider
import internet.speedmeter.lite.netspeed.internetmeter.R
import kh.k1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WhoIsUsingTest {

    @Test
    fun sweepOfLoopbackSubnetStoresTheHost() {
        // The click debounce keeps the last click time process-wide; each test's clock starts anew.
        androidx.work.b_2.j = 0L
        // The shadowed Wi-Fi reports 127.0.0.1, so the sweep covers 127.0.0.0-254 (all loopback).
        val app = RuntimeEnvironment.getApplication()
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(wifi).setConnectionInfo(info)

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val activity = controller.setup().get()
        activity.navControllerOuter.navigate(R.id.whoIsUsingMyWifiFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as WhoIsUsingMyWifiFragment
        assertNotNull(fragment.requireView().findViewById<RecyclerView>(R.id.devices_recycler_view).adapter ?: fragment.devicesAdapter)

        // Wi-Fi is up (what the registered network callback reports), then the sweep runs.
        val viewModel = fragment.whoIsUsingWifiViewModel
        (viewModel.getDnsInfo() as k1_2).i(true)
        runBlocking { OnlineDevicesScanner("", viewModel).listOnlineDevicesFor13() }

        val dao = AppDatabaseProvider.getInstance(app).transferSession()
        // Room refuses the main thread, so the test reads the table from the IO dispatcher.
        fun read() = runBlocking(Dispatchers.IO) { dao.getDeviceByIp("127.0.0.1") }
        val deadline = System.currentTimeMillis() + 60_000
        while (read() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200)
        }
        val stored = read()
        assertNotNull("127.0.0.1 was not stored", stored)
        assertTrue(stored!!.isonline)
        assertEquals("", stored.ssid)

        // The stored devices go to the list (the screen's own list collector is not in the build);
        // tapping the row opens the device's details.
        fragment.devicesAdapter.submit(listOf(stored))
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.devices_recycler_view)
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        recycler.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.deviceDetailFragment, activity.navControllerOuter.currentDestination?.id)
        assertEquals("127.0.0.1", activity.findViewById<TextView>(R.id.cast_view).text.toString())

        // Rename it: the new name is shown and stored.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<android.view.View>(R.id.edit_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename).setText("Lab Router")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        dialog.findViewById<android.view.View>(R.id.btn_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Lab Router", activity.findViewById<TextView>(R.id.language_view).text.toString())
        val renameDeadline = System.currentTimeMillis() + 10_000
        while (read()?.devicename != "Lab Router" && System.currentTimeMillis() < renameDeadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Lab Router", read()?.devicename)
    }
}
