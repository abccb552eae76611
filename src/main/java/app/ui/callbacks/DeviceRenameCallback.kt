/*
 * Handles the result of a rename dialog. When the flag is true, it sends the view model a copy of
 * the device that carries the new name and starts two IO coroutines that receive the original
 * device and the name. It then renames the original object and shows the name in two text views.
 * When the flag is false, nothing happens.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceRenameCallback(val device: WhoisDevice, val fragment: DeviceDetailFragment) : (Boolean, String) -> Unit {
    override operator fun invoke(type: Boolean, name: String) {
    if (type) {
        // This is a fresh WhoisDevice with every other field copied from the original, so the view
        // model gets the new name before the original object itself is changed further down.
        var  device1 = WhoisDevice(
            ipaddress =  device.ipaddress,
            ssid =    device.ssid,
            macaddress    =  device .macaddress,
            devicename   = name,
            isknown   =   device.isknown,
            isonline  =  device. isonline,
            deviceType  =  device. deviceType,
            deviceOs   = device. deviceOs,
            manufacturer =   device.manufacturer
        )
        fragment.whoIsUsingWifiViewModel.updateDevice(device1)
        CoroutineScope(Dispatchers.IO).launch(
            block = DeviceNameUpdater(
                fragment,
                device,
                name
            )
        )
        CoroutineScope(Dispatchers.IO).launch(
            block = { fragment.updateDeviceName(device, name) }
        )
        device.devicename = name
        fragment.binding.let {
            it.ratingView.text = name
            it.languageView.text = name
        }
    }

}
}
