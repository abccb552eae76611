/*
 * Handles the password generator's buttons by reading or changing the fragment's binding. The
 * length buttons move the seekbar progress by one within its bounds and show a toast at a bound.
 * The copy button puts the generated password text on the system clipboard. Every branch except
 * back does its work only when the fragment is attached to a MainActivity; back calls navigateUp
 * without that check.
 */
package app.ui.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.WifiPasswordGeneratorFragment

// kind picks the button: 0 back, 1 longer password, 2 shorter password, anything else copies it.
class WifiPasswordClickHandler(
    private val fragment: WifiPasswordGeneratorFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> {
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val lengthStr = fragment.binding.seekbar.progress.toString()
                    // Incrementing only from 14 or below caps the length at 15, e.g. 14 becomes 15 and 15 shows the
                    // toast.
                    if (lengthStr.toInt() <= 14) {
                        val length = fragment.binding.seekbar.progress + 1
                        fragment.binding.seekbar.progress = length
                    } else {
                        // Duration 0 equals Toast.LENGTH_SHORT, as in the other toasts here.
                        Toast.makeText(activity, "Maximum length is 15", 0).show()
                    }
                }
            }
            2 -> {
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    val lengthStr = fragment.binding.seekbar.progress.toString()
                    // Decrementing only from 9 or above keeps the floor at 8; for example, 9
                    // becomes 8 and 8 shows the toast.
                    if (lengthStr.toInt() >= 9) {
                        val length = fragment.binding.seekbar.progress - 1
                        fragment.binding.seekbar.progress = length
                    } else {
                        Toast.makeText(activity, "Minimum length is 8", 0).show()
                    }
                }
            }
            else -> {
                val password = fragment.binding.generatedPassword.text.toString()
                val activity = fragment.activity
                if (activity != null && activity is MainActivity) {
                    // The "clipboard" string is the value of Context.CLIPBOARD_SERVICE.
                    val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                    // The clip carries the label "password" and the password as plain text,
                    // replacing whatever clip was there before.
                    clipboard.setPrimaryClip(ClipData.newPlainText("password", password))
                    Toast.makeText(activity, "Password copied to clipboard!", 0).show()
                }
            }
        }
    }
}
