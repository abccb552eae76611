package access

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

// Whether the Wi-Fi scan may run: it needs the fine location permission.
class PermissionState(val activity: Activity) {
    fun hasPermissions(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
