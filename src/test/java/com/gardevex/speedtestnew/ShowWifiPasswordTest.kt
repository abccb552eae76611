/*
 * Tests the nearby Wi-Fi password list against a local hotspot server. The device's location is
 * set to a row of the server's CSV file through the shadowed LocationManager, and that hotspot
 * must then be listed first. ShadowFusedLocation, registered in the Config, makes the fused client
 * return the same GPS fix, so the location must be set before the screen opens. The second test
 * points the hotspot.api property at a path that answers with an error and then restores it.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import hotspotserver.HotspotServer
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import dialogs.LoadingDialog
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.app.Activity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowFusedLocation::class])
class ShowWifiPasswordTest {

    /**
     * Measuring and laying out at 720x1280 makes the RecyclerView create its rows, because nothing
     * draws it under Robolectric; only rows that fit are read, and rows without a wifi_name view
     * are skipped.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.wifi_name)?.text?.toString() }
    }

    private fun moveTo(hotspot: List<String>) =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // Each CSV row holds the hotspot name at index 0, the latitude at 2 and the
                // longitude at 3.
                latitude = hotspot[2].toDouble(); longitude = hotspot[3].toDouble(); time = System.currentTimeMillis()
            })

    // The server's own data: the device stands at a hotspot of it, so that one is listed nearest.
    private val known = File("stubs/hotspotserver/hotspots.csv").readLines().filterNot { it.startsWith("#") }.map { it.split(",") }

    /**
     * The permissions, the enabled GPS provider and the fix are all set before navigating, so they
     * are in place when the fragment first asks for a location.
     */
    private fun openAtFirstHotspot(): ShowWifiPasswordFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        moveTo(known.first())
        return MainScreen.navigate(MainScreen.launch().get(), R.id.showWifiPasswordFragment)
    }

    @Test
    fun nearbyHotspotsAreListedAndSearchFiltersThem() {
        HotspotServer.start()
        val fragment = openAtFirstHotspot()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.show_wifi_recycler_view)
        // The list is filled by a real network call, so real time has to pass: up to 100 rounds of
        // 50 ms, about five seconds, with idling so the answer reaches the adapter.
        repeat(100) { if (list.adapter!!.itemCount == 0) { Thread.sleep(50); MainScreen.idle() } }
        val here = names(list)
        assertEquals(known.first()[0], here.first())

        // Far away (the file's last hotspot, in another city), a new scan lists other hotspots.
        moveTo(known.last())
        fragment.binding.scanButton.performClick()
        repeat(100) { if (names(list) == here) { Thread.sleep(50); MainScreen.idle() } }
        val there = names(list)
        assertEquals(known.last()[0], there.first())
        // No name is in both lists, so the second scan replaced the first instead of adding to it.
        assertTrue(there.none { it in here })

        val search = fragment.requireView().findViewById<EditText>(R.id.search_edit_text)
        search.requestFocus()
        // The search text is lowercased, so the filter must ignore case to keep that single row.
        search.setText(there[1].lowercase())
        MainScreen.idle()
        assertEquals(listOf(there[1]), names(list))

        // Unpaid: tapping a row offers the rewarded ad; the ad stand-in never fills, so the
        // loading dialog closes again and no password is revealed.
        MainScreen.click(list.getChildAt(0).findViewById(R.id.show_password))
        val offer = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(offer.isShowing)
        MainScreen.click(offer.findViewById(R.id.btn_watch_ad))
        // Ten rounds of 50 ms real sleep plus one second of looper time each give the ad load time
        // to fail and the loading dialog time to close.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading is LoadingDialog && !loading.isShowing)
    }

    @Test
    fun anErrorAnswerEndsTheLoadWithTheErrorView() {
        val base = HotspotServer.start()
        System.setProperty("hotspot.api", "$base/missing") // a path the server answers with 404
        try {
            val binding = openAtFirstHotspot().binding
            // Waits while the progress bar is visible, for about five seconds at most.
            repeat(100) { if (binding.progressBar.visibility == View.VISIBLE) { Thread.sleep(50); MainScreen.idle() } }
            assertEquals(View.GONE, binding.progressBar.visibility)
            assertEquals(View.VISIBLE, binding.noInternetConnection.visibility)
        } finally {
            // The base address is restored so later tests reach the server.
            System.setProperty("hotspot.api", base)
        }
    }
}

/**
 * Play services cannot start under Robolectric (no Google Play services app), so the fused client
 * answers lastLocation from the last GPS fix of the application's shadowed LocationManager.
 */
@Implements(LocationServices::class)
class ShadowFusedLocation {
    /**
     * The proxy answers only getLastLocation; any other method fails check with an
     * IllegalStateException that names it.
     */
    companion object {
        /**
         * Robolectric needs a static method here, because it replaces the static LocationServices
         * method.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                check(method.name == "getLastLocation") { "${method.name} not answered here" }
                // Tasks.forResult gives a task that is already complete; the location is null if
                // no GPS fix was simulated.
                Tasks.forResult(activity.application.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } as FusedLocationProviderClient
    }
}
