/*
 * Holds a speed-test screen's state as LiveData fields, lists and flags that the UI observes and
 * other code writes. restartTest posts resets from an IO coroutine, waits 200 ms, then launches a
 * new StartTestTask with this view model. sharePlainText and deleteTestResult each act on one
 * saved TestResult: the first shares its figures as text, and the second deletes its database row
 * and then calls back on the main thread.
 */
package app.speedtest

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.j0_2
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import speedtest.SpeedTestResult

class SpeedTestViewModel(
    @JvmField val appViewModel: AppViewModel,
    val testServerHandler: SpeedTestResult
) : ViewModel() {

    val textInput = MutableLiveData("")
    val progressLive = MutableLiveData<Any>()
    val statusLive = MutableLiveData<Any>()
    val errorLive = MutableLiveData<Any>()
    val pendingItems = ArrayList<Double>()

    @JvmField val completedItems = ArrayList<Double>()
    /**
     * restartTest posts a fresh empty HashMap to this field and to serverDetails instead of
     * clearing the current map, so anything still holding the old map keeps its contents.
     */
    val serverResults = MutableLiveData<MutableMap<Int, String>>(HashMap())
    val serverDetails = MutableLiveData<MutableMap<Int, List<String>>>(HashMap())
    val downloadSpeed = MutableLiveData(0.0)
    val uploadSpeed = MutableLiveData(0.0)
    val ipAddress = MutableLiveData("")
    val ipInfo = MutableLiveData("")
    val serverLocation = MutableLiveData("")
    val serverHost = MutableLiveData("")
    val sessionId = j0_2<String?>("")
    val statusMessage = MutableLiveData("")
    @JvmField val isConnected = MutableLiveData(false)
    val isTesting = MutableLiveData(false)
    @JvmField val isScanning = MutableLiveData(false)
    val isUploadEnabled = MutableLiveData(true)
    @JvmField val isRestartAllowed = MutableLiveData(true)
    /**
     * latencyValue, jitterValue, retryCount, attemptCount, serverName and testStopped are left
     * untouched by restartTest, so they keep their values across a restart.
     */
    val latencyValue = MutableLiveData(0.0)
    @JvmField val jitterValue = MutableLiveData(0.0)
    val retryCount = MutableLiveData(0)
    @JvmField val attemptCount = MutableLiveData(0)
    /** A run clears it where it starts and the upload thread sets it back when the run ends. */
    @Volatile var canStart = true
    var isUploadPending = false

    /**
     * Every write here uses postValue because it runs on an IO thread; LiveData hands observers
     * only the last value posted before the main thread picks them up, so repeated posts to one
     * field collapse into one update.
     */
    fun restartTest() {
        CoroutineScope(Dispatchers.IO).launch {
            serverResults.postValue(HashMap())
            serverDetails.postValue(HashMap())
            downloadSpeed.postValue(0.0)
            uploadSpeed.postValue(0.0)
            ipAddress.postValue("")
            serverHost.postValue("")
            statusMessage.postValue("")
            ipAddress.postValue("")
            ipInfo.postValue("")
            serverLocation.postValue("")
            serverHost.postValue("")
            isConnected.postValue(false)
            isTesting.postValue(false)
            isScanning.postValue(false)
            isRestartAllowed.postValue(true)
            Log.i("check_tag", "restartTestHandler: upload test false" )
            kotlinx.coroutines.delay(200L)
            // Start the test again after the reset
            CoroutineScope(Dispatchers.IO).launch(block = StartTestTask(this@SpeedTestViewModel, null))
        }
    }

    val serverName = MutableLiveData("")
    val testStopped = MutableLiveData(false)
    val downloadSpeeds = ArrayList<Double>()
    val uploadSpeeds = ArrayList<Double>()
    var connectionLost = false

    /** Shares the figures of [result] as plain text. */
    fun sharePlainText(result: speedtest.model.TestResult, activity: android.app.Activity) {
        // Each figure is inserted with its toString, so a download of 52.3 gives the line
        // Download: 52.3 Mbps.
        val text = "Download: ${result.downloadSpeed} Mbps\nUpload: ${result.uploadSpeed} Mbps\nPing: ${result.ping} ms\n" +
            "Jitter: ${result.jitter} ms\nLoss: ${result.loss}\nServer: ${result.serverName}"
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        // The chooser, titled Share result, makes the user pick the receiving app.
        activity.startActivity(android.content.Intent.createChooser(intent, "Share result"))
    }

    /** Deletes the saved row of [result], then runs [onDeleted] on the main thread. */
    fun deleteTestResult(result: speedtest.model.TestResult, onDeleted: () -> Unit) {
        // Read on the calling thread before the coroutine launches; the application context stays
        // valid after the calling activity goes away.
        val context = com.gardevex.speedtestnew.ui.MainActivity.instance.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            // A result with a null id deletes nothing, yet onDeleted still runs.
            result.id?.let { com.gardevex.speedtestnew.room.SpeedTestDB.getInstance(context).speedTestDao().deleteById(it) }
            // Switching to Main lets onDeleted update views.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onDeleted() }
        }
    }
}
