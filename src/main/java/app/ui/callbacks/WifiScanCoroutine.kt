/*
 * Collects whoIsUsingWifiViewModel.devices() only while the fragment is STARTED, restarts
 * collection each time it returns to STARTED, and suspends until the fragment is destroyed.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

suspend fun WhoIsUsingMyWifiFragment.scanWifi() {

        repeatOnLifecycle(Lifecycle.State.STARTED) {
            whoIsUsingWifiViewModel.devices().collect() {
            }
        }

}
