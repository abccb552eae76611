package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

class WifiUsersCollector2(private val fragment: WhoIsUsingMyWifiFragment) {
    /**
     * Suspends for as long as the online count keeps emitting. Every value goes to the collector
     * built with index 1.
     */
    suspend fun invokeSuspend() { fragment.whoIsUsingWifiViewModel.getHostInfo()
            .collect(DeviceCountCollector(fragment, 1)) }
}
