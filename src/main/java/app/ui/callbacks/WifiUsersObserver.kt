/*
 * Follows the fragment's Wi-Fi signal live data for the life of its view and hands each value to
 * WifiUserChangeHandler with code 0.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment

class WifiUsersObserver(private val fragment: SignalStrengthFragment) {
    fun observe() {
        fragment.wifiSignalRepository.liveData.observe(fragment.viewLifecycleOwner, Observer { WifiUserChangeHandler(fragment, 0).invoke(it) })
    }
}
