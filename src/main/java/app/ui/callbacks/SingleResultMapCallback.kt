/*
 * When the map is ready, adds one marker titled "User Location", with the marker_ic icon, at the
 * location stored on the result fragment.
 */
package app.ui.callbacks

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class SingleResultMapCallback(
    private val fragment: SingleResultFragment,
) : OnMapReadyCallback {

    /**
     * fragment.latLng is read when the map becomes ready, so it must be set by then.
     */
    override fun onMapReady(map: GoogleMap) {
        // The Marker returned by addMarker is not kept, so this callback cannot later move or
        // remove the marker.
        map.addMarker(
            MarkerOptions().apply {
                title("User Location")
                icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ic))
                position(fragment.latLng)

            }
        )
    }
}
