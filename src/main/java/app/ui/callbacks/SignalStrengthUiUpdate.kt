package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import kotlin.jvm.internal.Ref

/**
 * One animation step of the meter: the gauge shows the current step value.
 */
@Suppress("FunctionName")
fun SignalStrengthUiUpdate(fragment: SignalStrengthFragment, p: Ref.DoubleRef) {
    fragment.binding.gauge.highValue = p.element.toFloat()
}

/**
 * After the animation: hands the percentage to the result screen and shows the Wi-Fi details.
 */
@Suppress("FunctionName")
fun SignalStrengthSaver(wifiInfo: android.net.wifi.WifiInfo, fragment: SignalStrengthFragment) {
    SignalStrengthResultFragment.signalStrength = fragment.signalPercent?.toInt()
    WifiInfoUpdate(wifiInfo, fragment).update()
}
