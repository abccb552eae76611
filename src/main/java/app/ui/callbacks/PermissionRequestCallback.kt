package app.ui.callbacks

import handlers.AdController

/**
 * Result of a PermissionFragment permission request: the callback runs once the permission is
 * granted. kind 0 is the camera request, 1 the location request.
 */
class PermissionRequestCallback(
    private val callback: () -> Unit,
    val kind: Int
) : AdController() {
    override fun onGranted() {
        callback()
    }
}
