/*
 * Dialog click listener that opens a system settings screen picked by mode: 0 shows this app's
 * details page, any other value the location source settings; the dialog and clicked button are
 * ignored.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class LocationSettingsClickListener(
        private val fragment: PermissionFragment,
        private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The app details screen takes a package: URI naming this app.
                val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
                intent.data = uri
                fragment.startActivity(intent)
                return
            }
            else -> {
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                return
            }
        }
    }
}
