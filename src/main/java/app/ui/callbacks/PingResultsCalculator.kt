/*
 * This coroutine job re-runs the stored ping checks and records each row's progress in the
 * database as Waiting, then Calculating, then Calculated, saving the measured value at the end. It
 * first resets statuses, then calls the fragment's pingAllHosts, then pings each entry of
 * pingResults in order. Finally it switches to the main dispatcher to run the refresh task. The
 * database calls run on whichever dispatcher launched this block.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.PingFragment
import database.AppDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingResultsCalculator(
    private val fragment: PingFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val count = AppDatabaseProvider
            .get(fragment.requireContext())
            .pingDao()
            .count()

        // Marks every entry from 0 up to and including count as waiting
        for (i in 0..count) {

            AppDatabaseProvider
                .get(fragment.requireContext())
                .pingDao()
                .updateStatus(i, "Waiting")

        }

        fragment.pingAllHosts()

        for (i in fragment.pingResults.indices) {

            val id = fragment.pingResults[i].id

            // Entries without an id are still pinged but write nothing to the database.
            if (id != null) {

                AppDatabaseProvider
                    .get(fragment.requireContext())
                    .pingDao()
                    .updateStatus(
                        id = id.toInt(),
                        status = "Calculating"
                    )

            }

            val result = fragment.pingHost(
                fragment.pingResults[i].serverAddress
            )

            if (id != null) {

                val dao = AppDatabaseProvider
                    .get(fragment.requireContext())
                    .pingDao()

                dao.updateStatus(
                    id = id.toInt(),
                    status = "Calculated"
                )

                dao.updateValue(
                    id = id.toInt(),
                    value = result
                )

            }

        }
        // The UI refresh runs on the main dispatcher only after every entry has been pinged and
        // stored.
        withContext(Dispatchers.Main, PingResultsRefreshTask(fragment))
    }
}
