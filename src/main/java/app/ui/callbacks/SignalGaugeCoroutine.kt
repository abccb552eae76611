package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import kotlinx.coroutines.CoroutineScope

class SignalGaugeCoroutine(
    val fragment: SignalStrengthFragment,
    val speedRef: kotlin.jvm.internal.Ref.DoubleRef,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // speedRef.element is read when the coroutine runs, not when it is created.
        fragment.binding.gauge.setHighValue(speedRef.element.toFloat())
    }
}
