/*
 * Writes speed test results to a CSV file in the app's external Documents directory. It then hands
 * a share intent for that file to a copy task on the main dispatcher. The write completes before
 * the File and the intent are built.
 */
package app.ui.callbacks

import android.os.Environment
import androidx.core.content.FileProviderUris as FileProvider
import utils.DataHolder
import writer.ScopeReceiver
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar

class InternetSpeedExportAction(private val fragment: InternetSpeedResultFragment) {
    suspend fun run() {
        val time = Calendar.getInstance().getTimeInMillis()
        // The name uses the current time in epoch milliseconds. For example, a time of 12345 gives
        // ".../SpeedTestResult-12345.csv", so exports made at different milliseconds get different
        // files.
        val outputPath = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/SpeedTestResult-" + time + ".csv"
        DataHolder.writeFile(
            DataHolder(receiver = ScopeReceiver()),
            outputPath
        ) { ReportMappingFunction(0)(it) }
        val file = File(outputPath)
        val shareIntent = FileProvider.d(fragment.requireContext(), file)

        // Only the share step is moved to the main dispatcher; the file write above runs on
        // whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            ShareSpeedResultCopyTask(shareIntent, fragment, null).invokeSuspend(Unit)
        }
    }
}
