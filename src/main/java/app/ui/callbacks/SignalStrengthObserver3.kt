package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import androidx.lifecycle.repeatOnLifecycle

/**
 * Each call starts WifiUserObserver for this fragment, tied to its view lifecycle, not the
 * fragment's.
 */
class SignalStrengthObserver3(private val fragment:SignalStrengthFragment) {
    suspend operator fun invoke() {
        // Runs the observer while the view lifecycle is at least CREATED
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            WifiUserObserver(fragment)(this)
        }
    }
}
