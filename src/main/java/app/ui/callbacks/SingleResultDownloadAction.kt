/*
 * Waits one second, then runs the fragment's download test; downloadTest must be set by then or
 * the call throws.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import kotlinx.coroutines.delay

class SingleResultDownloadAction(private val fragment: SingleResultFragment) {
    suspend fun run() {
        delay(1000)
        fragment.downloadTest!!.runDownloadTest()
    }
}
