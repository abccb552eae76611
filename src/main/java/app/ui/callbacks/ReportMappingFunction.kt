/*
 * Implements one function object whose invoke casts its argument to the type the chosen kind
 * expects and returns that branch's value. Kinds 0 and 1 pass a header list and then one row list
 * per cached result to obj.a. They read those results from the internet and video result caches,
 * which are held as static values on their fragments. Kinds 2 to 4 change a ConfigBuilder in place
 * and return Unit. The other kinds return a string, a Security or null, the result of x, or true.
 * An argument of the wrong type for the kind throws ClassCastException.
 */
package app.ui.callbacks

import android.graphics.Point
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import options.ConfigBuilder
import speedtest.model.TestResult
import speedtest.model.VideoResult
import app.wifi.WifiBand
import wifimodel.MacPort
import wifimodel.ProbeResult
import wifimodel.Security
import wifimodel.SignalStrength

// kind picks the mapping: 0 and 1 write the result rows, 2 to 4 adjust a config builder,
// 5 to 8 map scan values, 9 to 11 build filters, anything else accepts every result.
class ReportMappingFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            (obj as s7.a_2).a(
                arrayListOf(
                    "no", "type", "Down Speed", "Upload Speed", "Download Data", "Upload Data",
                    "Ping", "Jitter", "Loss", "Provider IP", "Server Name", "Server City",
                    "Provider Name", "Provider Location", "Timestamp",
                ),
            )
            // The row index starts at 0, so the first result's "no" column is 0, the second's is
            // 1, and so on.
            val results = InternetSpeedResultFragment.resultCacheHolder.value
            // Both branches run the same loop. With an empty cache the else loop runs zero times,
            // so only the header row is written.
            if (!results.isEmpty()) {
                var i = 0
                for (item in results) {
                    val index = i++
                    val r = item as TestResult
                    // Values follow the 15 header columns in the same order, so reordering or
                    // adding a field in one list requires the same change in the other.
                    val row = arrayListOf<Any>(
                        index, r.type, r.downloadSpeed, r.uploadSpeed, r.downloadData, r.uploadData,
                        r.ping, r.jitter, r.loss, r.providerIp, r.serverName, r.serverCity,
                        r.providerName, r.providerLatLng, r.timestamp,
                    )
                    obj.a(row)
                }
            } else {
                var i = 0
                for (item in results) {
                    val index = i++
                    val r = item as TestResult
                    val row = arrayListOf<Any>(
                        index, r.type, r.downloadSpeed, r.uploadSpeed, r.downloadData, r.uploadData,
                        r.ping, r.jitter, r.loss, r.providerIp, r.serverName, r.serverCity,
                        r.providerName, r.providerLatLng, r.timestamp,
                    )
                    obj.a(row)
                }
            }
        }
        1 -> {
            (obj as s7.a_2).a(
                arrayListOf(
                    "no", "type", "Video Quality", "Load Time", "Buffering",
                    "Provider Name", "Provider Location", "Timestamp",
                ),
            )
            // Uses a header matching the video rows, which come from the video result cache.
            val results = VideoSpeedResultFragment.defaultConfig.value
            // As with kind 0, an empty video cache leaves only the eight-column header written.
            if (!results.isEmpty()) {
                var i = 0
                for (item in results) {
                    val index = i++
                    val r = item as VideoResult
                    // Each row lines up with the eight header columns, from the index through the
                    // timestamp.
                    val row = arrayListOf<Any>(
                        index, r.type, r.videoQuality, r.loadTime, r.buffering,
                        r.providerName, r.providerLatLng, r.timestamp,
                    )
                    obj.a(row)
                }
            } else {
                var i = 0
                for (item in results) {
                    val index = i++
                    val r = item as VideoResult
                    val row = arrayListOf<Any>(
                        index, r.type, r.videoQuality, r.loadTime, r.buffering,
                        r.providerName, r.providerLatLng, r.timestamp,
                    )
                    obj.a(row)
                }
            }
        }
        2 -> {
            (obj as ConfigBuilder).enabled = false
        }
        3 -> {
            val builder = obj as ConfigBuilder
            builder.enabled = true
            // Besides enabling the builder, kind 3 resets the config's origin to the point (0, 0).
            builder.config.origin = Point(0, 0)
        }
        4 -> {
            val builder = obj as ConfigBuilder
            builder.enabled = true
            builder.config.mode = 1
        }
        // Returns the endpoint's port as text; for example, port 8080 becomes "8080".
        5 -> (obj as ProbeResult).endpoint.port.toString()
        6 -> (obj as ProbeResult).info.label
        7 -> {
            val result = obj as ProbeResult
            val info = result.info
            // a full 17-character MAC drops its first two and its last character
            val macPort = if (17 == info.mac.length) {
                MacPort(info.mac.substring(2, 16), result.endpoint.port)
            } else {
                MacPort(info.mac, result.endpoint.port)
            }
            // For mac "AA:BB:CC:DD:EE:FF" and port 80 this yields ":BB:CC:DD:EE:F-80". A MAC of
            // any other length is used whole, so "AB" and 80 give "AB-80".
            macPort.mac + "-" + macPort.port
        }
        8 -> {
            // Matches the string against constant names first; valueOf throws
            // IllegalArgumentException on a miss. Next it checks each constant's value field, and
            // if neither matches it returns null.
            val str = obj as String
            try {
                Security.valueOf(str)
            } catch (e: IllegalArgumentException) {
                Security.values().firstOrNull { it.value == str }
            }
        }
        // Kinds 9 to 11 each cast obj to their own type and return what x gives for it together
        // with a distinct int.
        9 -> com.ironsource.sdk.controller.x(obj as WifiBand, 11)
        10 -> com.ironsource.sdk.controller.x(obj as SignalStrength, 12)
        11 -> com.ironsource.sdk.controller.x(obj as Security, 13)
        else -> {
            // The cast still throws for anything that is not a ProbeResult, even though a passing
            // argument always yields true.
            obj as ProbeResult
            true
        }
    }
}
