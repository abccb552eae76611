/*
 * Hands a WifiInfo to the signal-strength result screen through a static field on
 * SignalStrengthResultFragment, then tries to replace the current screen with that result screen.
 * If the WifiInfo is not null, it then fills the text views in SignalStrengthFragment's binding.
 * These show the SSID, the signal percentage from the static signalStrength, link speed, RSSI, IP
 * address, the wlan0 MAC address, frequency, a channel worked out from the frequency, and a
 * colored strength label chosen by percentage band.
 */
package app.ui.callbacks

import android.net.wifi.WifiInfo
import android.text.format.Formatter
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.net.NetworkInterface
import java.util.Collections

class WifiInfoUpdate(
    private val wifiInfo: WifiInfo?,
    private val fragment: SignalStrengthFragment
) {

    fun update() {
        val wifiInfo = wifiInfo
        // The static field is set even when wifiInfo is null, so the result screen then reads
        // null.
        SignalStrengthResultFragment.wifiInfo = wifiInfo
        // Pops the current screen before navigating. Any exception from either call is ignored,
        // and the binding updates below still run.
        try {
            fragment.findNavController().popBackStack()
            fragment.findNavController().navigate(R.id.signalStrengthResultFragment)
        } catch (e: Exception) {
        }
        if (wifiInfo != null) {
            // The SSID comes wrapped in double quotes, and every quote is removed, so "\"Home\""
            // becomes Home.
            fragment.binding.ssidText.text = wifiInfo.ssid.replace("\"", "")
            fragment.binding.signalPercentText.text = "${SignalStrengthResultFragment.signalStrength}%"
            fragment.binding.linkSpeedText.text = "${wifiInfo.linkSpeed} Mbps"
            fragment.binding.rssiText.text = "${wifiInfo.rssi} dBm"
            // formatIpAddress reads the int in little-endian byte order, so 0x0101A8C0 prints as
            // 192.168.1.1.
            val ipAddress = Formatter.formatIpAddress(wifiInfo.ipAddress)
            fragment.binding.ipAddressText.text = ipAddress
            // The MAC is null when there is no wlan0 interface, when it has no hardware address,
            // or when enumerating interfaces throws. Each byte is formatted as two unsigned hex
            // digits plus a colon, so bytes 0x02, 0x1A and 0xAB give "02:1A:AB:" before the last
            // colon is trimmed.
            val macAddress = try {
                val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
                val wlan0 = interfaces.firstOrNull { it.name == "wlan0" }

                val mac = wlan0?.hardwareAddress
                mac?.let {
                    val sb = StringBuilder()
                    for (b in it) {
                        sb.append(String.format("%02X:", b))
                    }
                    // An empty address array gives "" rather than null, so the view shows empty
                    // text instead of not_available.
                    if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1)
                    sb.toString()
                }
            } catch (e: Exception) {
                null
            }

            if (macAddress == null) {
                fragment.binding.macAddressText.text = fragment.getString(R.string.not_available)
            } else {
                fragment.binding.macAddressText.text = macAddress
            }
            fragment.binding.frequencyText.text = "${wifiInfo.frequency} MHz"
            // On 2.4 GHz, 2437 gives (25)/5+1 = 6 and 2484 gives 72/5+1 = 15 by integer division.
            // On 5 GHz, 5180 gives 10/5+34 = 36. Any other frequency gives -1, which is shown as
            // is.
            fun frequencyToChannel(frequency: Int): Int {
                return when {
                    frequency in 2412..2484 ->
                        (frequency - 2412) / 5 + 1

                    frequency in 5170..5825 ->
                        (frequency - 5170) / 5 + 34

                    else -> -1
                }
            }
            val frequency = wifiInfo.frequency
            val channel = frequencyToChannel(frequency)
            fragment.binding.channelText.text = "$channel"
            val rssi = wifiInfo.rssi
            val signalPercentage = SignalStrengthResultFragment.signalStrength
            // The bands apply to the static percentage, not to the RSSI. For example, 80 is good
            // and green, 79 is normal and yellow, and 49, 101 or any negative value is weak and
            // red.
            when {
                signalPercentage in (80..100) -> {
                    fragment.binding.signalStatusText.text =
                        fragment.getString(R.string.signals_strength_is_good)
                    fragment.binding.signalStatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.greenPing
                        )
                    )
                }

                signalPercentage in (50..79) -> {
                    fragment.binding.signalStatusText.text =
                        fragment.getString(R.string.signals_strength_is_normal)
                    fragment.binding.signalStatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.yellowJilter
                        )
                    )
                }

                // Unknown strength is shown as weak as well
                else -> {
                    fragment.binding.signalStatusText.text =
                        fragment.getString(R.string.signal_strength_is_weak)
                    fragment.binding.signalStatusText.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.lossRed
                        )
                    )
                }
            }
        }
    }
}
