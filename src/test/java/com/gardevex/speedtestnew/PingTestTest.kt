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
}
