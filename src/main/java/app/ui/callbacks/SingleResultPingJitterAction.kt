/*
 * Runs the fragment's ping test; pingTest must be non-null when run is called, or it throws.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment

class SingleResultPingJitterAction(private val fragment: SingleResultFragment) {
    suspend fun run() {
        fragment.pingTest!!.runPingTest()
    }
}
