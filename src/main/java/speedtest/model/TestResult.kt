/*
 * A Serializable record of one speed test result, whose fields can all be changed except id.
 */
package speedtest.model

data class TestResult(

    val id: Int?,

    var type: Int,
    var downloadSpeed: Double,
    var downloadData: Int,
    var downloadSpeedList: String,
    var uploadSpeed: Double,
    var uploadData: Int,
    var uploadSpeedList: String,
    var ping: Double,
    var jitter: Double,
    var loss: String,
    var providerIp: String,
    var serverName: String,
    var serverCity: String,
    var providerName: String,
    var providerLatLng: String,
    var timestamp: Long
) : java.io.Serializable {
    /**
     * Both coordinates are reparsed from providerLatLng on every read. "12.5, 3.0" gives lat 12.5
     * and long 3.0, while a missing or non-numeric part gives null.
     */
    val lat: Double? get() = providerLatLng.split(",").getOrNull(0)?.trim()?.toDoubleOrNull()
    val long: Double? get() = providerLatLng.split(",").getOrNull(1)?.trim()?.toDoubleOrNull()
}
