/*
 * After a three-second suspending delay, shows the list row's cross button.
 */
package app.ui.callbacks

import android.view.View
import app.databinding.ListItemSmallBinding
import kotlinx.coroutines.delay

suspend fun crossButtonRevealCoroutine(binding: ListItemSmallBinding){
    delay(3000)
    binding.btnCross.visibility = View.VISIBLE
}
