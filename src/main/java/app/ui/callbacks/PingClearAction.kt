/*
 * Clears one search-form input when invoked: mode 0 clears the first input, any other mode the
 * second.
 */
package app.ui.callbacks

import app.databinding.SearchFormBinding

class PingClearAction(private val binding: SearchFormBinding, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> binding.inputFirst.text.clear()
            else -> binding.inputSecond.text.clear()
        }
    }
}
