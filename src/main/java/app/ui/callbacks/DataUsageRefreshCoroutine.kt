/*
 * Switches a data-usage screen from loading to content by turning on the swipe-refresh spinner,
 * showing the refresh layout and content, and hiding the progress view.
 */
package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

class DataUsageRefreshCoroutine(
    private val fragment: DataUsageFragment
) {
    operator fun invoke() {
        val binding = fragment.binding

        // Show the refresh indicator
        binding.swipeRefresh.isRefreshing = true

        // Switch visibility from progress to content
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.content.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
    }
}
