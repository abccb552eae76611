/*
 * Handles a choice in VideoSpeedResultFragment's dialog: 0 and 2 only dismiss it, 1 clears
 * isPending and starts a reset task, and any other value starts a result task; every branch
 * dismisses the dialog.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoResultActionListener(
    val fragment: VideoSpeedResultFragment,
    val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> fragment.dialog.dismiss()
            1 -> {
                fragment.viewModel.isPending = false
                // launch returns at once, so the dialog is dismissed without waiting for the task.
                CoroutineScope(kotlinx.coroutines.Dispatchers.IO + ScopeExceptionHandler(4)).launch(block = VideoResultResetTask(fragment))
                fragment.dialog.dismiss()
            }
            2 -> fragment.dialog.dismiss()
            else -> {
                CoroutineScope(kotlinx.coroutines.Dispatchers.IO + ScopeExceptionHandler(3)).launch(block = VideoResultTask(fragment))
                fragment.dialog.dismiss()
            }
        }
    }
}
