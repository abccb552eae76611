/*
 * Runs the upload flow end to end on MainActivity under Robolectric. wifiOn reports a Wi-Fi
 * transport on the active network, pickFromTools opens Tools, taps the upload card and answers the
 * picker with a file URI, and tap clicks a view in the fragment the navigation host shows, then
 * advances the looper. Media metadata comes from ShadowMediaMetadataRetriever, keyed by the picked
 * file's data source, so each test registers either a duration or an exception for its file before
 * the activity is built. The first test also mixes looper time with real sleeps, because the speed
 * measurement runs against a real loopback server on other threads.
 */
package com.gardevex.speedtestnew

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import speedserver.SpeedTestServer
import stubserver.VideoFileServer
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The video upload test: a video picked from the Tools tab opens the start screen with its
 * duration; start measures the upload speed against the loopback speed-test server and shows the
 * estimated time to upload that file.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {

    /**
     * Advances only the main looper's clock; work on background threads needs real time, which the
     * tests add with Thread.sleep.
     */
    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Only the Wi-Fi transport is added, on whichever network the shadow reports as active.
     */
    private fun wifiOn(app: android.app.Application) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Tools, Upload test, and the picker's answer with [video]. */
    private fun pickFromTools(activity: MainActivity, video: File): androidx.navigation.NavController {
        // The first idle lets the activity's posted startup work run before the navigation host is
        // read.
        idle(1000)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        idle(1000)
        tap(activity, R.id.upload_test)
        // The pending request keeps the picker intent and request code; receiveResult answers that
        // same request with RESULT_OK and the file URI as data, as a real picker would.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the upload test opens a video picker", picker)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        idle(1000)
        return navController
    }

    private fun tap(activity: MainActivity, id: Int) {
        // Cleared before every tap, since this helper is used more than once per test.
        androidx.work.b_2.j = 0L
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(id).performClick()
        idle(1000)
    }

    @Test
    fun pickedVideoGetsAnEstimatedUploadTime() {
        // The server is started before the main screen exists, so the discovery waited for below
        // can reach it.
        SpeedTestServer.start()
        val app = RuntimeEnvironment.getApplication()
        wifiOn(app)

        // The picked video: a 2 s MP4 with an 8 MiB free box, whose duration the metadata reader reports.
        val video = File(app.cacheDir, "picked.mp4")
        // 8 shl 20 is 8,388,608 bytes. The appended buffer starts with that size as a big-endian
        // int and the type "free", so the box spans the whole buffer and the file grows to the MP4
        // length plus 8,388,608.
        val padding = 8 shl 20
        video.writeBytes(VideoFileServer.buildMp4(2) + ByteBuffer.allocate(padding).putInt(padding).put("free".toByteArray()).array())
        // The duration is given in milliseconds: "2000" is shown as 00:00:02.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, Uri.parse(video.absolutePath)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = pickFromTools(activity, video)
        assertEquals(R.id.startUploadFragment, navController.currentDestination?.id)
        assertEquals("00:00:02", activity.findViewById<TextView>(R.id.video_duration).text.toString())

        // The main screen's server discovery picks the loopback server before the test starts.
        repeat(100) { if (activity.performTestModel.sessionId.value.isNullOrEmpty()) { idle(200); Thread.sleep(50) } }
        tap(activity, R.id.start)
        assertEquals(R.id.uploadTestFragment, navController.currentDestination?.id)

        var estimate = ""
        var waited = 0L
        // Up to 300 rounds of 200 ms looper time and 20 ms real sleep, stopping at the first
        // non-empty estimate.
        while (waited < 60_000L && estimate.isEmpty()) {
            idle(200)
            Thread.sleep(20)
            waited += 200
            estimate = activity.findViewById<TextView>(R.id.estimated_time_text)?.text?.toString().orEmpty()
        }
        assertTrue("no estimated upload time shown", estimate.isNotEmpty())
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as UploadTestFragment
        val speed = fragment.lastSpeed
        assertTrue("upload speed measured against loopback", speed > 0.0)
        // Whole kilobytes divided by KB/s. For example, about 8,192 KB at 1,000 KB/s gives about
        // 8.2 s; the 60 s cap holds only for speeds above about 137 KB/s.
        val seconds = (video.length() / 1024) / speed
        val shown = estimate.removeSuffix("sec").toDouble()
        assertTrue("'$estimate' follows from ${video.length()} bytes at $speed KB/s", seconds <= 60.0 && Math.abs(shown - seconds) <= 1.0)
    }

    @Test
    fun unreadableVideoOpensTheStartScreenAndIsReportedCorrupt() {
        val app = RuntimeEnvironment.getApplication()
        wifiOn(app)
        // A picked file whose metadata the reader can't read: setDataSource throws.
        val video = File(app.cacheDir, "broken.mp4").apply { writeBytes(ByteArray(1024)) }
        ShadowMediaMetadataRetriever.addException(
            DataSource.toDataSource(app, Uri.parse(video.absolutePath)), IllegalArgumentException("unreadable"))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = pickFromTools(activity, video)
        assertEquals(R.id.startUploadFragment, navController.currentDestination?.id)
        // On this file start does not navigate: the destination stays the start screen and the
        // corrupt-video toast is the latest one.
        tap(activity, R.id.start)
        assertEquals(R.id.startUploadFragment, navController.currentDestination?.id)
        assertEquals(app.getString(R.string.video_is_corrupt), ShadowToast.getTextOfLatestToast())
    }
}
