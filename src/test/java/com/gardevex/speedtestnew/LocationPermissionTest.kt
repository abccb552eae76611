/*
 * Checks home's location-permission flow on a faked Wi-Fi connection. The @Before step stubs
 * connectivity, Wi-Fi connection info and one scan result, launches MainActivity, finds the home
 * fragment and taps Allow, which leaves a permission request pending. Each test then calls answer,
 * which takes the request Robolectric recorded, replies with a granted or denied result, and idles
 * so the fragment's callback runs before the assertions on its views and toast.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Home's Allow asks the system for location; the test answers the prompt as the user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LocationPermissionTest {
    /**
     * The application Robolectric gives this test; answer grants permissions through its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var home: MyHomeFragment

    /**
     * Runs before each test, so every test starts with Allow already tapped and one request
     * pending.
     */
    @Before
    fun tapAllowOnHome() {
        // The same reset MainScreen.launch does, needed here because this setup builds the
        // activity itself.
        androidx.work.b_2.j = 0L
        // A fresh process: home asks for notifications only on a later launch.
        MyHomeFragment.isFirstLaunch = true
        // Reports an active Wi-Fi network as connected through the older NetworkInfo call.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // The capabilities route reports the same network: Wi-Fi transport with internet, attached
        // to the active network so both routes agree.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The connection info carries the SSID that the granted test expects to find in cityView.
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeLab")
        shadowOf(info).setBSSID("02:00:00:00:00:01")
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(info)
        // A scan result with the connected BSSID, so the scan list holds the connected network
        // with its security flags.
        val scan = ScanResult()
        scan.BSSID = "02:00:00:00:00:01"
        scan.capabilities = "[WPA2-PSK-CCMP][ESS]"
        shadowOf(wifi).setScanResults(listOf(scan))

        // setup runs create, start and resume; idle then lets queued navigation reach the home
        // destination.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Home is the nav host's primary fragment; the tests read its binding after the prompt is
        // answered.
        home = host.childFragmentManager.primaryNavigationFragment as MyHomeFragment
        // Starts the permission request; idle lets it reach the shadow activity as an intent
        // started for result.
        home.binding.allow.performClick()
        idle()
    }

    /**
     * idleFor also moves the looper clock on by one second, so posts delayed up to that time run
     * too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The system's prompt, answered as the user: the activity gets the result the prompt sends back. */
    private fun answer(result: Int) {
        // A runtime permission request appears as an activity started for result, and its intent
        // lists the requested permissions.
        val prompt = shadowOf(activity).nextStartedActivityForResult.intent
        val asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // The request must hold exactly fine location and nothing else.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.toList())
        // Granting in the shadow first keeps a later permission check consistent with the result;
        // a denial leaves the permission ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*asked)
        // Feeds the result back as the prompt would: RESULT_OK with the names and one result per
        // name, which the activity routes to the requester's callback.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(result)))
        idle()
    }

    @Test
    fun grantedHomeShowsTheConnectedNetwork() {
        answer(PackageManager.PERMISSION_GRANTED)
        // After a grant, the permission layout is gone.
        assertEquals(View.GONE, home.binding.permissionLayout.visibility)
        // The SSID from setup appears in cityView; contains allows other text around it.
        assertTrue(home.binding.cityView.text.toString().contains("HomeLab"))
    }

    @Test
    fun deniedHomeSaysSoAndKeepsAskingForIt() {
        answer(PackageManager.PERMISSION_DENIED)
        // A denial shows this toast and leaves the layout visible, so Allow can be tapped again.
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, home.binding.permissionLayout.visibility)
    }
}
