/*
 * Routes values from a flow into the Wi-Fi devices screen, and the constructor's mode picks where
 * each value goes. Mode 0 hands a device list to the view model. Mode 1, mode 2 and any other mode
 * write a count into the active, connected or total label.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each mode fixes the type it expects: a List for 0 and a Number for the rest. Any other type
 * makes the cast throw.
 */
class DeviceCountCollector(private val fragment: WhoIsUsingMyWifiFragment, private val mode: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

    when(mode){
        // The view model's list of found devices receives a fresh mutable copy of the list.
        0 -> {

            (fragment.whoIsUsingWifiViewModel.getVendorInfo() as MutableStateFlow<Any?>)
                .value = (value as List<*>).toMutableList()
        }
        1 -> {
            // toInt truncates, so a value of 3.7 shows as 3 devices.
            val count = (value as Number).toInt()
            fragment.binding.activeDevicesCountTv.text = "$count ${fragment.getString(R.string.devices)}"

        }
        2 -> {
            val count = (value as Number).toInt()
            fragment.binding.connectedDevicesCountTv.text = "$count ${fragment.getString(R.string.devices)}"
            // The connected count also goes into the section title, so a count of 4 appends "
            // (4)".
            fragment.binding.connectedDevicesTitleTv.text =fragment.getString(R.string.connected_devices) + " ($count)"

        }
        else -> {
            val count = (value as Number).toInt()
            fragment.binding.totalDevicesCountTv.text = "$count ${fragment.getString(R.string.devices)}"
        }

    }



    }

}
