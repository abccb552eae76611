package com.gardevex.speedtestnew

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import speedtest.PingTest

/** The speed test's jitter rule (the loopback ping itself runs in SpeedScreenTest). */
@RunWith(RobolectricTestRunner::class)
class SpeedTestJitterTest {

    @Test
    fun jitterIsTheMeanChangeOfSuccessiveRttDifferences() {
        // differences 2, 4, 1 -> their changes 2, 3 over (3 - 1)
        assertEquals(2.5, PingTest.computeJitter(arrayListOf(10.0, 12.0, 8.0, 9.0)), 1e-9)
    }
}
