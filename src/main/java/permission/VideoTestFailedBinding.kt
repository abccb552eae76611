package permission

import access.PermissionState
import android.app.Activity

// MainActivity's permission service; state answers whether the scan permissions are held.
class VideoTestFailedBinding(activity: Activity) {
    val state = PermissionState(activity)
}
