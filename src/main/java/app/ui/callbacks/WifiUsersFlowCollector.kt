package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

/**
 * Reads devicesState.value once. If that value is later replaced, the new flow is not collected.
 * Items go to WhoIsUsingResultCollector mode 3.
 */
class WifiUsersFlowCollector(private val fragment: WhoIsUsingMyWifiFragment) {
    suspend operator fun invoke(){
        fragment.whoIsUsingWifiViewModel.devicesState.value.collect(WhoIsUsingResultCollector(fragment, 3))
    }
}
