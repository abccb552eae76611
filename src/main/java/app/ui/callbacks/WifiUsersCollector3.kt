package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

/**
 * Suspends until devicesFlow completes or the coroutine is cancelled. Items go to
 * WhoIsUsingResultCollector mode 2.
 */
class WifiUsersCollector3(private val f: WhoIsUsingMyWifiFragment) {
    suspend operator fun invoke() {
        f.whoIsUsingWifiViewModel.devicesFlow().collect(WhoIsUsingResultCollector(f, 2))
    }
}
