/*
 * Supplies a hotspot client that sends one HTTP GET per query on the IO dispatcher. It returns the
 * status code together with a parsed list. The client is built on the first access to service and
 * shared after that.
 */
package textio

import api.ApiService
import com.gardevex.speedtestnew.model.NearbyHotspot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ni.HotspotResponse
import org.json.JSONArray
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Provides the hotspot API client. Its address is the setting "hotspot.api" (a system property);
 * with none set, every request fails.
 */
object ApiModule {
    const val BASE_URL_SETTING = "hotspot.api"

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first callers still get one client.
     */
    val service: Lazy<ApiService> = lazy { HttpApiService() }

    private class HttpApiService : ApiService {
        override suspend fun nearbyHotspots(lat: String, lng: String, timezone: String, distance: String): HotspotResponse<List<NearbyHotspot>> =
            withContext(Dispatchers.IO) {
                // Read on every request, so a property set later takes effect; the exception
                // propagates out of withContext to the suspended caller.
                val base = System.getProperty(BASE_URL_SETTING) ?: throw IllegalStateException("No hotspot API address set")
                // Each value is form-encoded. For example, lat "1.5" and distance "10 km" give
                // "lat=1.5&…&distance=10+km".
                val query = listOf("lat" to lat, "lng" to lng, "timezone" to timezone, "distance" to distance)
                    .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
                val connection = URL("$base/hotspots?$query").openConnection() as HttpURLConnection
                try {
                    // Reading the response code sends the request; network failures surface here
                    // as IOException.
                    val code = connection.responseCode
                    // A non-2xx answer is read from the error stream, which may be null and then
                    // leaves the body null.
                    val text = (if (code in 200..299) connection.inputStream else connection.errorStream)
                        ?.bufferedReader()?.use { it.readText() }
                    // An error body is parsed the same way as a success body, so callers tell the
                    // two apart by rawResponse.isSuccessful.
                    HotspotResponse(HotspotResponse.RawResponse(code), text?.let { parse(it) })
                } finally {
                    // Runs in finally, so the connection is released even when reading or parsing
                    // throws.
                    connection.disconnect()
                }
            }

        /**
         * Any failure makes the whole result null rather than a shorter list: text that is not an
         * array, a non-object element, or a missing lat, lng or ssid.
         */
        private fun parse(text: String): List<NearbyHotspot>? = try {
            val array = JSONArray(text)
            (0 until array.length()).map { i ->
                val o = array.getJSONObject(i)
                // Absent optional fields take defaults: 1 for quality, id, is_public and
                // security_type, a single space for password, and null for last_connected and
                // updated when they are missing or JSON null.
                NearbyHotspot(
                    lat = o.getDouble("lat"),
                    lng = o.getDouble("lng"),
                    quality = o.optInt("quality", 1),
                    created = o.optString("created"),
                    distance = o.optString("distance"),
                    id = o.optInt("id", 1),
                    last_connected = if (o.isNull("last_connected")) null else o.optString("last_connected"),
                    password = o.optString("password", " "),
                    is_public = o.optInt("is_public", 1),
                    security_type = o.optInt("security_type", 1),
                    ssid = o.getString("ssid"),
                    updated = if (o.isNull("updated")) null else o.optString("updated"),
                )
            }
        } catch (e: Exception) {
            null
        }
    }
}
