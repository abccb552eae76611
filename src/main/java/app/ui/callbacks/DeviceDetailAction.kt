/*
 * Turns one of four device-detail screen actions into a no-argument function, chosen on each
 * invoke by the kind given at construction: going back, opening a rename dialog for the selected
 * device, opening the ping screen, or asking for fine location permission. The rename path reads
 * the shared DeviceDetailFragment.selectedDevice and stores its dialog in the fragment's
 * renameDialog field. The fragment must be attached when invoke runs, because requireContext
 * throws otherwise.
 */
package app.ui.callbacks

import android.Manifest
import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.permission.ViewBindings
import app.permission.dialog.PermissionDialogConfig
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

// ============================================================
// DeviceDetailFragment actions
// ============================================================
class DeviceDetailAction(private val fragment: DeviceDetailFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> { // Navigate Up (back)
                try {
                    // Navigation errors, such as the fragment having no controller, are swallowed,
                    // so the tap does nothing.
                    fragment.findNavController().navigateUp()
                } catch (_: Exception) {
                }
            }

            1 -> { // Open Rename Wifi Dialog
                // ssid is never null, since a missing name becomes an empty string, so whether the
                // dialog opens depends only on selectedDevice being non-null.
                val ssid: String? = if (DeviceDetailFragment.selectedDevice?.devicename != null) DeviceDetailFragment.selectedDevice?.devicename else ""
                ssid?.let {
                    val device = DeviceDetailFragment.selectedDevice
                    device?.let { d ->
                        val context = fragment.requireContext()
                        val callback = DeviceRenameCallback(d, fragment)
                        val view = LayoutInflater.from(context).inflate(R.layout.dialog_rename_wifi_name, null)
                        // Each invoke inflates a fresh view and replaces fragment.renameDialog
                        // with a new dialog, which is configured below before show.
                        fragment.renameDialog = AlertDialog.Builder(context).setView(view).create()
                        fragment.renameDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                        fragment.renameDialog.setCancelable(true)
                        fragment.renameDialog.window?.setLayout(-1, -1)
                        fragment.renameDialog.window?.setGravity(17)
                        val cancel = view.findViewById<TextView>(R.id.btn_cancel)
                        val rename = view.findViewById<TextView>(R.id.btn_rename)
                        val newName = view.findViewById<EditText>(R.id.et_rename)
                        val clearText = view.findViewById<ImageView>(R.id.edit_name_cross)
                        // The watcher is attached before setText, so it also sees the prefilled
                        // name.
                        newName.addTextChangedListener(ClearButtonVisibilityWatcher(clearText, 0))
                        // For example, a device named Office opens with Office in the field,
                        // selected on focus so that typing replaces it whole.
                        newName.setText(it)
                        newName.setSelectAllOnFocus(true)
                        // Save and cancel share the one callback built above, and all three
                        // actions are attached before the dialog is shown.
                        androidx.work.b_2.F(rename, DialogSaveAction(newName, callback, fragment, 0))
                        androidx.work.b_2.F(cancel, DialogActionCallback(0, callback, fragment))
                        androidx.work.b_2.F(clearText, ClearTextAction(newName, 0))
                        fragment.renameDialog.show()
                    }
                }
            }

            2 -> { // Navigate to ping fragment
                val activity = fragment.activity
                // With no activity, or one that is not a MainActivity, nothing happens, not even
                // the toast.
                if (activity is MainActivity) {
                    if (activity.isNetworkConnected()) {
                        try {
                            fragment.findNavController().navigate(R.id.pingFragment, null)
                        } catch (_: Exception) {
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.please_check_your_internet), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> { // Request Location Permission
                // Reached for every kind other than 0, 1 and 2; the result goes to a
                // LocationCheckHandler built for this fragment.
                ViewBindings.requestPermissionsWithRationale(
                    fragment.requireContext(),
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    "Speed Test requires permission to scan wifi",
                    PermissionDialogConfig().apply {
                        title = "Location Permission"
                        positiveButton = "Settings"
                    },
                    LocationCheckHandler(fragment, 0)
                )
            }
        }
    }
}
