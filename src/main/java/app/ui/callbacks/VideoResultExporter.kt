/*
 * Writes a video speed result to a new timestamped CSV in the app's external Documents folder,
 * then shares it. DataHolder.writeFile receives the path with VideoResultCallback mode 8. A
 * content URI is then made for the same file, and ShareResultCoroutine2 is run on the main thread.
 */
package app.ui.callbacks

import android.os.Environment
import androidx.core.content.FileProviderUris as FileProvider
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import writer.ScopeReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.DataHolder
import java.io.File
import java.util.Calendar

class VideoResultExporter(val fragment: VideoSpeedResultFragment) {
    suspend operator fun invoke(){
        val f = fragment
        val timeInMillis = Calendar.getInstance().timeInMillis
        // The current time in milliseconds keeps each name distinct; 12345 would give
        // "SpeedTestResult-12345.csv".
        val path = f.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            .toString() + "/" + "SpeedTestResult-" + timeInMillis + ".csv"
        DataHolder.writeFile(
            DataHolder(receiver = ScopeReceiver()),
            path,
            VideoResultCallback(f, 8)
        )

        // Built from the same path the CSV was just written to.
        val uri = FileProvider.d(f.requireContext(), File(path))
        // The share step is switched to Main because it works with the fragment's UI.
        withContext(Dispatchers.Main) {
            ShareResultCoroutine2(uri, f, null).invokeSuspend(Unit)
        }
    }
}
