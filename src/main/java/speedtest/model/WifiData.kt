package speedtest.model

import kg.i_2

/**
 * Signal strength is held both as a number and as a label.
 */
data class WifiData(
    val wifiName: String,
    val wifiStrength: Int,
    val wifiStrengthLabel: String,
    val wifiIpAddress: String,
    val wifiLinkSpeed: String,
    val wifiMac: String,
    val frequency: Int,
    val wifiChannel: i_2,
    val wifiSecurity: String,
    val channelWidth: Int
)
