/*
 * Probes each candidate host for reachability and records only the hosts that answer. For a known
 * IP it reuses the stored record; otherwise it builds a new record from the candidate's fields.
 * When the loop ends it launches ScanCompleteCoroutine. Unlike DeviceScanCoroutine, it does not
 * set isScanning, reset the counters or run the flag-update transaction. A null list returns with
 * no state change, and an empty list hands off to EmptyScanCoroutine.
 */
package app.speedtest

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.gardevex.speedtestnew.model.WhoisDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import le.a_2
import java.net.InetAddress

suspend fun ReachabilityScanCoroutine(defaultDevices: ArrayList<a_2?>?, viewModel: DeviceViewModel, ssid: String) {
    if (defaultDevices == null) {
        return
    }
    // The device list is emptied before any probing starts; ScanCompleteCoroutine publishes the
    // stored devices.
    viewModel.devices().value = ArrayList()
    val size = defaultDevices.size
    if (size <= 0) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { EmptyScanCoroutine(viewModel, ssid, true) }
        return
    }
    for (defaultDevice in defaultDevices) {
        // Null entries, and entries whose a is null, are skipped without touching either counter.
        val ipaddress: String = defaultDevice?.a ?: continue
        // Each probe blocks for up to 1000 ms, and hosts are probed one after another, so 30
        // silent hosts take about 30 seconds.
        val reachable = InetAddress.getByName(ipaddress).isReachable(1000)
        Log.i("called_for_13", "In loop: $ipaddress")
        // Unreachable hosts count toward neither foundCount nor progressCount, so progress
        // reflects only the hosts that answered.
        if (reachable) {
            val device: WhoisDevice? = viewModel.repository.getDeviceByIp(ipaddress)
            if (device != null) {
                val knownDevice = WhoisDevice(
                    device.ipaddress,
                    ssid,
                    device.macaddress,
                    device.devicename,
                    device.isknown,
                    true,
                    device.deviceType,
                    device.deviceOs,
                    device.manufacturer
                )
                KnownDeviceCoroutine(viewModel, knownDevice)
                viewModel.foundCount().value = viewModel.foundCount().value + 1
                viewModel.progressCount().value = viewModel.progressCount().value + 1
            } else {
                val devicename = defaultDevice.b
                val firstLabel: String? = viewModel.firstLabel(devicename)
                val firstLabel2: String? = defaultDevice.c
                val ipaddress2 = ipaddress
                val manufacturer: String? = firstLabel?.let { viewModel.manufacturerFor(it) }
                val deviceOs: String? = firstLabel?.let { viewModel.deviceOsFor(it, manufacturer) }
                var deviceType = 3
                // This is the same type rule as in DeviceScanCoroutine: an IP ending in ".1" gives
                // 0, a label containing "MBP" or "DESKTOP" gives 1, any other label gives 2, and
                // no label gives 3.
                if (ipaddress.endsWith(".1")) {
                    deviceType = 0
                } else if (firstLabel?.let { it.contains("MBP", false) } != true && firstLabel?.let {
                        it.contains(
                            "DESKTOP",
                            false
                        )
                    } != true) {
                    if (firstLabel != null) deviceType = 2
                } else {
                    deviceType = 1
                }
                // Field c goes in the third argument, where the stored branch passes the saved
                // macaddress.
                val whoisDevice = WhoisDevice(
                    ipaddress2,
                    ssid,
                    firstLabel2,
                    firstLabel,
                    false,
                    true,
                    deviceType,
                    deviceOs,
                    manufacturer
                )
                viewModel.foundCount().value = viewModel.foundCount().value + 1
                viewModel.progressCount().value = viewModel.progressCount().value + 1
                DeviceUpdateCoroutine(viewModel, whoisDevice)
            }
        }
    }
    // Launched after the loop however many hosts answered, once every write above has landed.
    viewModel.viewModelScope.launch(Dispatchers.IO) { ScanCompleteCoroutine(viewModel, ssid, true) }
}
