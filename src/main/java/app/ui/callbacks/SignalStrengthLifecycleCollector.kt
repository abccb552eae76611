/*
 * Runs signalStrengthObserver while the view lifecycle is at least CREATED, cancelling below that
 * and returning once destroyed.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment

suspend fun SignalStrengthFragment.collectSignalStrength() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        signalStrengthObserver()
    }
}
