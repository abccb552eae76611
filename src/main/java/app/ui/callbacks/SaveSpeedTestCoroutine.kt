package app.ui.callbacks

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import database.AppDatabaseProvider

/**
 * Gets the video test result from appViewModel and saves it to the Room DB within a transaction.
 */
suspend fun saveSpeedTestCoroutine(videoFragment: VideoTestFragment) {
    val context = videoFragment.requireContext()
    val dao = AppDatabaseProvider.getInstance(context).dao()
    // videoResult must be set before this runs, or the !! throws.
    val videoResult = videoFragment.appViewModel.videoResult.value!!
    val database = dao.database as RoomDatabase
    // This transaction is blocking, so Room rejects calls made inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
        (dao.insertionAdapter as EntityInsertionAdapter<Any>).insert(videoResult)
        database.setTransactionSuccessful()
    } finally {
        // endTransaction always runs. Without setTransactionSuccessful the insert is rolled back.
        database.endTransaction()
    }
}
