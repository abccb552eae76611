/*
 * Replaces the adapter's items with the view model's myList and redraws the list, then recomputes
 * the usage totals on the main dispatcher.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataUsageUpdater(private val fragment: DataUsageFragment) {

    suspend fun update() {
        // Clearing first makes each call a full replacement, so repeated updates never stack
        // duplicate rows.
        fragment.adapter.items.clear()
        fragment.adapter.items.addAll(fragment.appViewModel.myList)

        fragment.adapter.notifyDataSetChanged()

        withContext(Dispatchers.Main) {
            updateDataUsageTotals(fragment)
        }
    }

}
