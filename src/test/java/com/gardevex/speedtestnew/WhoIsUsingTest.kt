package com.gardevex.speedtestnew

import android.Manifest
import android.app.AlertDialog
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.speedtest.WifiNetworkCallback
import com.gardevex.speedtestnew.MainScreen.click
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

/**
 * Who is using my Wi-Fi, reached as a user does (home, more details, who is connected) with Wi-Fi
 * reported through the app's registered network callbacks: each sweep of the shadowed address's
 * subnet (loopback) lists every reachable host online and the earlier ones offline; the filter,
 * the counts, a rename, the tiles and the back arrow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WhoIsUsingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val thrown = mutableListOf<Throwable>()
    private val previous = Thread.getDefaultUncaughtExceptionHandler()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity get() = controller.get()

    @After
    fun restore() {
        // A screen left open would be recreated by a later test's theme change.
        controller.pause().stop().destroy()
        Thread.setDefaultUncaughtExceptionHandler(previous)
    }

    /** Lets time pass (the screen wires its controls 100 ms after showing) until [ok] holds. */
    private fun waitFor(what: String, ok: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        do {
            assertTrue(what, System.currentTimeMillis() < deadline)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        } while (!ok())
    }

    private fun wifiAt(address: String) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName(address))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
    }

    private fun reachable(subnet: String) =
        (0..254).map { "$subnet$it" }.filter { InetAddress.getByName(it).isReachable(1000) }.toSet()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The rows on screen: address to (status, name). */
    private fun rows(): Map<String, Pair<String, String>> {
        val recycler = activity.findViewById<RecyclerView>(R.id.devices_recycler_view)
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, recycler.measuredHeight)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.device_ip).text.toString() to
                (it.findViewById<TextView>(R.id.device_status).text.toString() to it.findViewById<TextView>(R.id.device_name).text.toString())
        }
    }

    private fun row(ip: String): View = activity.findViewById<RecyclerView>(R.id.devices_recycler_view).let { recycler ->
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { it.findViewById<TextView>(R.id.device_ip).text == ip }
    }

    /** Waits for the sweep: [online] hosts listed online, [offline] offline, the counts, no empty text. */
    private fun swept(online: Set<String>, offline: Set<String>) {
        waitFor("sweep: ${online.size} online, ${offline.size} offline") {
            rows().filterValues { it.first == "Online" }.keys == online && rows().filterValues { it.first == "Offline" }.keys == offline
        }
        assertEquals("${online.size} Devices", text(R.id.active_devices_count_tv))
        assertEquals("${online.size} Devices", text(R.id.connected_devices_count_tv))
        assertEquals("Connected devices (${online.size})", text(R.id.connected_devices_title_tv))
        assertEquals("${online.size + offline.size} Devices", text(R.id.total_devices_count_tv))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun sweepsListReachableHostsOnlineAndTheScreenLeadsOn() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        wifiAt("127.0.0.7")
        androidx.work.b_2.j = 0L
        controller.setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        click(activity.findViewById(R.id.more_details_tv))

        // Wi-Fi comes up, as the device reports it to the callbacks the app registered; the
        // loading dialog lasts until the sweep's rows, and the online filter, chosen before them,
        // shows its empty text only until they come.
        val first = reachable("127.0.0.")
        click(activity.findViewById(R.id.who_conn))
        val loading = ShadowAlertDialog.getLatestAlertDialog()
        waitFor("no Wi-Fi callback") { shadowOf(connectivity).networkCallbacks.any { it is WifiNetworkCallback } }
        click(activity.findViewById(R.id.online_radio))
        waitFor("no empty text") { text(R.id.empty_text) == "No connected device found" }
        assertTrue(loading.isShowing)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        swept(first, emptySet())
        assertFalse(loading.isShowing)

        // Rename a host in its details; the list keeps the name.
        click(row("127.0.0.7"))
        click(activity.findViewById(R.id.edit_name))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_rename).setText("Lab Router")
        click(dialog.findViewById(R.id.btn_rename))
        click(activity.findViewById(R.id.btn_back))
        waitFor("rename not listed") { rows()["127.0.0.7"]?.second == "Lab Router" }

        // The ping and signal tiles open their screens; back returns to the list.
        System.setProperty("speedtest.ping.hosts", "127.0.0.1")
        val navController = MainScreen.navHost(activity).navController
        for ((tile, screen) in listOf(R.id.ping_test_layout to R.id.pingFragment, R.id.signal_test_layout to R.id.signalStrengthFragment)) {
            click(activity.findViewById(tile))
            assertEquals(screen, navController.currentDestination?.id)
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("back to the list") { navController.currentDestination?.id == R.id.whoIsUsingMyWifiFragment }
        }
        // The back arrow returns to the details screen.
        click(activity.findViewById(R.id.btn_back))
        assertEquals(R.id.myHomeDetailsFragment, navController.currentDestination?.id)

        // Wi-Fi on another subnet: its hosts are listed online, the first ones offline; the filter
        // shows only online, then only offline rows.
        val second = reachable("127.0.1.")
        wifiAt("127.0.1.7")
        click(activity.findViewById(R.id.who_conn))
        swept(second, first)
        click(activity.findViewById(R.id.online_radio))
        waitFor("online rows") { rows().keys == second && rows().values.all { it.first == "Online" } }
        click(activity.findViewById(R.id.offline_radio))
        waitFor("offline rows") { rows().keys == first && rows().values.all { it.first == "Offline" } }
        assertEquals("Lab Router", rows()["127.0.0.7"]?.second)

        // Back on the first subnet: its stored hosts answer again and are listed online.
        click(activity.findViewById(R.id.btn_back))
        wifiAt("127.0.0.7")
        click(activity.findViewById(R.id.who_conn))
        swept(first, second)
        assertEquals("Lab Router", rows()["127.0.0.7"]?.second)
        assertEquals(listOf<Throwable>(), thrown)
    }
}
