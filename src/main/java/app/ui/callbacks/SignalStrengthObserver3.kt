package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import extensions.ViewBindings

/**
 * Each call starts WifiUserObserver for this fragment, tied to its view lifecycle, not the
 * fragment's.
 */
class SignalStrengthObserver3(private val fragment:SignalStrengthFragment) {
    suspend operator fun invoke() {
        // Runs the observer while the view lifecycle is at least CREATED
        ViewBindings.launchOnLifecycle(fragment.viewLifecycleOwner, Lifecycle.State.CREATED) {
            WifiUserObserver(fragment)()
        }
    }
}
