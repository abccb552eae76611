/*
 * Handles a tap on a device row in one of two ways, chosen by mode: 0 flips the device's known
 * flag and saves a fresh copy, and any other value opens the device detail screen. It reaches the
 * fragment through the adapter's fragmentHolder, and every step runs on the device and position
 * captured when the action was built.
 */
package app.onboarding

import androidx.navigation.fragment.findNavController
import app.ui.callbacks.WhoIsUsingMyWifiHolder
import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class DeviceAction(private val owner: DevicesAdapter, val device: WhoisDevice, val position: Int, val mode: Int
) :
    () -> kotlin.Unit {
    override fun invoke() {
        val fragmentHolder: WhoIsUsingMyWifiHolder = owner.fragmentHolder
        when (mode) {
            0 -> {
                with(fragmentHolder) {
                    val fragment: WhoIsUsingMyWifiFragment = fragment
                    // The flag is flipped on the shared device object itself, so the adapter's row
                    // data changes before the view model is told.
                    if (device.isknown) {
                        device.isknown = false
                    } else {
                        device.isknown = true
                    }

                    // A new WhoisDevice is built from the already-flipped fields. The view model
                    // therefore receives an object that is separate from the one the adapter
                    // holds.
                    val selectedDeviceNew = WhoisDevice(
                        device.ipaddress,
                        device.ssid,
                        device.macaddress,
                        device.devicename,
                        device.isknown,
                        device.isonline,
                        device.deviceType,
                        device.deviceOs,
                        device.manufacturer
                    )
                    fragment.whoIsUsingWifiViewModel.updateDevice(selectedDeviceNew)
                    // Only the tapped row is redrawn, using the position captured when this action
                    // was created.
                    fragment.devicesAdapter.notifyItemChanged(position)
                }



            }

            else -> {
                with(fragmentHolder) {
                    // The device is handed over through a static field before navigating. If
                    // navigation fails, the field still holds this device.
                    DeviceDetailFragment.selectedDevice = device

                    // Any exception from navigation is swallowed, so a failed navigation leaves
                    // the user on the current screen with no message.
                    try {
                        fragment.findNavController()
                            .navigate(R.id.deviceDetailFragment, null)
                    } catch (ex: java.lang.Exception) {
                    }
                }

            }

        }

    }

}
