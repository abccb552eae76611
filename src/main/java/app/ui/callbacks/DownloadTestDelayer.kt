/*
 * Waits one second, then starts the fragment's download test; throws if downloadTest is null.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import kotlinx.coroutines.delay

internal suspend fun downloadTestDelayer(fragment: SingleResultFragment) {
    delay(1000)
    fragment.downloadTest!!.runDownloadTest()
}
