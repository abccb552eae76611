/*
 * Runs one refresh of the device list from a list of already-found hosts. It resets the view
 * model's scan state, then handles each host in turn: it either reuses the stored record for that
 * IP or builds a new record from the host's name. It ends by launching ScanCompleteCoroutine. The
 * counters foundCount and progressCount rise together, by one per host. An empty host list instead
 * hands off to EmptyScanCoroutine and skips the completion step.
 */
package app.speedtest

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.devices.db.FlagUpdateTask as AllDevicesTask
import app.devices.db.WhoIsUsingMyWifiDaoImpl as DeviceDaoImpl
import com.gardevex.speedtestnew.model.WhoisDevice
import androidx.room.RoomDatabase as c0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun DeviceScanCoroutine(viewModel: DeviceViewModel, defaultDevices: List<WhoisDevice>, ssid: String) {
    viewModel.isScanning().value = true
    val dao = viewModel.repository.dao as DeviceDaoImpl
    // Runs FlagUpdateTask in a Room transaction and suspends until it commits, before any counters
    // or lists are reset.
    androidx.room.CoroutinesRoom.execute(dao.database as c0_2, true, AllDevicesTask(dao))
    viewModel.foundCount().value = 0
    viewModel.progressCount().value = 0
    // The old list is cleared before it is replaced, so any observer still holding it also sees it
    // empty.
    viewModel.devices().value.clear()
    viewModel.devices().value = ArrayList()
    viewModel.scannedDevices = ArrayList()
    if (defaultDevices.isEmpty()) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { EmptyScanCoroutine(viewModel, ssid, true) }
        return
    }
    for (defaultDevice in defaultDevices) {
        Log.i("checker_flow", "reached: ")
        val ipAddress = defaultDevice.ipaddress
        // A stored record for this IP is copied with the current ssid and its sixth field forced
        // to true; its name, type, OS and manufacturer are kept.
        val storedDevice: WhoisDevice? = viewModel.repository.getDeviceByIp(ipAddress)
        if (storedDevice != null) {
            Log.i("checker_flow", "device not null: ")
            val device = WhoisDevice(
                storedDevice.ipaddress,
                ssid,
                storedDevice.macaddress,
                storedDevice.devicename,
                storedDevice.isknown,
                true,
                storedDevice.deviceType,
                storedDevice.deviceOs,
                storedDevice.manufacturer
            )
            KnownDeviceCoroutine(viewModel, device)
            viewModel.foundCount().value = viewModel.foundCount().value + 1
            viewModel.progressCount().value = viewModel.progressCount().value + 1
        } else {
            val firstLabel: String? = defaultDevice.devicename?.let { viewModel.firstLabel(it) }
            val macaddress = defaultDevice.macaddress
            val ipaddress = defaultDevice.ipaddress
            // Type is 0 when the IP ends with ".1". It is 1 when the label matches
            // "MBP" or "DESKTOP", 2 for any other non-null label, and stays 3 when there is no
            // label.
            var deviceType = 3
            val manufacturer: String? = firstLabel?.let { viewModel.manufacturerFor(it) }
            val deviceOs: String? = firstLabel?.let { viewModel.deviceOsFor(it, manufacturer) }
            if (defaultDevice.ipaddress.endsWith(".1")) {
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
            val whoisDevice = WhoisDevice(
                ipaddress,
                ssid,
                macaddress,
                firstLabel,
                false,
                true,
                deviceType,
                deviceOs,
                manufacturer
            )
            // Here the counters rise before the save, whereas the stored branch bumps them only
            // after KnownDeviceCoroutine returns.
            viewModel.foundCount().value = viewModel.foundCount().value + 1
            viewModel.progressCount().value = viewModel.progressCount().value + 1
            DeviceUpdateCoroutine(viewModel, whoisDevice)
        }
    }
    // Launched once every write above has landed.
    viewModel.viewModelScope.launch(Dispatchers.IO) { ScanCompleteCoroutine(viewModel, ssid, true) }
}
