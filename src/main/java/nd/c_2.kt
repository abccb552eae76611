package nd

import app.wifi.WifiBand
import wifiband.PriorityItem
import kotlin.math.roundToInt

/**
 * Labels the channel graph's axes: a frequency on X shows its channel when it lies within the
 * channel pair (blank outside it), a level on Y shows in whole dBm.
 */
class c_2(val band: WifiBand, val pair: Pair<*, *>) : f_2.LabelFormatter {
    override fun a(value: Double, isValueX: Boolean): String {
        if (!isValueX) return value.roundToInt().toString()
        val first = pair.first as PriorityItem
        val channel = first.channel + ((value - first.frequency) / 5).roundToInt()
        return if (channel in first.channel..(pair.second as PriorityItem).channel) channel.toString() else ""
    }
}
