/*
 * Runs full speed tests from the Tools card against the loopback SpeedTestServer over a shadowed
 * Wi-Fi connection. It checks each saved row in the app's database against the byte counters the
 * server keeps. The counters are read before each run; assertOneRunSaved waits for a shown result
 * and a new latest result id, then compares the row with how much the counters grew. waitFor is
 * the one polling loop: it idles the main looper and sleeps real time, because the run uses real
 * sockets. The second test points the speedtest.server property at a closed port and clears it
 * afterwards.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import speedserver.SpeedTestServer

/**
 * Tools' speed-test card: each start or Test again runs one test against the loopback server, whose
 * saved row holds the bytes the server moved; its details; the back arrow; an unreachable server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SpeedScreenTest {

    /**
     * A getter, so each use reads the running test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun connectWifi() {
        // NEARBY_WIFI_DEVICES is granted besides fine location, so Wi-Fi details can be read on
        // newer Android levels too.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("SpeedLab")
        shadowOf(info).setInetAddress(java.net.InetAddress.getByName("127.0.0.2"))
        shadowOf(info).setBSSID("02:00:00:00:00:03")
        shadowOf(wifi).setConnectionInfo(info)
        val scan = ScanResult()
        scan.BSSID = "02:00:00:00:00:03"
        scan.level = -50
        // 2412 MHz is channel 1.
        scan.frequency = 2412
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]"
        shadowOf(wifi).setScanResults(listOf(scan))
    }

    /**
     * Each round gives 200 ms of looper time, then runs the check, then sleeps 50 ms of real time.
     * Once the real-time limit passes it throws an AssertionError naming what it waited for.
     */
    private fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Counts the saved results with a raw COUNT(*) on testResult through Room's open helper.
     */
    private fun rows(activity: MainActivity) = SpeedTestDB.getInstance(activity).openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM testResult").use { it.moveToFirst(); it.getInt(0) }

    /**
     * Waits for the run on [screen] to be shown and saved, then checks that the new row is the only
     * one and holds what the server moved since [downloaded] and [uploaded]: the same download
     * bytes, and the upload in the KiB the sampling counts.
     */
    private fun assertOneRunSaved(activity: MainActivity, screen: SpeedTestFragment, rowsBefore: Int, downloaded: Long, uploaded: Long): Int {
        // The latest result id before the run; once it changes, this run's row has been saved.
        val last = activity.appViewModel.latestResult.value
        waitFor("the result and its saved row", 90) {
            screen.binding.resultGroup.visibility == View.VISIBLE && activity.appViewModel.latestResult.value != last
        }
        // The loss label reads '_' until the ping figures arrive.
        waitFor("the ping figures", 30) { screen.binding.pingLayout.lossValue.text.toString() != "_" }
        // Exactly one more row than before, so the run was saved once.
        assertEquals(rowsBefore + 1, rows(activity))
        val id = activity.appViewModel.latestResult.value!!
        SpeedTestDB.getInstance(activity).openHelper.readableDatabase
            .query("SELECT downloadData, uploadData, downloadSpeed FROM testResult WHERE id = ?", arrayOf<Any>(id)).use {
                assertTrue(it.moveToFirst())
                assertEquals(SpeedTestServer.downloaded.get() - downloaded, it.getLong(0))
                // Download is stored in bytes and upload in KiB: for example, 2097152 uploaded
                // bytes must be stored as 2048.
                assertEquals(SpeedTestServer.uploaded.get() - uploaded, it.getLong(1) * 1024)
                assertTrue("download bytes", it.getLong(0) > 0)
                assertTrue("upload bytes", it.getLong(1) > 0)
                // The saved download speed must equal the number on screen within 0.001.
                assertEquals(screen.binding.speedLayout.downloadValue.text.toString().toDouble(), it.getDouble(2), 0.001)
            }
        return id
    }

    @Test
    fun speedTestFromToolsRunsOncePerTapSavesAndDetailsTheResult() {
        SpeedTestServer.start()
        connectWifi()
        val activity = MainScreen.launch().get()
        val navController = MainScreen.navHost(activity).navController
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        MainScreen.idle()
        // The video upload test posts to the same server and may still be posting: start when it is quiet.
        do { val posted = SpeedTestServer.uploaded.get(); Thread.sleep(500) } while (SpeedTestServer.uploaded.get() != posted)
        // The row count and both counters are taken only after uploads stop, so the differences
        // found later belong to this run alone.
        val saved = rows(activity)
        var downloaded = SpeedTestServer.downloaded.get()
        var uploaded = SpeedTestServer.uploaded.get()
        MainScreen.click(MainScreen.current<androidx.fragment.app.Fragment>(activity).requireView().findViewById(R.id.speed_test))
        assertEquals(R.id.speedFragment, navController.currentDestination?.id)
        // The speed screen finds the nearest server and starts the run by itself; its start
        // animation opens the test screen.
        waitFor("the server") { activity.performTestModel.statusMessage.value == "127.0.0.1" }
        MainScreen.click(MainScreen.current<androidx.fragment.app.Fragment>(activity).requireView().findViewById(R.id.lav_splash1))
        assertEquals(R.id.speedTestFragment, navController.currentDestination?.id)
        var screen = MainScreen.current<SpeedTestFragment>(activity)
        val id = assertOneRunSaved(activity, screen, saved, downloaded, uploaded)
        val download = screen.binding.speedLayout.downloadValue.text.toString()
        val ping = screen.binding.pingLayout.pingValue.text.toString()
        assertTrue("upload", screen.binding.speedLayout.uploadValue.text.toString().toDouble() > 0.0)
        assertTrue("ping $ping", ping.endsWith("ms"))
        assertEquals("0%", screen.binding.pingLayout.lossValue.text.toString())

        // "More details" opens that result's detail screen, with the network it ran on.
        MainScreen.click(screen.binding.moreDetail)
        assertEquals(R.id.singleResultFragment, navController.currentDestination?.id)
        // The detail screen is chosen by the saved id that is placed in the view model's
        // selectedResult.
        assertEquals(id, activity.appViewModel.selectedResult.value)
        val detail = MainScreen.current<SingleResultFragment>(activity)
        // The detail fills in later, so the wait ends when its download figure equals the one on
        // the test screen.
        waitFor("the detail's figures") { detail.binding.bottomSpeedLayout.downloadValue.text.toString() == download }
        assertEquals(ping, detail.binding.pingJitter.pingValue.text.toString())
        assertTrue(detail.binding.graphView.data.entryCount > 1)
        assertEquals("SpeedLab", detail.binding.txtWifiName.text.toString())
        assertEquals("127.0.0.2", detail.binding.txtIpAddress.text.toString())
        assertEquals("Connected to Wi-Fi Router", detail.binding.connectionTx.text.toString())
        MainScreen.click(detail.binding.back)
        assertEquals(R.id.speedTestFragment, navController.currentDestination?.id)
        MainScreen.idle()
        // The count is still one more than at the start, so opening the details saved no extra
        // result.
        assertEquals(saved + 1, rows(activity))

        // Test again runs one more test.
        screen = MainScreen.current(activity)
        // The counters are read again, so the second check covers only this run.
        downloaded = SpeedTestServer.downloaded.get()
        uploaded = SpeedTestServer.uploaded.get()
        MainScreen.click(screen.binding.testAgain)
        // Test again hides the previous result at once.
        assertEquals(View.GONE, screen.binding.resultGroup.visibility)
        assertOneRunSaved(activity, screen, saved + 1, downloaded, uploaded)

        // The back arrow leaves the test screen for the speed screen, which starts its own run.
        MainScreen.click(screen.binding.backIc)
        assertEquals(R.id.speedFragment, navController.currentDestination?.id)
        // Waiting for canStart lets the speed screen's own run finish, so the test ends with no
        // run in progress.
        waitFor("the speed screen's run to end", 60) { activity.performTestModel.canStart }
    }

    @Test
    fun unreachableServerShowsCheckYourConnection() {
        // Binding port 0 takes a free port from the system, and use closes the socket, so nothing
        // is listening on it and connections are refused.
        val closed = java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        System.setProperty("speedtest.server", "https://127.0.0.1:$closed/")
        try {
            connectWifi()
            val activity = MainScreen.launch().get()
            val navController = MainScreen.navHost(activity).navController
            activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
            MainScreen.idle()
            MainScreen.click(MainScreen.current<androidx.fragment.app.Fragment>(activity).requireView().findViewById(R.id.speed_test))
            MainScreen.click(MainScreen.current<androidx.fragment.app.Fragment>(activity).requireView().findViewById(R.id.lav_splash1))
            waitFor("the message") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.check_your_connection) }
            waitFor("the speed screen") { navController.currentDestination?.id == R.id.speedFragment }
        } finally {
            // Clearing the property in finally brings back the default server for later tests.
            System.clearProperty("speedtest.server")
        }
    }
}
