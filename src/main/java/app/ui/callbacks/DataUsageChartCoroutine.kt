/*
 * Tells the usage chart its data changed, shows at most 20 x-units, and scrolls toward x equal to
 * the entry count.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

internal suspend fun DataUsageFragment.refreshDataUsageChart() {
    binding.graphLayout.run {
        notifyDataSetChanged()
        setVisibleXRangeMaximum(20f)
        moveViewToX(data.entryCount.toFloat())
    }
    binding.graphLayout.notifyDataSetChanged()
}
