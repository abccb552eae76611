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
import speedtest.PingTest
import speedtest.SpeedTestResult

@RunWith(RobolectricTestRunner::class)
class PingTestTest {

    @Test
    fun jitterIsTheMeanChangeOfSuccessiveRttDifferences() {
        // differences 2, 4, 1 -> their changes 2, 3 over (3 - 1)
        assertEquals(2.5, PingTest.computeJitter(arrayListOf(10.0, 12.0, 8.0, 9.0)), 1e-9)
    }

    @Test
    fun pingOfLoopbackShowsRttJitterAndNoLoss() {
        val model = SpeedTestViewModel(AppViewModel(), SpeedTestResult())
        val ping = PingTest(model)
        ping.host = "127.0.0.1"
        ping.runPingTest()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0%", model.errorLive.value)
        assertTrue(model.progressLive.value is Double)
        assertTrue(model.statusLive.value is Double)
        assertEquals(true, model.isTesting.value)
    }

    @Test
    fun serverDiscoveryPicksTheLoopbackServer() {
        SpeedTestServer.start()
        val model = SpeedTestViewModel(AppViewModel(), SpeedTestResult())
        model.restartTest()
        val end = System.currentTimeMillis() + 20000
        while (model.sessionId.value.isNullOrEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(model.sessionId.value!!.startsWith("https://127.0.0.1:"))
        assertEquals("127.0.0.1", model.statusMessage.value)
        assertEquals("Local Speed Server", model.serverName.value)

        // upload phase against the chosen server: four workers post to it for 8 s
        speedtest.SpeedTestUploadThread(model, model.sessionId.value).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.jitterValue.value!! > 0.0)
        assertTrue(model.attemptCount.value!! > 0)
        assertEquals(true, model.isScanning.value)
    }
}
