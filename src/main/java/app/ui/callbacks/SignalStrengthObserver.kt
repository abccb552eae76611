/*
 * Subscribes a WifiUserChangeHandler of kind 2, wrapped in ConsumerObserver, to the repository's
 * LiveData, bound to the fragment's view lifecycle.
 */
package app.ui.callbacks

import v3.ConsumerObserver
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment

class SignalStrengthObserver(private val fragment: SignalStrengthFragment) {
    fun observe() {
        // Skipped when the fragment is detached.
        if (fragment.activity != null) {
            val viewModel = fragment.wifiSignalRepository
            val liveData = viewModel.liveData
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            val handler = WifiUserChangeHandler(fragment, 2)
            liveData.observe(viewLifecycleOwner, ConsumerObserver(9, handler))
        }
    }
}
