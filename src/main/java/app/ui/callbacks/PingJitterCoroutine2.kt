/*
 * Runs the fragment's ping test from a suspend function, and requires pingTest to be non-null.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment

class PingJitterCoroutine2(private val fragment: SingleResultFragment) {

    suspend fun run() {
        fragment.pingTest!!.runPingTest()
    }
}
