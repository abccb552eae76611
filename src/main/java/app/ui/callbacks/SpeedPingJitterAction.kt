/*
 * Suspends while the fragment's speed helper runs its ping test.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SpeedFragment

class SpeedPingJitterAction(private val fragment: SpeedFragment) {
    suspend fun run() {
        fragment.speedHelper.runPingTest()
    }
}
