/*
 * Animates the signal percentage upward on the main thread, then saves the Wi-Fi reading; it
 * returns at once if no percentage is set.
 */
package app.ui.callbacks

import android.net.wifi.WifiInfo
import android.util.Log
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun signalStrengthUpdater(wifiInfo: WifiInfo, fragment: SignalStrengthFragment) {
    val perOut = fragment.signalPercent ?: return
    val percentage_val = perOut.toDouble()
    Log.i("percentage_val_check", "Per Out: ${percentage_val}")

    // Shared mutable counter, so each UI update reads the current value; for 72.0 it shows 0
    // through 71, which is 72 updates 25 ms apart, about 1.8 s.
    val p = Ref.DoubleRef()
    while (p.element < percentage_val) {
        delay(25)
        withContext(Dispatchers.Main) { SignalStrengthUiUpdate(fragment, p) }
        p.element++
    }
    withContext(Dispatchers.Main) { SignalStrengthSaver(wifiInfo, fragment) }
}
