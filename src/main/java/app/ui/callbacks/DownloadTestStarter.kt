/*
 * Waits one second inside a coroutine, then starts the fragment's download test, which must
 * already exist.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import kotlinx.coroutines.delay

class DownloadTestStarter(private val fragment: SingleResultFragment) {
    suspend fun start() {
        delay(1000L)
        fragment.downloadTest!!.start()
    }
}
