/*
 * Deletes from the video result table each entry in the shared defaultConfig result list that has
 * a non-null id, using the id converted to Int; the list itself is left unchanged.
 */
package app.ui.callbacks

import database.AppDatabaseProvider
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment

suspend fun VideoSpeedResultFragment.clearVideoResultsJob() {
    val iterator = VideoSpeedResultFragment.defaultConfig.resultList().iterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        val itemId = item.id
        if (itemId != null) {
            val id = itemId.toInt()
            val dao = AppDatabaseProvider.getDatabase(requireContext()).videoResultDao()
            dao.deleteById(id)
        }
    }
}
