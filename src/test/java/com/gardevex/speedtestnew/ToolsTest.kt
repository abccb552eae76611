/*
 * Checks the Tools tab of the main screen on a device that reports a connected Wi-Fi network,
 * location permission and an enabled GPS provider. setUp fakes those system services before any
 * activity exists. openTools builds MainActivity, switches the bottom navigation to Tools and
 * confirms the faked SSID is shown, and tap clicks a view inside whatever fragment the navigation
 * host currently shows, then lets the main looper run. One test follows two tool cards to their
 * screens; the other withholds usage access and expects a toast and the usage-access settings
 * screen instead of navigation.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ToolsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The click debounce keeps the last click time process-wide; each test's clock starts anew.
        androidx.work.b_2.j = 0L

        // Permission and provider state are set here, before the activity is built, so the screen
        // sees them from its first lifecycle callback.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the older NetworkInfo view and the NetworkCapabilities view report Wi-Fi, so either
        // way of asking about the network sees the same connection.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to connectivity.activeNetwork, the network the shadow
        // reports as active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // openTools asserts that this SSID appears in tv_wifi_name.
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("ToolsLab")
        shadowOf(info).setBSSID("02:00:00:00:00:02")
        shadowOf(wifi).setConnectionInfo(info)
        // A single scan result with the same BSSID as the connection info above, a level of -60
        // and a frequency of 2412.
        val scan = ScanResult()
        scan.BSSID = "02:00:00:00:00:02"
        scan.level = -60
        scan.frequency = 2412
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]"
        shadowOf(wifi).setScanResults(listOf(scan))
    }

    /**
     * Each call advances the main looper clock by one second and runs every task due in that time,
     * including delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * setup() drives create, start and resume; the idle afterwards lets posted startup work finish
     * before the tab is switched.
     */
    private fun openTools(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        idle()
        assertEquals(R.id.toolsFragment, navHost(activity).navController.currentDestination?.id)
        // primaryNavigationFragment is the fragment the NavHostFragment shows; the !! fails the
        // test if none is set.
        val tools = navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("ToolsLab", tools.findViewById<android.widget.TextView>(R.id.tv_wifi_name).text.toString())
        return activity
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The view is looked up in the shown fragment only, so an id that is not in that layout makes
     * performClick fail.
     */
    private fun tap(activity: MainActivity, id: Int) {
        val view = navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(id)
        view.performClick()
        idle()
    }

    @Test
    fun toolCardsLeadToTheirScreens() {
        val activity = openTools()
        val navController = navHost(activity).navController

        System.setProperty("speedtest.ping.hosts", "127.0.0.1") // the ping screen pings loopback
        tap(activity, R.id.ping_test)
        assertEquals(R.id.pingFragment, navController.currentDestination?.id)

        // Popping the stack returns to Tools; the idle lets its view come back before tap reads
        // primaryNavigationFragment again.
        navController.popBackStack()
        idle()
        // Reset again before the second tap, to the same value setUp gave it.
        androidx.work.b_2.j = 0L
        tap(activity, R.id.wifi_pass_gen)
        assertEquals(R.id.wifiPasswordGeneratorFragment, navController.currentDestination?.id)
    }

    @Test
    fun dataUsageWithoutUsageAccessAsksForIt() {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // MODE_IGNORED for this uid and package is set before openTools, so the Tools screen
        // starts without usage access.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        val activity = openTools()

        tap(activity, R.id.data_usage)
        assertEquals(activity.getString(R.string.usage_permission), ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // The destination is still Tools: the card asked for access instead of navigating.
        assertEquals(R.id.toolsFragment, navHost(activity).navController.currentDestination?.id)
    }
}
