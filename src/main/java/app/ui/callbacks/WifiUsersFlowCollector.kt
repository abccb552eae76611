package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

/**
 * Collects the count of all stored devices (online and offline). Items go to DeviceCountCollector
 * mode 3.
 */
class WifiUsersFlowCollector(private val fragment: WhoIsUsingMyWifiFragment) {
    suspend operator fun invoke(){
        fragment.whoIsUsingWifiViewModel.getGatewayInfo().collect(DeviceCountCollector(fragment, 3))
    }
}
