/*
 * Deletes the fragment's stored test result from the database if it has one, then runs
 * VideoResultUiTask on the main thread.
 */
package app.ui.callbacks

import database.AppDatabaseProvider
import com.gardevex.speedtestnew.ui.fragments.SingleVideoResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveVideoResultTask(private val fragment: SingleVideoResultFragment) {
    suspend fun run() {
        val result = fragment.testResult
        val id = result?.let {
            it.id
        }?.toInt()
        // A null result or id skips the delete, but the UI step still runs.
        id?.let {
            val context = fragment.requireContext()
            val speedTestDao = AppDatabaseProvider.getInstance(context).speedTestDao()
            speedTestDao.deleteById(it)
        }
        // Continue on the main thread once the database work is done
        withContext(Dispatchers.Main) {
            VideoResultUiTask(fragment).run()
        }
    }
}
