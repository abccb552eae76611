/*
 * Builds a suspend lambda that waits three seconds, then runs a StartUploadGlideLoader for the
 * fragment on the main dispatcher.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

fun startUploadCoroutine(fragment: StartUploadFragment) = suspend {
    delay(3000L)
    withContext(Dispatchers.Main) {
        StartUploadGlideLoader(fragment).run()
    }
}
