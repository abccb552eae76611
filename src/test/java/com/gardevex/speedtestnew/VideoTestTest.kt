package com.gardevex.speedtestnew

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.Fragment
import android.widget.TextView
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import speedtest.model.VideoResult
import stubserver.VideoFileServer
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/**
 * The video streaming test: from Tools the user opens the video screen and taps start; the test plays the stub
 * server's MP4 through its resolution steps, saves a VideoResult, opens the result screen with its figures
 * and share, and the video screen then shows the saved quality; its recent card reopens the result.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTestTest {
    private lateinit var server: VideoFileServer

    @Before
    fun startServer() {
        androidx.work.b_2.j = 0L
        // Each test is a new process: no video test screen has been paused yet.
        VideoTestFragment.wasPaused = false
        // A fresh result (not one reopened from the recent card) shows test-again.
        com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment.isDeleted = false
        server = VideoFileServer()
        System.setProperty("speedtest.video.host", server.baseUrl())
        // Tools opens the video screen only on a network with internet access: the device is on Wi-Fi.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopServer() {
        System.clearProperty("speedtest.video.host")
        server.close()
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    @Test
    fun videoTestPlaysLoopbackVideoSavesAndShowsResult() {
        // MainScreen.launch clears the click helper's last-tap time, which an earlier test in this
        // JVM leaves at its own (later) clock, so that taps here are not dropped as double taps.
        val activity = MainScreen.launch().get()
        val navController = MainScreen.navHost(activity).navController
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        MainScreen.idle()
        MainScreen.click(MainScreen.current<Fragment>(activity).requireView().findViewById(R.id.video_test1))
        assertEquals(R.id.videoFragment, navController.currentDestination?.id)

        MainScreen.click(activity.findViewById(R.id.lav_splash1))
        idle(500)
        assertEquals(R.id.videoTestFragment, navController.currentDestination?.id)

        val dao = SpeedTestDB.getInstance(activity).databaseDao()
        var saved: List<VideoResult>? = null
        dao.getLatestVideoResult().observeForever { saved = it }
        var waited = 0L
        while (waited < 180_000L) {
            idle(100)
            Thread.sleep(20)
            waited += 100
            if (navController.currentDestination?.id == R.id.singleVideoTestFragment) {
                idle(200)
                Thread.sleep(200)
                idle(200)
                if (!saved.isNullOrEmpty()) break
            }
        }
        assertTrue("the stub video host was never asked for the video", server.requests > 0)
        val result = saved?.firstOrNull() ?: error("no VideoResult saved within the test's run time")
        assertTrue(result.videoQuality.endsWith("p"))
        assertTrue(result.loadTime >= 0.0)
        assertTrue(result.buffering.endsWith("%"))
        fun shown(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(result.videoQuality, shown(R.id.resolution))
        assertEquals(result.buffering, shown(R.id.buffering))
        assertEquals(result.loadTime, shown(R.id.load_time).toDouble(), 0.01)
        MainScreen.click(activity.findViewById(R.id.share_iocn))
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(result.videoQuality))

        // Test-again, shown on a fresh result, takes the user back to the video screen.
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.test_again).visibility)
        MainScreen.click(activity.findViewById(R.id.test_again))
        idle(1000)
        assertEquals(R.id.videoFragment, navController.currentDestination?.id)
        val quality = shown(R.id.quality)
        assertTrue("quality label '$quality' shows '${result.videoQuality}'", quality.startsWith(result.videoQuality))

        // The recent result card opens the same result, with delete in place of test-again.
        MainScreen.click(activity.findViewById(R.id.recent_result_card))
        assertEquals(R.id.singleVideoTestFragment, navController.currentDestination?.id)
        assertEquals(result.buffering, shown(R.id.buffering))
        MainScreen.click(activity.findViewById(R.id.delete_icon))
        assertEquals(R.id.videoFragment, navController.currentDestination?.id)
    }

    @Test
    fun videoTestReturnsToTheVideoScreenWhenTheVideoLoadsTooSlowly() {
        // The video host takes the connection and never answers. More than ten seconds after the screen
        // opened, the next stage starts loading again, and the test gives up and returns.
        ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).use { silentHost ->
            System.setProperty("speedtest.video.host", "http://127.0.0.1:${silentHost.localPort}")
            val activity = MainScreen.launch().get()
            val navController = MainScreen.navHost(activity).navController
            MainScreen.navigate<Fragment>(activity, R.id.videoFragment)
            MainScreen.click(activity.findViewById(R.id.lav_splash1))
            assertEquals(R.id.videoTestFragment, navController.currentDestination?.id)
            Thread.sleep(11_000)
            var waited = 0L
            while (navController.currentDestination?.id == R.id.videoTestFragment && waited < 30_000L) {
                idle(100)
                Thread.sleep(10)
                waited += 100
            }
            assertEquals(R.id.videoFragment, navController.currentDestination?.id)
        }
    }
}
