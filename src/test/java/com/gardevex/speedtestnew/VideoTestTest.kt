package com.gardevex.speedtestnew

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import speedtest.model.VideoResult
import stubserver.VideoFileServer
import java.time.Duration

/**
 * The video streaming test: from the video screen the user taps start; the test plays the stub
 * server's MP4 through its resolution steps, saves a VideoResult, opens the result screen, and the
 * video screen then shows the saved quality.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTestTest {
    private lateinit var server: VideoFileServer

    @Before
    fun startServer() {
        server = VideoFileServer()
        System.setProperty("speedtest.video.host", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("speedtest.video.host")
        server.close()
    }

    private fun inBuild(name: String) = try {
        Class.forName(name); true
    } catch (e: ClassNotFoundException) {
        false
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    @Test
    fun videoTestPlaysLoopbackVideoSavesAndShowsResult() {
        for (screen in listOf("MyHomeFragment", "VideoFragment", "VideoTestFragment", "SingleVideoTestFragment")) {
            assumeTrue("$screen is not in the build yet", inBuild("com.gardevex.speedtestnew.ui.fragments.$screen"))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.videoFragment)
        idle(500)

        activity.findViewById<View>(R.id.lav_splash1).performClick()
        idle(500)
        assertEquals(R.id.videoTestFragment, navController.currentDestination?.id)

        val dao = SpeedTestDB.getInstance(activity).databaseDao()
        var saved: List<VideoResult>? = null
        var waited = 0L
        while (waited < 180_000L) {
            idle(100)
            Thread.sleep(20)
            waited += 100
            if (navController.currentDestination?.id == R.id.singleVideoTestFragment) {
                val live = dao.getLatestVideoResult()
                live.observeForever { saved = it }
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

        navController.navigateUp()
        idle(1000)
        assertEquals(R.id.videoFragment, navController.currentDestination?.id)
        val quality = activity.findViewById<TextView>(R.id.quality).text.toString()
        assertTrue("quality label '$quality' shows '${result.videoQuality}'", quality.startsWith(result.videoQuality))
    }
}
