/*
 * Writes the speed test result to a CSV file in the app's external Documents folder, then makes a
 * content URI for it. It then runs the share task with that URI on the main dispatcher.
 */
package app.ui.callbacks

import android.os.Environment
import androidx.core.content.FileProviderUris as FileProvider
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import writer.ScopeReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.DataHolder
import java.io.File
import java.util.Calendar

class ExportResultCsv(private val fragment: InternetSpeedResultFragment) {

    suspend fun export() {
        val calendar: Calendar = Calendar.getInstance()
        // Epoch milliseconds give each export its own name, so a later export does not overwrite
        // an earlier file.
        val cTime = calendar.timeInMillis
        val filePath = (fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/"
                + "SpeedTestResult-"
                + cTime + ".csv")

        DataHolder.writeFile(DataHolder(receiver = ScopeReceiver()), filePath, InternetSpeedResultObserver(fragment, 9))

        // The File is rebuilt from the same path handed to the writer, so the shared URI names
        // that CSV.
        val shareFile = File(filePath)
        val pathUri = FileProvider.d(
            fragment.requireContext(), shareFile
        )

        withContext(Dispatchers.Main) {
            ShareSpeedResultTask(pathUri, fragment, null).invokeSuspend(Unit)
        }
    }
}
