package app.ui.callbacks

import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A result with a null id skips the delete. The refresh always runs, on the main thread.
 */
suspend fun SingleVideoTestFragment.saveVideoResult() {
    // Delete the stored entity when the result has an id
    testResult.id?.let { id ->
        SpeedTestDB.getInstance(requireContext()).speedTestDao().deleteById(id)
    }
    withContext(Dispatchers.Main) {
        refreshAfterDelete()
    }
}
