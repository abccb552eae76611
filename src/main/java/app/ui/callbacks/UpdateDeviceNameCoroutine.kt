/*
 * Walks the view model's device list by index and sets devicename on every entry whose ipaddress
 * equals device's, so several entries sharing an IP are all renamed. An empty list gives the range
 * 0..-1, which runs zero times.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

/** Renames every listed device whose IP address matches [device]. */
suspend fun updateDeviceNameCoroutine(whoIsFragment: WhoIsUsingMyWifiFragment, device: WhoisDevice, deviceName: String) {
    val indexedValue = whoIsFragment.whoIsUsingWifiViewModel.devices().value.size - 1
    for (i in 0..indexedValue) {
        val existingDevice = whoIsFragment.whoIsUsingWifiViewModel.devices().value[i] as WhoisDevice
        if (device.ipaddress == existingDevice.ipaddress) {
            existingDevice.devicename = deviceName
        }
    }
}
