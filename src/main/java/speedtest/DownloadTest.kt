package speedtest

import android.util.Log
import app.speedtest.SpeedTestViewModel
import app.version.Version
import com.gardevex.speedtestnew.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the download speed test against [host]: downloads test images, measures the speed,
 * updates the model and afterwards starts the upload test.
 */
class DownloadTest(
    performTestModel: SpeedTestViewModel,
    uploadTest: UploadTest
) {
    val model: SpeedTestViewModel = performTestModel
    var urlConnection: HttpsURLConnection? = null
    var host = ""
    val time = 8
    var count = 0
    var startTime: Long = 0
    var timeUsed = 0.0
    var finalSpeed = 0.0
    var instantSpeed = 0.0

    /**
     * Performs download test: downloads images from [host]. Computes speed in Mb/s and posts it
     * to the model; after 1.5s starts the upload test via SpeedTestUploadThread when allowed.
     */
    fun runDownloadTest() {
        count = 0
        Log.i("download_test", "performTest: download test")

        val urls = if (host.isNotEmpty() && host[host.length - 1].toString() == "/") {
            listOf(host + "random4000x4000.jpg", host + "random3000x3000.jpg")
        } else {
            listOf(host + "/random4000x4000.jpg", host + "/random3000x3000.jpg")
        }

        // Set once before both URLs, so the time limit and the final speed cover both downloads
        // together.
        startTime = System.currentTimeMillis()
        for (url1 in urls) {
            var url: URL?
            Log.i("download_test", "performTest:$url1 ")
            var response = -1
            try {
                url = URL(url1)
                urlConnection = url.openConnection() as HttpsURLConnection
                urlConnection?.connect()
                response = urlConnection?.responseCode ?: -1
            } catch (e: Exception) {
                Log.i("download_test", "performTest 1: Link not found.", e)
                // A failed connect skips only this URL; count and the timer carry on.
                continue
            }

            var inputStream: InputStream? = null
            try {
                if (response == HttpURLConnection.HTTP_OK) {
                    val len = 1000 * 16
                    val stream = ByteArray(len)
                    inputStream = urlConnection?.inputStream
                    var bytesRead = 0
                    // reads until the stream ends or the time limit is reached
                    do {
                        // End of stream finishes this URL early; the next URL continues the same
                        // timed run.
                        if (inputStream != null && inputStream.read(stream).also { bytesRead = it } == -1) {
                            break
                        }
                        Log.i("download_test", "performTest: downloading")
                        count += bytesRead
                        // Elapsed seconds since startTime; the loop stops once this reaches time
                        // (8 s), even mid-file.
                        timeUsed = (System.currentTimeMillis() - startTime) / 1000.0
                        updateSpeed(count, timeUsed)
                    } while (timeUsed < time)
                    inputStream?.close()
                    urlConnection?.disconnect()
                } else {
                    urlConnection?.disconnect()
                }
            } catch (e: Exception) {
                inputStream?.close()
                urlConnection?.disconnect()
                Log.i("download_test", "performTest 2: Link not found.", e)
            }
        }

        timeUsed = (System.currentTimeMillis() - startTime) / 1000.0
        // Bytes to megabits per second: 20,000,000 bytes in 8 s gives 160,000,000 / 1,000,000 / 8
        // = 20.0.
        finalSpeed = count * 8 / 1000000.0 / timeUsed
        model.latencyValue.postValue(model.appViewModel.roundTo(2, finalSpeed))
        model.pendingItems.add(finalSpeed)
        model.retryCount.postValue(count)

        CoroutineScope(Dispatchers.IO).launch {
            // Upload starts 1.5 s after the download result is posted, only when Version is
            // enabled and no upload is pending.
            delay(1500)
            MainActivity.firebaseAnalytics

            if (Version.getInstance().isEnabled()) {
                if (!model.isUploadPending) {
                    // Restart is disabled before the upload thread starts.
                    model.isRestartAllowed.postValue(false)
                    // An empty id is passed when sessionId holds null.
                    val id = model.sessionId.value ?: ""
                    SpeedTestUploadThread(model, id).start()
                    Log.i("download_test", "performTest: upload test " + model.sessionId.value)
                }
            }
        }
    }

    /**
     * Updates instantSpeed from total bytes and time and posts it to the model; speeds above 0
     * are also added to the model's list.
     */
    fun updateSpeed(totalByte: Int, time: Double) {
        // Reset first so a negative total posts 0.0.
        instantSpeed = 0.0
        if (totalByte >= 0) {
            val bitsTransferred = totalByte * 8
            instantSpeed = model.appViewModel.roundTo(2, bitsTransferred / 1000000.0 / time)
        }
        model.latencyValue.postValue(instantSpeed)
        // Only positive speeds are recorded in pendingItems.
        if (instantSpeed > 0.0) {
            model.pendingItems.add(instantSpeed)
        }
    }

    /** The upload URL of the chosen server; downloads are read from the same folder. */
    var baseUrl: String
        get() = host
        set(value) {
            host = value.substring(0, value.lastIndexOf('/') + 1)
        }

    fun start() {
        Thread { runDownloadTest() }.start()
    }

    fun stop() {
        urlConnection?.disconnect()
    }
}
