/*
 * Applies the result of a rename prompt for one listed device. When the name changed, it gives the
 * view model a renamed copy, starts two background jobs that store the new name, then renames the
 * listed object and redraws its row.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRenameAction(
    private val position: Int,
    private val whoisDevice: WhoisDevice,
    private val fragment: WhoIsUsingMyWifiFragment
) : (Boolean, String) -> Unit {

    override operator fun invoke(isChanged: Boolean, newName: String) {
        // When isChanged is false nothing happens at all, so an unchanged prompt leaves the list
        // and stored data untouched.
        if (isChanged) {
            // A new WhoisDevice copies every field except devicename, so the view model receives a
            // separate object from the one the adapter holds.
            val updatedDevice = WhoisDevice(
                ipaddress = whoisDevice.ipaddress,
                ssid = whoisDevice.ssid,
                macaddress = whoisDevice.macaddress,
                devicename = newName,
                isknown = whoisDevice.isknown,
                isonline = whoisDevice.isonline,
                deviceType = whoisDevice.deviceType,
                deviceOs = whoisDevice.deviceOs,
                manufacturer = whoisDevice.manufacturer
            )

            fragment.whoIsUsingWifiViewModel.updateDevice(updatedDevice)

            // Each job runs in its own IO-dispatched scope that is not tied to the fragment's
            // lifecycle, so both keep running after the screen closes, and their order relative to
            // each other is not fixed.
            CoroutineScope(Dispatchers.IO).launch {
                renameDevice(fragment, whoisDevice, newName)
            }

            CoroutineScope(Dispatchers.IO).launch {
                updateDeviceNameCoroutine(fragment, whoisDevice, newName)
            }

            // Update adapter list and UI
            whoisDevice.devicename = newName
            // Changing the original object and notifying only this position redraws a single row
            // without reloading the whole list.
            fragment.devicesAdapter.notifyItemChanged(position)
        }
    }
}
