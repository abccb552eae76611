/*
 * Checks the home screen's network card and its shortcuts against a Wi-Fi connection faked through
 * Robolectric shadows: connectivity reports an active Wi-Fi network with internet capability, and
 * WifiManager returns a HomeLab connection plus one matching scan result. connectWifi must run
 * before launch so the first screen reads the faked state; the permission-gate test skips it and
 * therefore has no location permission. home(activity) is called again after any navigation so the
 * current fragment instance is the one inspected.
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
import android.net.wifi.WifiSsid
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.MyHomeDetailsFragment
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest {

    @Before
    fun resetClickDebounce() {
        // The click debounce keeps the last click time process-wide; each test's clock starts anew.
        androidx.work.b_2.j = 0L
    }


    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun connectWifi() {
        // Fine location is granted first; the permission-gate test shows that without it home
        // hides the network card.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to activeNetwork, the network made active just above, so
        // capability queries and legacy type checks both report Wi-Fi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifi.isWifiEnabled = true
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeLab")
        shadowOf(info).setBSSID("02:00:00:00:00:01")
        // An RSSI of -55 is what home shows as "-55 dbm".
        shadowOf(info).setRssi(-55)
        shadowOf(info).setLinkSpeed(144)
        shadowOf(wifi).setConnectionInfo(info)
        val scan = ScanResult()
        // The scan entry repeats the SSID and BSSID of the connection info; its capability string
        // carries WPA2, the security value that home and the details screen both show.
        scan.wifiSsid = WifiSsid.fromBytes("HomeLab".toByteArray())
        scan.BSSID = "02:00:00:00:00:01"
        scan.level = -55
        scan.frequency = 2437
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]"
        shadowOf(wifi).setScanResults(listOf(scan))
    }

    private fun launch(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        // Two seconds of fake time let startup work and the first data post reach home before it
        // is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    private fun home(activity: MainActivity): MyHomeFragment {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The cast fails if the current destination is not home, for example when the details
        // screen is still showing.
        return navHost.childFragmentManager.primaryNavigationFragment as MyHomeFragment
    }

    @Test
    fun homeShowsTheConnectedNetworkAndItsShortcutsLeadOn() {
        connectWifi()
        val activity = launch()
        val home = home(activity)

        assertEquals(android.view.View.VISIBLE, home.binding.scrollView.visibility)
        assertTrue(home.binding.cityView.text.toString().contains("HomeLab"))
        assertEquals(activity.getString(R.string.connected), home.binding.tagTwo.text.toString())
        assertEquals("-55 dbm", home.binding.tagThree.text.toString())
        assertTrue(home.binding.addressView.text.toString().contains("6"))
        assertEquals("WPA2", home.binding.tagOne.text.toString())
        assertEquals(activity.getString(R.string.average), (home.binding.dividerOne as android.widget.TextView).text.toString())

        // "More details" opens the details screen with the same network.
        home.binding.moreDetailsTv.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.myHomeDetailsFragment, navHost.navController.currentDestination?.id)
        val details = navHost.childFragmentManager.primaryNavigationFragment as MyHomeDetailsFragment
        assertTrue(details.binding.netName.text.toString().contains("HomeLab"))
        assertEquals("02:00:00:00:00:01", details.binding.macAddress.text.toString())
        // The frequency is the scan result's 2437, shown with an MHz suffix.
        assertEquals("2437 MHz", details.binding.frequency.text.toString())
        assertEquals("WPA2", details.binding.netSecurity.text.toString())

        // Back returns Home, whose ping shortcut opens the ping screen (which pings loopback).
        System.setProperty("speedtest.ping.hosts", "127.0.0.1")
        details.binding.btnBack.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val homeAgain = home(activity)
        homeAgain.binding.pingTest.performClick()
        // A plain idle() runs only the tasks already due, which is enough because the destination
        // is checked immediately afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.pingFragment, navHost.navController.currentDestination?.id)
    }

    @Test
    fun networkNameShowsAgainWhenWifiComesBackOn() {
        connectWifi()
        val home = home(launch())
        assertEquals(android.view.View.VISIBLE, home.binding.cityView.visibility)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Setting the live data to its own current value makes its observers render again, so the
        // screen rereads the enabled flag without any new network data.
        val wifiData = home.wifiDetailsViewModel.wifiInfoLiveData

        // Wi-Fi goes off: the name is hidden when the data reaches the screen again.
        wifi.isWifiEnabled = false
        wifiData.value = wifiData.value
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.GONE, home.binding.cityView.visibility)

        // Wi-Fi comes back on: the name shows again with the next data.
        wifi.isWifiEnabled = true
        wifiData.value = wifiData.value
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, home.binding.cityView.visibility)
        assertTrue(home.binding.cityView.text.toString().contains("HomeLab"))
    }

    @Test
    fun homeWithoutLocationPermissionShowsThePermissionGate() {
        val activity = launch()
        val home = home(activity)
        // Without connectWifi no location permission is granted, so the gate is shown and the
        // network card is GONE.
        assertEquals(android.view.View.VISIBLE, home.binding.permissionLayout.visibility)
        assertEquals(android.view.View.GONE, home.binding.scrollView.visibility)
    }
}
