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
        // A scan starts only on true and only when no refresh is running. The flag is set after
        // launching, so later true values are ignored.
        if (value && !fragment.isRefreshing) {

            // API 33 and up use DeviceScanCoroutine. Older versions wait 7000 ms, then use
            // OnlineDevicesScanner with scanTarget.
            if (Build.VERSION.SDK_INT >= 33) {

                    fragment.whoIsUsingWifiViewModel.viewModelScope.launch(
                        hh.l0_2.a + fragment.whoIsUsingWifiViewModel.pinger,
                        block = DeviceScanCoroutine("", fragment.whoIsUsingWifiViewModel)
                    )
                    fragment.isRefreshing = true


            } else {
                delay(7000)

                    fragment.whoIsUsingWifiViewModel.viewModelScope.launch(
                        hh.l0_2.a + fragment.whoIsUsingWifiViewModel.pinger,
                        block = OnlineDevicesScanner(fragment.whoIsUsingWifiViewModel, fragment.scanTarget, "")
                    )
                    fragment.isRefreshing = true

            }
        }
    }
}
