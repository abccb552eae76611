/*
 * Stores one video result's load time, frame rate, buffering, quality and provider data; id may be
 * null.
 */
package speedtest.model

data class VideoResult(
    val id: Int?,
    var type: Int,
    var loadTime: Double,
    var fPs: Double,
    var buffering: String,
    var videoQuality: String,
    var providerName: String,
    var providerLatLng: String,
    var timestamp: Long
)
