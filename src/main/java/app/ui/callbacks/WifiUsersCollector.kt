/*
 * Starts a scan of devices on the Wi-Fi network when the collected flow emits true while the
 * fragment is not refreshing, then marks it as refreshing so later true values are ignored. Scans
 * run in the view model's scope on Dispatchers.Default together with its pinger context.
 */
package app.ui.callbacks

import android.os.Build
import app.speedtest.DeviceScanCoroutine
import app.speedtest.OnlineDevicesScanner
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class WifiUsersCollector(
    val fragment: WhoIsUsingMyWifiFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value && !fragment.isRefreshing) {

            // API 33 and up sweep the subnet with OnlineDevicesScanner. Older versions wait 7000 ms,
            // then use DeviceScanCoroutine with the fragment's devices.
            if (Build.VERSION.SDK_INT >= 33) {

                    fragment.whoIsUsingWifiViewModel.viewModelScope.launch(
                        kotlinx.coroutines.Dispatchers.Default + fragment.whoIsUsingWifiViewModel.pinger
                    ) { OnlineDevicesScanner("", fragment.whoIsUsingWifiViewModel).listOnlineDevicesFor13() }
                    // Set right after launch returns, before the scan finishes, so a second true
                    // emission does not start another scan.
                    fragment.isRefreshing = true


            } else {
                // This suspends the collector, so it takes no new value for these 7 s.
                delay(7000)

                    fragment.whoIsUsingWifiViewModel.viewModelScope.launch(
                        kotlinx.coroutines.Dispatchers.Default + fragment.whoIsUsingWifiViewModel.pinger
                    ) { DeviceScanCoroutine(fragment.whoIsUsingWifiViewModel, fragment.devices, "") }
                    fragment.isRefreshing = true

            }
        }
    }
}
