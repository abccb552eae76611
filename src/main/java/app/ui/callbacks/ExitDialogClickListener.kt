/*
 * Handles clicks on the exit dialog's buttons, with the index fixed at construction choosing the
 * action. Index 3 posts a cancel analytic and closes the dialog. Indexes 0, 1 and 2 navigate to
 * the signal strength, ping and video test destinations. Any other index posts an exit analytic
 * and ends the app.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ExitDialogFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import androidx.navigation.fragment.findNavController
import kotlin.system.exitProcess

class ExitDialogClickListener(
    private val exitDialogFragment: ExitDialogFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val exitDialogFragment = this.exitDialogFragment

        when (index) {
            3 -> {
                // The analytic is posted only when the host is MainActivity; a null or different
                // activity goes straight to dismissing.
                exitDialogFragment.activity.let { exitCurrentActivity ->
                    if (exitCurrentActivity != null) {
                        if (exitCurrentActivity is MainActivity) {
                            exitCurrentActivity.postAnalytic("exit_dialog_cancel_button_clicked")
                        }
                    }
                }
                exitDialogFragment.dismiss()
            }

            1 -> {
                exitDialogFragment.findNavController().navigate(R.id.pingFragment)
                exitDialogFragment.dismiss()
            }

            0 -> {
                exitDialogFragment.findNavController().navigate(R.id.signalStrengthFragment)
                exitDialogFragment.dismiss()
            }

            2 -> {
                Log.i("NAVIGATION_TAG", "onViewCreated:GO TO VIDEO TEST FRAGMENT ")
                exitDialogFragment.findNavController().navigate(R.id.singleVideoTestFragment)
                exitDialogFragment.dismiss()
            }

            else -> {
                Log.i("EXIT_DIALOG_TAG", "showExitNativeAd: ")
                // finishAffinity closes this activity and those below it in the task, and
                // exitProcess(0) then ends the process. The dismiss call below is therefore
                // reached only when the activity is null.
                exitDialogFragment.activity.let { exitCurrentActivity ->
                    if (exitCurrentActivity != null) {
                        if (exitCurrentActivity is MainActivity) {
                            exitCurrentActivity.postAnalytic("exit_dialog_exit_button_clicked")
                        }
                        exitCurrentActivity.finishAffinity()
                        exitProcess(0)
                    }
                }
                exitDialogFragment.dismiss()
            }
        }
    }
}
