package com.gardevex.speedtestnew

import android.os.Looper
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import speedserver.SpeedTestServer
import speedtest.DownloadTest
import speedtest.SpeedTestResult
import speedtest.UploadTest

/**
 * The speed-test engine as the app wires it (one view model, its download and upload tests)
 * against the loopback speed-test server: server discovery, download, then upload.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedTestTest {

    private fun waitFor(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun speedTestAgainstLoopbackServerMeasuresDownloadAndUpload() {
        SpeedTestServer.start()
        val appViewModel = AppViewModel()
        val model = SpeedTestViewModel(appViewModel, SpeedTestResult())
        val downloadTest = DownloadTest(model, UploadTest(model, appViewModel))

        model.restartTest()
        waitFor(20) { !model.sessionId.value.isNullOrEmpty() }
        val session = model.sessionId.value!!
        assertTrue(session.startsWith("https://127.0.0.1:"))
        assertEquals("Local Speed Server", model.serverName.value)
        assertEquals("127.0.0.1", model.statusMessage.value)

        downloadTest.baseUrl = session
        downloadTest.runDownloadTest()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("download Mbps", model.latencyValue.value!! > 0.0)
        assertTrue("downloaded bytes", model.retryCount.value!! > 0)

        // the upload starts by itself 1.5 s after the download
        waitFor(30) { model.isScanning.value == true }
        assertEquals(true, model.isScanning.value)
        assertTrue("upload Mbps", model.jitterValue.value!! > 0.0)
        assertTrue("uploaded KiB", model.attemptCount.value!! > 0)
        assertTrue(model.completedItems.isNotEmpty())
    }
}
