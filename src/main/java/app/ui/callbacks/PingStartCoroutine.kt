/*
 * Wraps pingSaveCoroutine for PingFragment and its search-form binding as a suspend block to be
 * launched in a coroutine scope.
 */
package app.ui.callbacks

import app.databinding.SearchFormBinding
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import kotlinx.coroutines.CoroutineScope

fun PingStartCoroutine(fragment: PingFragment, binding: SearchFormBinding, completion: Any?): suspend CoroutineScope.() -> Unit =
    { pingSaveCoroutine(fragment, binding) }
