/*
 * Deletes every selected video result from the database by id, then clears the fragment's results
 * on the main thread, even when nothing was selected.
 */
package app.ui.callbacks

import database.AppDatabaseProvider
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun videoSpeedResultDeleter(fragment: VideoSpeedResultFragment) {
    for (speedTestResult in fragment.appViewModel.videoSelected) {
        val id = speedTestResult.id
        // Results without an id are skipped.
        if (id != null) {
            val db = AppDatabaseProvider.getDatabase(fragment.requireContext())
            db.videoResultDao().deleteById(id.toInt())
        }
    }
    withContext(Dispatchers.Main) { fragment.clearResults() }
}
