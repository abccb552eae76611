package probe

/**
 * One network from a Wi-Fi scan, as the analyzer tab lists it and its details dialog shows it.
 */
data class ProbeResult(
    val ssid: String,
    val bssid: String,
    val level: Int,
    val frequency: Int,
    val channel: Int,
    val capabilities: String,
)
