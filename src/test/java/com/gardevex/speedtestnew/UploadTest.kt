package com.gardevex.speedtestnew

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import stubserver.VideoFileServer
import java.io.File
import java.time.Duration

/**
 * The video upload test: a picked video opens the start screen with its duration; start measures
 * the upload speed against the loopback speed-test server and shows the estimated time to upload
 * that file.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {

    private fun inBuild(name: String) = try {
        Class.forName(name); true
    } catch (e: ClassNotFoundException) {
        false
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    @Test
    fun pickedVideoGetsAnEstimatedUploadTime() {
        for (name in listOf("com.gardevex.speedtestnew.ui.fragments.MyHomeFragment", "com.gardevex.speedtestnew.ui.fragments.StartUploadFragment",
                "com.gardevex.speedtestnew.ui.fragments.UploadTestFragment", "speedserver.SpeedTestServer")) {
            assumeTrue("$name is not in the build yet", inBuild(name))
        }
        // The speed-test stub server: HTTPS on loopback, its certificate trusted, the app pointed at it.
        Class.forName("speedserver.SpeedTestServer").getMethod("start").invoke(null)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        // The picked video: a 2 s MP4 whose duration the platform's metadata reader reports.
        val video = File(activity.cacheDir, "picked.mp4")
        video.writeBytes(VideoFileServer.buildMp4(2))
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(activity, Uri.parse(video.absolutePath)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        val startUpload = Class.forName("com.gardevex.speedtestnew.ui.fragments.StartUploadFragment")
        startUpload.getField("uploadFile").set(null, video)

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        navController.navigate(R.id.startUploadFragment)
        idle(500)
        assertEquals("00:00:02", activity.findViewById<TextView>(R.id.video_duration).text.toString())

        activity.findViewById<View>(R.id.start).performClick()
        idle(500)
        assertEquals(R.id.uploadTestFragment, navController.currentDestination?.id)

        var estimate = ""
        var waited = 0L
        while (waited < 60_000L && estimate.isEmpty()) {
            idle(200)
            Thread.sleep(20)
            waited += 200
            estimate = activity.findViewById<TextView>(R.id.estimated_time_text)?.text?.toString().orEmpty()
        }
        assertTrue("no estimated upload time shown", estimate.isNotEmpty())
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val speed = fragment.javaClass.getMethod("getLastSpeed").invoke(fragment) as Double
        assertTrue("upload speed measured against loopback", speed > 0.0)
        val seconds = (video.length() / 1024) / speed
        assertTrue("'$estimate' follows from ${video.length()} bytes at $speed KB/s", seconds <= 60.0 && estimate.contains("sec"))
    }
}
