package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the Wi-Fi connection for the meter.
 */
fun SignalStrengthFragment.signalStrengthObserver() {
    SignalStrengthObserver(this).observe()
}

/**
 * Starts the meter once the screen is shown after the ad.
 */
class SignalStrengthStartTask(private val fragment: SignalStrengthFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectSignalStrength()
    }
}

/**
 * Starts the meter again after the ad closed.
 */
class SignalStrengthRefreshTask(private val fragment: SignalStrengthFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectSignalStrength()
    }
}
