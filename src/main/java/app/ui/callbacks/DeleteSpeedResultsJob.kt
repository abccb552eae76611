package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import database.AppDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import speedtest.model.TestResult

class DeleteSpeedResultsJob(
    val fragment: InternetSpeedResultFragment,
) {
    /**
     * Rows are deleted from a separate list built from the selection. Entries whose id is
     * null are skipped.
     */
    suspend fun execute() {
        val map = ArrayList<TestResult>()
        map.clear()
        map.addAll(fragment.appViewModel.internetSelected)
        for (result in map) {
            result.id?.toInt()?.let {
                val context = fragment.requireContext()
                AppDatabaseProvider.getDatabase(context).speedTestDao().deleteById(it)
            }
        }
        withContext(Dispatchers.Main) { fragment.clearResults() }
    }
}
