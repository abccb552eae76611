package app.speedtest

import android.app.Application
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.work.b_2
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.WifiData

/**
 * ViewModel that reads details of the current WiFi connection.
 *
 * @property application The application context used to access system services
 */
class WifiScanViewModel(val application: Application) : ViewModel() {

    /**
     * Holds the current WiFi information, or null when the connected network
     * was not found in the scan results.
     */
    val wifiInfoLiveData = MutableLiveData<WifiData?>()

    /**
     * Reads the connected WiFi network from the current connection and scan results,
     * including:
     * - SSID
     * - Signal strength (RSSI)
     * - Signal quality
     * - IP address
     * - Link speed
     * - MAC address
     * - Frequency
     * - Channel information
     * - Security type
     * - Channel width
     *
     * The result is passed to [wifiInfoLiveData].
     *
     * Note: If no connection is active or if the connected network is not WiFi,
     * the LiveData will not be updated.
     */
    fun updateWifiInfo() {
        val context = application
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
        val activeNetworkInfo = (connectivityManager!!.activeNetworkInfo)

        // If there is no network, or the network is not WiFi (type 1), the LiveData keeps its
        // previous value.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
            val type = activeNetworkInfo.type
            val info = activeNetworkInfo.subtype
            if (type == 1) { // Wi-Fi
                val wifiManager =
                    context.getSystemService("wifi") as WifiManager
                val scanResults = wifiManager.scanResults
                val connectionInfo = wifiManager.connectionInfo
                val connectedBssid = wifiManager.connectionInfo.bssid

                // Matched by BSSID. If scanResults is empty or lacks the connected access point,
                // null is posted instead of data.
                val connectedScanResult = scanResults.firstOrNull { it.BSSID == connectedBssid }

                if (connectedScanResult != null) {
                    // 2.4 GHz channel number; any other frequency counts as channel 1
                    val channel = when (connectedScanResult.frequency) {
                        2417 -> 2
                        2422 -> 3
                        2427 -> 4
                        2432 -> 5
                        2437 -> 6
                        2442 -> 7
                        2447 -> 8
                        2452 -> 9
                        2457 -> 10
                        2462 -> 11
                        2467 -> 12
                        2472 -> 13
                        2477 -> 14
                        else -> 1
                    }
                    val isConnected = connectionInfo.bssid == connectedScanResult.BSSID
                    // The ranges share -40 and -80, and the first range wins. So -40 is good, -80
                    // is average, and -81 is low. Values above 0 or below -200 are unknown.
                    val signalQuality = when (connectedScanResult.level) {
                        in -40..0 -> context.applicationContext.getString(R.string.good)
                        in -80..-40 -> context.applicationContext.getString(R.string.average)
                        in -200..-80 -> context.applicationContext.getString(R.string.low)
                        else -> context.applicationContext.getString(R.string.unknown)
                    }

                    wifiInfoLiveData.setValue(
                        WifiData(
                            wifiName = connectionInfo.ssid,
                            wifiStrength = connectedScanResult.level,
                            wifiStrengthLabel = signalQuality,
                            wifiIpAddress = b_2.q(),
                            wifiLinkSpeed = connectionInfo.linkSpeed.toString(),
                            wifiMac = connectedScanResult.BSSID,
                            frequency = connectedScanResult.frequency,
                            wifiChannel = Pair(channel - 4, channel),
                            wifiSecurity = when {
                                // "WPA2" contains "WPA", so it must be tested first.
                                // "[WPA-PSK][WPA2-PSK]" gives "WPA2".
                                connectedScanResult.capabilities.contains("WPA2") -> "WPA2"
                                connectedScanResult.capabilities.contains("WPA") -> "WPA"
                                connectedScanResult.capabilities.contains("WEP") -> "WEP"
                                else -> "Unknown"
                            },
                            channelWidth = connectedScanResult.channelWidth
                        )
                    )

                } else {
                    wifiInfoLiveData.setValue(null)
                }
            }
        }
    }

    fun refresh() = updateWifiInfo()
}
