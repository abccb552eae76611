/*
 * Handles the result dialog's buttons by actionId. Ids 0 and 2 only close the dialog, and 1 starts
 * DeleteSpeedResultsJob on IO. Any other id clears appViewModel.isLoading and starts
 * DeleteResultsCoroutine on IO.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InternetSpeedResultActionHandler(
    private val fragment: InternetSpeedResultFragment,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                fragment.dialog.dismiss()
            }

            1 -> {
                // The deletion runs in the background, so the dialog closes right after the launch
                // without waiting for it to finish.
                CoroutineScope(Dispatchers.IO).launch { DeleteSpeedResultsJob(fragment).execute() }
                fragment.dialog.dismiss()
            }

            2 -> {
                fragment.dialog.dismiss()
            }

            else -> {
                fragment.appViewModel.isLoading = false
                CoroutineScope(Dispatchers.IO).launch(block = DeleteResultsCoroutine(fragment))
                fragment.dialog.dismiss()
            }
        }
    }
}
