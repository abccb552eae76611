/*
 * Reads the devices stored for one SSID directly through the repository's dao.getDevices, with
 * false into getDeviceInfo and, when includeAll is set, with true into getSubnetInfo. Entries
 * sharing an IP with the subnet list are dropped from the first list. The counts then go to
 * gateway (sum), host (subnet) and getWifiInfo (remaining devices), and after 500 ms getSpeedInfo
 * receives false.
 */
package app.speedtest

import android.util.Log
import com.gardevex.speedtestnew.model.WhoisDevice
import kh.k1_2

class PopulateSections(private val viewModel: DeviceViewModel, private val label: String, private val includeAll: Boolean) {

    suspend fun populate(){
        val viewModel = viewModel
        val ssid = label
        Log.i("pap_lute_onLine_coll", "populateSections: ")
        (viewModel.getDeviceInfo() as k1_2).i(viewModel.repository.dao.getDevices(ssid, false).toMutableList())
        // If includeAll is false, the previous subnet list stays in use for the removal and the
        // counts.
        if (includeAll) {
            (viewModel.getSubnetInfo() as k1_2).i(viewModel.repository.dao.getDevices(ssid, true).toMutableList())
        }
        Log.i("all_devices_count", "list vm size: " + (viewModel.getSubnetInfo() as k1_2).value)
        val value = (viewModel.getDeviceInfo() as k1_2).value as Collection<WhoisDevice?>
        // Removals hit the live list, while iteration runs over this copy.
        val arrayList: List<WhoisDevice?> = value.toMutableList()
        // Drop devices that also appear in the subnet list
        for (whoisDevice in (viewModel.getSubnetInfo() as k1_2).value as MutableList<WhoisDevice?>) {
            for (whoisDevice2 in arrayList) {
                // Null entries in either list throw.
                if (whoisDevice2!!.ipaddress == whoisDevice!!.ipaddress) {
                    ((viewModel.getDeviceInfo() as k1_2).value as MutableList<WhoisDevice?>).remove(whoisDevice2)
                } else {
                    Log.i(
                        "loop_val_check",
                        "else...  j: " + whoisDevice2.ipaddress + "  i: " + whoisDevice.ipaddress
                    )
                }
            }
        }
        (viewModel.getGatewayInfo() as k1_2).i(((viewModel.getSubnetInfo() as k1_2).value as MutableList<WhoisDevice?>).size + ((viewModel.getDeviceInfo() as k1_2).value as MutableList<WhoisDevice?>).size)
        (viewModel.getHostInfo() as k1_2).i(((viewModel.getSubnetInfo() as k1_2).value as MutableList<WhoisDevice?>).size)
        (viewModel.getWifiInfo() as k1_2).i(((viewModel.getDeviceInfo() as k1_2).value as MutableList<WhoisDevice?>).size)
        // getSpeedInfo receives false only after this 500 ms pause.
        kotlinx.coroutines.delay(500L)
        val speedInfo = viewModel.getSpeedInfo()
        (speedInfo as k1_2).i(false)
    }
}
