/*
 * Location helpers for the result map: checking location permission, reading the newest cached fix
 * of the enabled providers, and converting a Location to a maps LatLng. None of them requests a
 * new fix.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng

/** Location helpers of the result map. */
class MapsFragment {
    companion object {
        /** The newest last-known fix of any provider, or null without permission or fix. */
        fun getLastKnownLocation(context: Context): Location? {
            // Either fine or coarse permission is enough to continue; only when both are denied
            // does it return null.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) return null
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                // Only enabled providers are asked; mapNotNull drops those with no cached fix and
                // maxByOrNull keeps the newest, e.g. gps at time 1000 and network at 1500 gives
                // the network fix. No fixes gives null.
                manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            } catch (e: SecurityException) {
                null
            }
        }

        /** True when location permission is granted. */
        fun confirmLocationPermission(activity: Activity): Boolean =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Copies only latitude and longitude; accuracy, altitude and time are dropped.
 */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
