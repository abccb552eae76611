/*
 * An immutable set of Wi-Fi connection details. Strength is kept both as a number and as a label,
 * and wifiChannel is an untyped Pair.
 */
package speedtest.model


data class WifiData(
    val wifiName: String,
    val wifiStrength: Int,
    val wifiStrengthLabel: String,
    val wifiIpAddress: String,
    val wifiLinkSpeed: String,
    val wifiMac: String,
    val frequency: Int,
    val wifiChannel: Pair<*, *>,
    val wifiSecurity: String,
    val channelWidth: Int
)
