/*
 * Callable with no arguments that empties one of two form inputs: caseIndex 0 clears the first,
 * any other value clears the second.
 */
package app.ui.callbacks

import app.databinding.SearchFormBinding

internal class PingInputClearer(
    private val binding: SearchFormBinding,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                binding.inputFirst.text.clear()
            }
            else -> {
                binding.inputSecond.text.clear()
            }
        }
    }
}
