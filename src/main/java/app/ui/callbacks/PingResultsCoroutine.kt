/*
 * Runs a ping pass over the hosts in the fragment's game adapter and records each step in the ping
 * table through the DAO. All stored statuses are first reset to "Waiting", and
 * `fragment.pingAllHosts()` is called. Then each adapter item is set to "Calculating", pinged by
 * its server address, and set to "Calculated" with its round-trip value. Finally
 * `requestReviewCoroutine` runs on the main dispatcher.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.PingFragment
import database.AppDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingResultsCoroutine(private val fragment: PingFragment) {
    suspend fun run() {
        val pingDao = AppDatabaseProvider.get(fragment.requireContext()).pingDao()
        val getTotalEntries = pingDao.count()
        // The range `0..getTotalEntries` is inclusive, so a count of 3 resets ids 0, 1, 2 and 3,
        // which is four `updateStatus` calls.
        for (index in 0..getTotalEntries) AppDatabaseProvider.get(fragment.requireContext())
            .pingDao().updateStatus(index, "Waiting")
        fragment.pingAllHosts()
        for (i in fragment.gameAdapter.items.indices) {
            val id = fragment.gameAdapter.items[i].id
            // Items with a null id are still pinged below, but no row is updated for them.
            id?.let {
                AppDatabaseProvider.get(fragment.requireContext()).pingDao().updateStatus(it, "Calculating")
            }
            val rttAvg = fragment.pingHost(fragment.gameAdapter.items[i].serverAdr)
            val currentId = fragment.gameAdapter.items[i].id
            if (currentId != null) {
                AppDatabaseProvider.get(fragment.requireContext()).pingDao()
                    .updateStatus(currentId, "Calculated")
                AppDatabaseProvider.get(fragment.requireContext()).pingDao()
                    .updateRtt(currentId, rttAvg)
            }
        }
        // Only this final step switches to `Dispatchers.Main`; the DAO calls above run on whatever
        // dispatcher the caller used.
        withContext(Dispatchers.Main) {
            requestReviewCoroutine(fragment)
        }
    }

}
