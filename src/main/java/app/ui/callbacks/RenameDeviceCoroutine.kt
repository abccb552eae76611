package app.ui.callbacks

import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment

/** Gives [deviceName] to every listed device that has the IP address of [device]. */
suspend fun renameDevice(fragment: WhoIsUsingMyWifiFragment, device: WhoisDevice, deviceName: String) {
    // Every device with a matching IP address is renamed, not just the first. The list size is
    // read once, before the loop.
    repeat(fragment.whoIsUsingWifiViewModel.devices().value.size) {
        if (device.ipaddress == (fragment.whoIsUsingWifiViewModel.devices().value[it] as WhoisDevice).ipaddress) {
            (fragment.whoIsUsingWifiViewModel.devices().value[it] as WhoisDevice).devicename = deviceName
        }
    }
}
