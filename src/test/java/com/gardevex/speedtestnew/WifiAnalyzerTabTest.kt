/*
 * Robolectric test that feeds four fake scan results to the shadow WifiManager, launches
 * MainActivity and opens the analyzer screen through the bottom navigation. It checks four things:
 * the list sorts networks by signal with a channel worked out from each frequency, the graph plots
 * only the 2.4 GHz networks, tapping a row opens a details dialog, and a later scan redraws the
 * graph. Each step idles the main looper so posted UI work and the scheduled scan run before the
 * assertions.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WifiAnalyzerTabTest {

    /**
     * Builds a fake scan result; all of them share one capabilities string, which the details
     * dialog shows as the Security line.
     */
    private fun scan(ssid: String, bssid: String, level: Int, frequency: Int) = ScanResult().apply {
        @Suppress("DEPRECATION")
        SSID = ssid
        BSSID = bssid
        this.level = level
        this.frequency = frequency
        capabilities = "[WPA2-PSK-CCMP][ESS]"
    }

    @Before
    fun resetDebounce() {
        // Zeroes a static field before each test, since static state can outlive a single test in
        // the same process.
        androidx.work.b_2.j = 0L
    }

    @Test
    fun analyzerTabListsAndGraphsTheScannedNetworks() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val alpha = scan("Alpha", "02:00:00:00:00:01", -70, 2412)
        val gamma = scan("Gamma", "02:00:00:00:00:03", -60, 5180)
        val delta = scan("Delta", "02:00:00:00:00:04", -80, 2462)
        shadowOf(wifi).setScanResults(listOf(alpha, scan("Beta", "02:00:00:00:00:02", -50, 2437), gamma, delta))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        activity.binding.bottomNavigation.findViewById<View>(R.id.elveLiaFragment).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val list = activity.findViewById<LinearLayout>(R.id.network_list)
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // Rows come out strongest first, not in scan order (-50, -60, -70, -80), and the channel
        // follows the frequency: for example, 2437 MHz is ch 6 and 5180 MHz is ch 36.
        assertEquals(listOf("Beta ch 6 -50 dBm", "Gamma ch 36 -60 dBm", "Alpha ch 1 -70 dBm", "Delta ch 11 -80 dBm"), rows)

        // The graph shows the 2.4 GHz band (the default): each network centred on its frequency at its level
        val graph = activity.findViewById<FrameLayout>(R.id.graph_container).getChildAt(0) as nd.f_2
        // Maps each titled series to the mean x of its points (the centre frequency) and its
        // highest y (the level), skipping untitled series. Gamma at 5180 MHz is absent from the
        // expected map because it is outside the 2.4 GHz band.
        fun plotted() = graph.b.filter { it.title != null }
            .associate { s -> s.title to Pair(s.points.map { it.x }.average().toInt(), s.points.maxOf { it.y }.toInt()) }
        assertEquals(mapOf("Beta" to Pair(2437, -50), "Alpha" to Pair(2412, -70), "Delta" to Pair(2462, -80)), plotted())

        // Index 1 is Gamma because the list is sorted by signal.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.details_text).text.toString()
        assertEquals("SSID: Gamma\nBSSID: 02:00:00:00:00:03\nChannel: 36\nFrequency: 5180 MHz\nSignal: -60 dBm\n" +
            "Security: [WPA2-PSK-CCMP][ESS]", details)

        // The next scan on the schedule (5 s by default) redraws the graph
        shadowOf(wifi).setScanResults(listOf(alpha, scan("Beta", "02:00:00:00:00:02", -40, 2437), gamma))
        // Six seconds passes the five-second interval, so the new scan is read: Delta drops out
        // and Beta rises to -40 dBm, while Gamma stays off the 2.4 GHz graph.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(mapOf("Beta" to Pair(2437, -40), "Alpha" to Pair(2412, -70)), plotted())
    }
}
