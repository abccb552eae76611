/*
 * Collects the view model's device flow and passes each value to a WhoIsUsingManager for this
 * fragment.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

suspend fun WhoIsUsingMyWifiFragment.collectWifiDevices() {
    val whoIsUsingWifiViewModel = getWhoIsUsingWifiViewModel()
    whoIsUsingWifiViewModel.devicesFlow().collect(WhoIsUsingManager(this))
}
