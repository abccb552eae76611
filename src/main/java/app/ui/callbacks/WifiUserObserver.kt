/*
 * Coroutine body that ignores its scope and observes the fragment's Wi-Fi signal LiveData, tied to
 * its view lifecycle, through a ConsumerObserver wrapping WifiUserChangeHandler.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import kotlinx.coroutines.CoroutineScope
import v3.ConsumerObserver

class WifiUserObserver(
        private val fragment: SignalStrengthFragment
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                fragment.wifiSignalRepository.liveData.observe(
                        fragment.viewLifecycleOwner,
                        ConsumerObserver(9, WifiUserChangeHandler(fragment, 1))
                )
        }
}
