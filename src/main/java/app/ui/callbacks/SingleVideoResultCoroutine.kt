/*
 * Wraps one upward navigation from the video result fragment in a suspend function; the navigateUp
 * call is not guarded, so any exception reaches the coroutine.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.SingleVideoResultFragment

// ============================================================
// SingleVideoResultFragment Callbacks
// ============================================================
class SingleVideoResultCoroutine(private val fragment: SingleVideoResultFragment) {

    suspend fun run() {
        fragment.findNavController().navigateUp()
    }
}
