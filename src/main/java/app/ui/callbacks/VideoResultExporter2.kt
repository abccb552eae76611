/*
 * Builds a CSV path in the app's external Documents folder named by the current time and has
 * DataHolder.writeFile write to it, with ReportMappingFunction(1) as the mapping. The finished
 * file is then turned into a content URI and handed to ShareResultCoroutine.
 */
package app.ui.callbacks

import android.os.Environment
import androidx.core.content.FileProviderUris as FileProvider
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import writer.ScopeReceiver
import kotlinx.coroutines.Dispatchers
import utils.DataHolder
import java.io.File
import java.util.Calendar

class VideoResultExporter2(private val fragment: VideoSpeedResultFragment) {
    suspend operator fun invoke() {
        val defaultConfig = VideoSpeedResultFragment.defaultConfig
        val timeInMillis = Calendar.getInstance().timeInMillis
        val externalFilesDir = fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val stringBuilder = StringBuilder()
        // For example, a time of 1000 ms gives the file name SpeedTestResult-1000.csv.
        stringBuilder.append(externalFilesDir).append("/SpeedTestResult-").append(timeInMillis).append(".csv")
        val str = stringBuilder.toString()
        DataHolder.writeFile(DataHolder(receiver = ScopeReceiver()), str) { ReportMappingFunction(1)(it) }
        val file = File(str)
        val providerUri = FileProvider.d(fragment.requireContext(), file)
        // Sharing has to happen on the main thread
        kotlinx.coroutines.withContext(Dispatchers.Main) { ShareResultCoroutine(providerUri, fragment, null).invokeSuspend(Unit) }
    }
}
