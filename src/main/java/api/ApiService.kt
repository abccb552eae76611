package api

import com.gardevex.speedtestnew.model.NearbyHotspot
import ni.HotspotResponse

/** The hotspot API: the public hotspots within distance of a location. */
interface ApiService {
    suspend fun nearbyHotspots(lat: String, lng: String, timezone: String, distance: String): HotspotResponse<List<NearbyHotspot>>
}
