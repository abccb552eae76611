/*
 * Runs the fragment's ping test; `!!` throws if pingTest is null.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment

class PingJitterStartAction(private val fragment: SingleResultFragment) { suspend fun invoke() { fragment.pingTest!!.runPingTest() } }
