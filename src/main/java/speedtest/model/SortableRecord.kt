package speedtest.model

/**
 * One access point from a Wi-Fi scan, as the Wi-Fi list shows it; lists sort it by [level].
 */
data class SortableRecord(
    val ssid: String,
    val bssid: String,
    val level: Int,
    val capabilities: String,
    val channels: Pair<Int, Int>,
    val channelWidth: Int,
    val frequency: Int,
    val isConnected: Boolean
) {
    val sortKey: Int
        get() = level
}
