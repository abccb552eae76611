/*
 * Runs WifiUsersObserver's observe while the signal-strength fragment's view is at least CREATED,
 * cancelling it below that state and starting it again on return.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment

class SignalStrengthObserver2(private val f: SignalStrengthFragment) {
    suspend operator fun invoke() {
        f.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.CREATED
        ) { WifiUsersObserver(f).observe() }
    }
}
