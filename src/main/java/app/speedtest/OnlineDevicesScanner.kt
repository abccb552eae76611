/*
 * Starts a sweep of the local IPv4 subnet for the Wi-Fi network named by the label. It first runs
 * PreScanTask on the view model's Room data source, then resets several view-model holders and
 * installs a new scanResults list and an IpScanner. The scan only proceeds when the Boolean held
 * by getDnsInfo is true; WifiNetworkCallback passes true there in onAvailable and false in onLost.
 * The target list is the KnownHosts keys plus the local /24 range, handed to an IpScanTask whose
 * listener is the new IpScanner, and the task runs on a plain thread.
 */
package app.speedtest

import android.util.Log
import com.gardevex.speedtestnew.model.WhoisDevice
import app.devices.db.WhoIsUsingMyWifiDaoImpl as DeviceDataSource
import app.devices.db.FlagUpdateTask as PreScanTask
import androidx.room.RoomDatabase as c0_2
import hosts.KnownHosts
import ipscan.IpScanTask
import ipscan.NetworkPatterns
import kh.k1_2
import java.net.InetAddress
import java.net.UnknownHostException

class OnlineDevicesScanner(private val label: String, private val viewModel: DeviceViewModel) {

    suspend fun listOnlineDevicesFor13() {
        val ssid = label
        val it = viewModel
        Log.i("called_for_13", "listOnlineDevicesFor13: $ssid")
        (it.getSpeedInfo() as k1_2).i(true)
        val dataSource = it.repository.source as DeviceDataSource
        // With the transaction flag set, PreScanTask runs inside a Room transaction, and this call
        // suspends until it finishes, so it always completes before the holders are reset and the
        // scan begins.
        androidx.room.CoroutinesRoom.execute(dataSource.database as c0_2, true, PreScanTask(dataSource))
        (it.getHostInfo() as k1_2).i(0)
        ((it.getVendorInfo() as k1_2).value as MutableList<*>).clear()
        (it.getGatewayInfo() as k1_2).i(0)
        (it.getVendorInfo() as k1_2).i(mutableListOf<WhoisDevice?>())
        // Each call installs a fresh results list and scanner, so results from an earlier sweep
        // are not mixed in.
        it.scanResults = ArrayList()
        it.ipScanner = IpScanner(it, ssid)
        if ((it.getDnsInfo() as k1_2).value as Boolean){
            val baseIpScanner = it.ipScanner ?: return 
            NetworkPatterns.IPV4_ADDRESS
            // The local IPv4 address is the one the Wi-Fi service reports (little-endian int).
            val arrayList = mutableListOf<InetAddress?>()
            try {
                val ip = it.wifiManager.connectionInfo.ipAddress
                // A zero address means Wi-Fi reported none, and the list stays empty.
                if (ip != 0) {
                    arrayList.add(InetAddress.getByAddress(byteArrayOf(ip.toByte(), (ip shr 8).toByte(), (ip shr 16).toByte(), (ip shr 24).toByte())))
                }
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
            var inetAddress = if (arrayList.size > 0) arrayList[0] else null
            // An empty list reaches this check as null and throws to the caller, so no scan
            // starts.
            if (inetAddress == null) {
                throw IllegalAccessError("Could not access local ip address")
            }
            val hostAddress = inetAddress.hostAddress
            // A null host address, or one that does not match the IPv4 pattern, is rejected.
            if (!if (hostAddress != null) NetworkPatterns.IPV4_ADDRESS.matcher(hostAddress).matches() else false) {
                throw IllegalArgumentException("Invalid IP Address")
            }
            val run = IpScanTask()
            run.addresses = ArrayList(KnownHosts.read().keys)
            // Add every host .0 to .254 of the local subnet that is not already known
            var subSequence = hostAddress!!.substring(0, hostAddress.lastIndexOf(".") + 1)
            for (i in 0..254) {
                val str = subSequence + i
                if (!run.addresses.contains(str)) {
                    run.addresses.add(str)
                }
            }
            run.listener = baseIpScanner
            run.results = ArrayList()
            // The function returns without waiting for the sweep; results go to the listener.
            Thread { run.run() }.start()
        }else{
            Log.i("called_for_13", "mIsWifiConnected.value: " + (it.getDnsInfo() as k1_2).value)
        }
    }
}
