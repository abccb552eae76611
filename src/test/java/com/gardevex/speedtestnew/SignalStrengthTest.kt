/*
 * Builds a shadowed Wi-Fi connection before MainActivity exists: network info, a Wi-Fi transport
 * with internet capability, a WifiInfo and one matching scan result. It then clicks through Tools
 * to the meter, starts the meter and polls in real time until navigation reaches the result
 * screen. The checks cover the meter's reading, the result's text and colour, and the activities
 * that two cards start.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import java.time.Duration

/**
 * Signal strength meter: Tools -> meter -> GO; the meter reads the shadowed connection, animates
 * to its percentage (calculateSignalLevel(rssi, 40) x 2.5) and opens the result screen, which
 * shows the percentage, channel and class in its colour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignalStrengthTest {

    /**
     * Half a second of looper time per call; the wait loop below adds real sleep between calls.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun meterMeasuresTheConnectionAndShowsTheResult() {
        // The click debounce keeps the last click time process-wide; each test's clock starts anew.
        androidx.work.b_2.j = 0L
        // Android hands out Wi-Fi names and scan results only with location permission and
        // location turned on, so both are set before the activity starts.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the active network that setActiveNetworkInfo just
        // created.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Robolectric's WifiManager maps every RSSI to this share of the levels: 39 of 40, 97 %.
        ShadowWifiManager.setSignalLevelInPercent(1f)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(info).setBSSID("02:00:00:00:00:07")
        shadowOf(info).setRssi(-50)
        // 2437 MHz is channel 6 of the 2.4 GHz band: (2437 - 2407) / 5 = 6, the '6' the result
        // screen must show.
        shadowOf(info).setFrequency(2437)
        shadowOf(info).setLinkSpeed(72)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(info)
        // This scan result has the connection's BSSID and frequency, so it matches the connected
        // network; its capabilities mark it as WPA2.
        shadowOf(wifi).setScanResults(listOf(android.net.wifi.ScanResult().apply {
            BSSID = "02:00:00:00:00:07"
            frequency = 2437
            level = -50
            this.capabilities = "[WPA2-PSK-CCMP][ESS]"
        }))

        // setup() runs create, start and resume, so the nav host exists before it is looked up.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.signal_strength).performClick()
        idle()
        assertEquals(R.id.signalStrengthFragment, navHost.navController.currentDestination?.id)
        val meter = navHost.childFragmentManager.primaryNavigationFragment as SignalStrengthFragment

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        meter.binding.lavSplash1.performClick()
        // The meter animates over real time, so the loop sleeps and idles until the result screen
        // is current, for at most 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (navHost.navController.currentDestination?.id != R.id.signalStrengthResultFragment &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(50)
            idle()
        }
        // The meter showed the connection it measured, then handed it to the result screen.
        assertEquals("HomeNet", meter.binding.wifiName.text.toString())
        // Worked: 39 of 40 levels times 2.5 gives 97.5, compared with no tolerance.
        assertEquals(97.5, meter.signalPercent!!, 0.0)
        assertEquals(R.id.signalStrengthResultFragment, navHost.navController.currentDestination?.id)
        // 97.5 is shown as '97%', so the fraction is dropped rather than rounded up.
        assertEquals("97%", activity.findViewById<TextView>(R.id.signal_strength_tx).text.toString())
        assertEquals("6", activity.findViewById<TextView>(R.id.channel_tx).text.toString())
        val status = activity.findViewById<TextView>(R.id.calculating_tx)
        assertEquals(activity.getString(R.string.signals_strength_is_good), status.text.toString())
        // A good signal is drawn in the greenPing colour.
        assertEquals(ContextCompat.getColor(activity, R.color.greenPing), status.currentTextColor)

        // The Ping and Who-is-using cards open the main screen on the ping and who-is-using screens.
        for ((card, screen) in listOf(R.id.ping_test_layout to R.id.pingFragment, R.id.who_is_layout to R.id.whoIsUsingMyWifiFragment)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(card).performClick()
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            idle()
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            assertEquals(screen, host.navController.currentDestination?.id)
        }
    }
}
