/*
 * Forwards nearby-hotspot queries to the injected ApiService unchanged, suspending until the
 * service answers.
 */
package remote

import api.ApiService
import com.gardevex.speedtestnew.model.NearbyHotspot
import ni.HotspotResponse

class ApiRepository(private val service: ApiService) {

    suspend fun fetch(lat: String, lng: String, timezone: String, distance: String): HotspotResponse<List<NearbyHotspot>> =
        service.nearbyHotspots(lat, lng, timezone, distance)
}
