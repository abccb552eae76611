/*
 * Fills the network-details views of MyHomeDetailsFragment from one WifiData value, acting as an
 * observer function that takes an untyped argument.
 */
package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.fragments.MyHomeDetailsFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.WifiData

/**
 * Shows the connected network's details on [MyHomeDetailsFragment], or its not-connected state
 * when no network was found.
 */
class MyHomeDetailsObserver(private val fragment: MyHomeDetailsFragment) : (Any?) -> Unit {
    override fun invoke(rawArg: Any?) {
        // The unchecked cast accepts null, while a non-null value of another type throws
        // ClassCastException.
        val wifiData = rawArg as WifiData?
        val binding = fragment.binding
        if (wifiData != null) {
            binding.netName.visibility = View.VISIBLE
            binding.netName.text = wifiData.wifiName
            binding.netStatus.text = fragment.getString(R.string.connected)
            binding.netStatus.setBackgroundResource(R.drawable.ic_connected)
            // Units are appended as text: a wifiStrength of -55 shows as "-55 dbm", and a
            // frequency of 2437 shows as "2437 MHz".
            binding.netStrength.text = "${wifiData.wifiStrength} dbm"
            binding.netSecurity.text = wifiData.wifiSecurity
            binding.netChannel.text = wifiData.wifiChannel.toString()
            binding.networkName.text = wifiData.wifiName
            binding.signalStrength.text = wifiData.wifiStrengthLabel
            binding.frequency.text = "${wifiData.frequency} MHz"
            binding.ipAddress.text = wifiData.wifiIpAddress
            binding.macAddress.text = wifiData.wifiMac
            binding.linkSpeed.text = "${wifiData.wifiLinkSpeed} Mbps"
        } else {
            // Only the name, the status text and the status badge change here; the detail fields
            // keep whatever the last connected value wrote.
            binding.netName.visibility = View.GONE
            binding.netStatus.text = fragment.getString(R.string.not_connected)
            binding.netStatus.setBackgroundResource(R.drawable.ic_not_connected)
        }
    }
}
