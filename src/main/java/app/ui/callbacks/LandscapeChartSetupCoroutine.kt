/*
 * Redraws the landscape line chart, caps the visible x range at 20 units, then scrolls to x equal
 * to the entry count.
 */
package app.ui.callbacks

import com.github.mikephil.charting.charts.LineChart
import com.gardevex.speedtestnew.ui.fragments.LandScapeGraphFragment

suspend fun setupLandscapeChart(fragment: LandScapeGraphFragment) {
    fragment.binding.run {
        val chart = lineChart as LineChart

        chart.notifyDataSetChanged()
        chart.setVisibleXRangeMaximum(20f)
        chart.moveViewToX(chart.data.entryCount.toFloat())
    }
}
