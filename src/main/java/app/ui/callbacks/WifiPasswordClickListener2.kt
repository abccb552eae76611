/*
 * Handles clicks in the Wi-Fi password dialog, with the fragment's isScanning flag recording
 * whether the password is shown. Index 0 closes the dialog and resets both the button label and
 * the flag. Any other index acts as a two-step button: the first click reveals the password and
 * relabels the button, and later clicks copy the password to the clipboard.
 */
package app.ui.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ShowWifiPassDialogBinding

class WifiPasswordClickListener2(
    private val fragment: ShowWifiPasswordFragment,
    private val nativeAdBinding: ShowWifiPassDialogBinding,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.showWifiPassDialog.let {
                    it.dismiss()
                    (nativeAdBinding.btnShowPassword as TextView).text = fragment.getString(R.string.show_password_)
                    // Resetting isScanning makes the next opening of the dialog start again at the
                    // reveal step.
                    fragment.isScanning = false
                }
            }

            else -> {
                if (fragment.isScanning) {
                    // Copying needs a non-null password and a MainActivity host. The toast is
                    // shown whenever isScanning is true, regardless of those checks.
                    fragment.currentPassword?.let { password ->
                        fragment.activity?.let { activity ->
                            if (activity is MainActivity) {
                                val clipboard =
                                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("WiFi Password", password)
                                clipboard.setPrimaryClip(clip)
                            }
                        }
                    }
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.password_copied_to_clipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    (nativeAdBinding.showPassTv as TextView).text = fragment.currentPassword
                    (nativeAdBinding.btnShowPassword as TextView).text = fragment.getString(R.string.copy_password)
                    // Setting the flag after revealing sends the next click into the copy branch.
                    fragment.isScanning = true
                }
            }
        }
    }
}
