/*
 * This coroutine callback makes a list item's cross button visible after three seconds. If the
 * coroutine is cancelled during the delay, the button keeps its previous visibility.
 */
package app.ui.callbacks

import android.view.View
import app.databinding.ListItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCrossButtonShower(
    private val binding: ListItemBinding,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        delay(3000)

        binding.btnCross.visibility = View.VISIBLE

    }
}
