package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

internal suspend fun DataUsageFragment.refreshDataUsageChart() {
    binding.lineChart.run {
        e()
        // At most 20 x-axis units are shown at once.
        setVisibleXRangeMaximum(20f)
        i(data.g())
    }
    binding.lineChart.e()
}
