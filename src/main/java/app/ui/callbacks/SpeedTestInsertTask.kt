/*
 * Coroutine body that saves the current speed test result. When
 * SingleResultFragment.shouldNavigateBack is true, it inserts the view model's testResult through
 * the DAO inside a database transaction and posts the new row id to latestResult. Otherwise it
 * only sets that flag to true, so the next call will insert.
 */
package app.ui.callbacks

import android.util.Log
import app.devices.db.SpeedTestDao
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import kotlinx.coroutines.CoroutineScope
import speedtest.model.TestResult

class SpeedTestInsertTask(
        private val fragment: SpeedTestFragment
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                Log.i("insert", "database insert: called ")
                if (SingleResultFragment.shouldNavigateBack) {
                        val context = fragment.requireContext()
                        val speedTestDao: SpeedTestDao = SpeedTestDB.getInstance(context).speedTestDao()
                        // The cast throws if testResult holds null, before any transaction is
                        // opened.
                        val insertTestResult = fragment.appViewModel.testResult.value as TestResult
                        // Insert the current result inside a database transaction
                        val database = speedTestDao.database
                        database.assertNotSuspendingTransaction()
                        database.beginTransaction()
                        try {
                                // postValue can be called from any thread; the Long row id
                                // returned by the insert is narrowed with toInt().
                                fragment.appViewModel.latestResult.postValue(speedTestDao.insertionAdapter.insertAndReturnId(insertTestResult).toInt())
                                database.setTransactionSuccessful()
                        } finally {
                                // endTransaction rolls back unless setTransactionSuccessful was
                                // reached, so a failed insert leaves no row.
                                database.endTransaction()
                        }
                } else {
                        SingleResultFragment.shouldNavigateBack = true
                }
        }
}
