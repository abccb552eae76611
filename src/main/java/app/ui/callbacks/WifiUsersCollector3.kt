package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

/**
 * Suspends until the online count flow completes or the coroutine is cancelled. Items go to
 * DeviceCountCollector mode 2.
 */
class WifiUsersCollector3(private val f: WhoIsUsingMyWifiFragment) {
    suspend operator fun invoke() {
        f.whoIsUsingWifiViewModel.getHostInfo().collect(DeviceCountCollector(f, 2))
    }
}
