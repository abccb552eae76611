/*
 * Receives location updates for SettingFragment and only logs the last location's latitude and
 * longitude; nothing in the fragment is updated.
 */
package app.ui.callbacks

import android.location.Location
import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.gardevex.speedtestnew.ui.fragments.SettingFragment

class SettingLocationCallback(
    private val fragment: SettingFragment
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        updateUi(locationResult.lastLocation)
    }

    private fun updateUi(location: Location?) {
        // With a null location, the safe call yields null and toString gives the text "null", so
        // logging never throws.
        val latitude = location?.latitude.toString()
        val longitude = location?.longitude.toString()
        Log.d("LOCATION_TAG", "updateUi: Lat: $latitude- Lng: $longitude")
    }
}
