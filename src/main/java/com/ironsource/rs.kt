// Stand-in for a shrunken name: the gauge value listener of SignalStrengthFragment (an app lambda), shows the value as a percent.
package com.ironsource

import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import com.sccomponents.gauges.library.ScGauge

class rs(private val owner: Any, private val kind: Int) : ScGauge.OnEventListener {
    override fun onValueChange(gauge: ScGauge, lowValue: Float, highValue: Float, isRunning: Boolean) {
        val fragment = owner as SignalStrengthFragment
        fragment.binding.txtStrengthpercent.text = "${highValue.toInt()}%"
        fragment.binding.indicator.rotation = highValue * 1.8f
    }
}
