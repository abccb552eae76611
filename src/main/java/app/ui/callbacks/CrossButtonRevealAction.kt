/*
 * Waits three seconds, then makes the item binding's close button visible; run has to be called
 * from a coroutine.
 */
package app.ui.callbacks

import android.view.View
import databinding.WeeklyListItemBinding
import kotlinx.coroutines.delay

class CrossButtonRevealAction(private val binding: WeeklyListItemBinding) {
    suspend fun run() {
        delay(3000)
        binding.btnCross.visibility = View.VISIBLE
    }
}
