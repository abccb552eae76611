/*
 * Loads the devices stored for one SSID into view-model holders and publishes their counts. The
 * getDeviceInfo holder receives the query with false, and the getSubnetInfo holder receives the
 * query with true, but only when includeAll is set. Devices whose IP also appears in the subnet
 * list are then removed from the first list. Finally the counts go to three holders, and after 500
 * ms false goes to getSpeedInfo, which OnlineDevicesScanner set to true at the start of a scan.
 */
package app.speedtest

import android.util.Log
import com.gardevex.speedtestnew.model.WhoisDevice
import kh.k1_2

class PopulateDevicesList(private val viewModel: DeviceViewModel, private val label: String, private val includeAll: Boolean) {

    suspend fun populate(){
        val viewModel = viewModel
        val ssid = label
        (viewModel.getDeviceInfo() as k1_2).i((viewModel.repository.queryByOnlineAndSsid(ssid, false) as Iterable<WhoisDevice>).toMutableList())
        // When includeAll is false, the subnet holder keeps whatever list it already had, and that
        // list drives the removal and the counts below.
        if (includeAll) {
            (viewModel.getSubnetInfo() as k1_2).i((viewModel.repository.queryByOnlineAndSsid(ssid, true) as Iterable<WhoisDevice>).toMutableList())
        }
        Log.i("all_devices_count", "list vm size: " + (viewModel.getSubnetInfo() as k1_2).value)
        val value = (viewModel.getDeviceInfo() as k1_2).value as Collection<WhoisDevice?>
        // The loop walks this copy while removing from the live list, so it never iterates the
        // list it changes. Example: devices [.2, .3] with subnet [.3] leaves devices [.2].
        val arrayList: List<WhoisDevice?> = value.toMutableList()
        // Drop devices that also appear in the subnet list
        for (whoisDevice in (viewModel.getSubnetInfo() as k1_2).value as MutableList<WhoisDevice?>) {
            for (whoisDevice2 in arrayList) {
                // A null entry in either list throws here.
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
        (viewModel.wifiInfo as k1_2).i(((viewModel.getDeviceInfo() as k1_2).value as MutableList<WhoisDevice?>).size)
        // The false for getSpeedInfo is passed only after this 500 ms pause.
        kotlinx.coroutines.delay(500L)
        val speedInfo = viewModel.getSpeedInfo()
        (speedInfo as k1_2).i(false)
    }
}
