/*
 * Runtime-permission helpers: a combined check for nearby-Wi-Fi plus fine location, and a one-shot
 * multi-permission request made directly on an ActivityResultRegistry.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object Permissions {
    /** Nearby Wi-Fi devices (API 33+) and fine location are both granted. */
    fun checkPermissionForNearbyWifi(activity: Activity): Boolean =
        listOf(Manifest.permission.NEARBY_WIFI_DEVICES, Manifest.permission.ACCESS_FINE_LOCATION).all {
            // Both permissions must be granted; one denial makes the result false.
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }

    /** Requests [permissions] through [registry]; [onResult] gets true when all were granted. */
    fun requestPermission(registry: ActivityResultRegistry, permissions: Array<String>, onResult: (Boolean) -> Unit) {
        // Declared before registering so the result callback can reach the launcher and unregister
        // it.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // A registry entry is not tied to a lifecycle, so it is unregistered in its own callback;
        // the nanoTime key gives each request a distinct entry.
        launcher = registry.register("permissions_" + System.nanoTime(), ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // An empty result, as when the request is cancelled, counts as not granted.
            onResult(result.isNotEmpty() && result.values.all { it })
        }
        launcher.launch(permissions)
    }
}
