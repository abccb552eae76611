package app.ui.callbacks

import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment

// Renames every listed device that has the same IP address as the given one.
internal fun DeviceDetailFragment.updateDeviceName(device: WhoisDevice, newName: String) {
    // The size is taken once, up front. Every device sharing the IP is renamed, not just the first
    // match.
    val count = (whoIsUsingWifiViewModel.devices().value as Collection<*>).size
    for (i in 0 until count) {
        val current = whoIsUsingWifiViewModel.devices().value as List<WhoisDevice>
        if (device.ipaddress == current[i].ipaddress) {
            current[i].devicename = newName
        }
    }
}
