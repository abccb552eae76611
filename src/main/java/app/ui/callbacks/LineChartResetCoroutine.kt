/*
 * Refreshes a line chart after new entries arrive and scrolls it toward the newest points.
 */
package app.ui.callbacks

import com.github.mikephil.charting.charts.LineChart
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment

class LineChartResetCoroutine(
    private val fragment: SingleResultFragment
) {
    operator fun invoke() {
        val binding = fragment.binding

        val lineChart = binding.chart as LineChart
        lineChart.notifyDataSetChanged()
        // Caps the viewport at 20 x-units, then moves its left edge to the entry count, which
        // pushes the view as far right as the chart allows.
        lineChart.setVisibleXRangeMaximum(20f)
        lineChart.moveViewToX(lineChart.data.entryCount.toFloat())
    }
}
