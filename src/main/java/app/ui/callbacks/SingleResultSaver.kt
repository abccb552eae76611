/*
 * This coroutine job deletes the speed-test result currently shown from the database by its id. It
 * then switches to the main dispatcher to run the fragment's refresh task. A result without an id
 * skips the delete but still refreshes; a null testResult throws.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import database.AppDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleResultSaver(
    private val fragment: SingleResultFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        if (fragment.testResult!!.id != null) {

            AppDatabaseProvider
                .get(fragment.requireContext())
                .speedTestDao()
                .deleteById(
                    fragment.testResult!!.id!!.toInt()
                )

        }

        // SingleResultRefreshTask is cast to the receiver-style block that withContext expects.
        withContext(Dispatchers.Main, SingleResultRefreshTask(fragment, null) as suspend CoroutineScope.() -> Any?)

    }
}
