/*
 * Deletes from the database every history item the results fragment's adapter currently holds,
 * then clears the fragment's results on the main thread; the class is itself a suspend function
 * over a coroutine scope.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteResultsCoroutine(
    val fragment: InternetSpeedResultFragment
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        
        fragment.adapter.items.forEach { hEntity ->

            hEntity.id?.let {
                val context = fragment.requireContext()
                SpeedTestDB.getInstance(context).speedTestDao().deleteById(it.toInt())
            }
        }
        
        // Update UI on main thread
        withContext(Dispatchers.Main) {
            fragment.clearResults()
        }
    }
}
