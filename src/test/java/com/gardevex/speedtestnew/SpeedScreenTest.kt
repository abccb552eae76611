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
import org.robolectric.shadows.ShadowWifiInfo
import speedserver.SpeedTestServer

/** Tools' speed-test card, a run against the loopback server, its saved row and its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SpeedScreenTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun connectWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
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
        shadowOf(info).setBSSID("02:00:00:00:00:03")
        shadowOf(wifi).setConnectionInfo(info)
        val scan = ScanResult()
        scan.BSSID = "02:00:00:00:00:03"
        scan.level = -50
        scan.frequency = 2412
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]"
        shadowOf(wifi).setScanResults(listOf(scan))
    }

    private fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun speedTestFromToolsShowsSavesAndDetailsTheResult() {
        SpeedTestServer.start()
        connectWifi()
        val activity = P7Screens.launch().get()
        val navController = P7Screens.navHost(activity).navController
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        P7Screens.idle()
        P7Screens.click(P7Screens.current<androidx.fragment.app.Fragment>(activity).requireView().findViewById(R.id.speed_test))
        assertEquals(R.id.speedFragment, navController.currentDestination?.id)
        // The speed screen finds the nearest server and starts the run by itself; its start
        // animation opens the test screen.
        waitFor("the server") { activity.performTestModel.statusMessage.value == "127.0.0.1" }
        P7Screens.click(P7Screens.current<androidx.fragment.app.Fragment>(activity).requireView().findViewById(R.id.lav_splash1))
        assertEquals(R.id.speedTestFragment, navController.currentDestination?.id)
        val screen = P7Screens.current<SpeedTestFragment>(activity)
        waitFor("the result and its saved row", 90) {
            screen.binding.resultGroup.visibility == View.VISIBLE && activity.appViewModel.latestResult.value != null
        }
        waitFor("the ping figures", 30) { screen.binding.pingLayout.lossValue.text.toString() != "_" }
        val download = screen.binding.speedLayout.downloadValue.text.toString().toDouble()
        val upload = screen.binding.speedLayout.uploadValue.text.toString().toDouble()
        val ping = screen.binding.pingLayout.pingValue.text.toString()
        assertTrue("download $download", download > 0.0)
        assertTrue("upload $upload", upload > 0.0)
        assertTrue("ping $ping", ping.endsWith("ms"))
        assertEquals("0%", screen.binding.pingLayout.lossValue.text.toString())

        // The saved row holds the download shown (the upload's last sample may land after the save).
        val id = activity.appViewModel.latestResult.value!!
        val savedUpload = SpeedTestDB.getInstance(activity).openHelper.readableDatabase
            .query("SELECT downloadSpeed, uploadSpeed FROM testResult WHERE id = ?", arrayOf<Any>(id)).use {
                assertTrue(it.moveToFirst())
                assertEquals(download, it.getDouble(0), 0.001)
                it.getDouble(1)
            }

        // "More details" opens that result's detail screen.
        P7Screens.click(screen.binding.moreDetail)
        assertEquals(R.id.singleResultFragment, navController.currentDestination?.id)
        assertTrue(P7Screens.current<androidx.fragment.app.Fragment>(activity) is SingleResultFragment)
        assertEquals(id, activity.appViewModel.selectedResult.value)
        val detail = P7Screens.current<SingleResultFragment>(activity)
        waitFor("the detail's figures") { detail.binding.bottomSpeedLayout.downloadValue.text.toString() == download.toString() }
        assertEquals(savedUpload.toString(), detail.binding.bottomSpeedLayout.uploadValue.text.toString())
        assertEquals(ping, detail.binding.pingJitter.pingValue.text.toString())
        assertTrue(detail.binding.graphView.data.entryCount > 1)
    }
}
