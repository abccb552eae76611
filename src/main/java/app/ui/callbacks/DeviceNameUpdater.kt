/*
 * Renames, in place, every device in the view model's device list whose IP address equals the
 * given device's. It has the shape of a suspend block taking a CoroutineScope, so it can be handed
 * to a coroutine builder.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import kotlinx.coroutines.CoroutineScope

class DeviceNameUpdater(
    private val fragment: DeviceDetailFragment,
    private val device: WhoisDevice,
    private val deviceName: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (i in fragment.whoIsUsingWifiViewModel.devices().value.indices) {
            // Matching is by ipaddress, so every entry with that address is renamed; the existing
            // objects are changed and the list itself is not replaced.
            if (device.ipaddress == (fragment.whoIsUsingWifiViewModel.devices().value[i] as WhoisDevice).ipaddress) {
                (fragment.whoIsUsingWifiViewModel.devices().value[i] as WhoisDevice).devicename =
                    deviceName
            }
        }
    }
}
