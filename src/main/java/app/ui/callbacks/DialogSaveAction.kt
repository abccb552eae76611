/*
 * Runs the save step of three dialogs, with arg4 choosing the case and the other arguments cast to
 * the types that case expects, so a mismatched argument throws ClassCastException at the cast.
 * Case 0, and any value other than 0 or 1, checks a rename field, passes true and the trimmed name
 * to the onSave callback, then dismisses the fragment's renameDialog. Case 1 checks a two-field
 * ping form and hands the save to a background coroutine.
 */
package app.ui.callbacks

import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import app.databinding.SearchFormBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import speedtest.model.PingServer

class DialogSaveAction(
    val arg1: Any,
    val arg2: Any,
    val arg3: Fragment,
    val arg4: Int,
) : Function0<Unit> {

    override fun invoke() {
        when(arg4) {
            0 -> {
                val editText = arg1 as EditText
                val onSave = arg2 as (Boolean, String) -> Unit
                val fragment = arg3 as DeviceDetailFragment

                // The check runs on trimmed text, so "  ab " becomes "ab" with length 2 and shows
                // the error; the dialog stays open until 3 or more characters remain.
                if (editText.text.trim().length > 2) {
                    onSave(true, editText.text.trim().toString())
                    fragment.renameDialog.dismiss()
                } else {
                    editText.error = fragment.getString(R.string.name_length_should_be_minimum_3_characters)
                }

            }
            1 -> {
                val binding = arg1 as SearchFormBinding
                val selectedPingServer = arg2 as PingServer
                val fragment = arg3 as PingFragment
                // Emptiness is tested on the raw text, so a field holding only spaces passes.
                if (binding.inputFirst.text.isNotEmpty() &&  binding.inputSecond.text.isNotEmpty()) {
                    // A match anywhere in the second field rejects it, e.g. serverAdr "x.com"
                    // blocks both "x.com" and "ping x.com".
                    if (!binding.inputSecond.text.toString().contains(selectedPingServer.serverAdr)) {
                        // The work runs on the IO dispatcher with PingExceptionHandler(fragment,
                        // 1) in its context, and the function returned by pingSaveCoroutine3 is
                        // invoked inside the launch.
                        CoroutineScope(Dispatchers.IO + PingExceptionHandler(fragment, 1)).launch {
                            pingSaveCoroutine3(fragment, binding, selectedPingServer)()
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.server_should_be_different),
                            Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.both_field_compulsory),
                        Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val editText = arg1 as EditText
                val onSave = arg2 as (Boolean, String) -> Unit
                val fragment = arg3 as WhoIsUsingMyWifiFragment

                if (editText.text.trim().length > 2) {
                    onSave(true, editText.text.trim().toString())
                    fragment.renameDialog.dismiss()
                } else {
                    editText.error = "Name length should be minimum 3 characters"
                }

            }
        }
    }
}
