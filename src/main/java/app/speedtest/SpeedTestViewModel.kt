package app.speedtest

import android.util.Log
import androidx.lifecycle.j0_2
import androidx.lifecycle.k1_2

import com.bumptech.glide.c_2

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import speedtest.SpeedTestResult

class SpeedTestViewModel(
    @JvmField val appViewModel: AppViewModel,
    val testServerHandler: SpeedTestResult
) : k1_2() {

    val textInput = j0_2("")
    val progressLive = j0_2<Any>()
    val statusLive = j0_2<Any>()
    val errorLive = j0_2<Any>()
    val pendingItems = ArrayList<Double>()

    @JvmField val completedItems = ArrayList<Double>()
    val serverResults = j0_2<MutableMap<Int, String>>(HashMap())
    val serverDetails = j0_2<MutableMap<Int, List<String>>>(HashMap())
    val downloadSpeed = j0_2(0.0)
    val uploadSpeed = j0_2(0.0)
    val ipAddress = j0_2("")
    val ipInfo = j0_2("")
    val serverLocation = j0_2("")
    val serverHost = j0_2("")
    val sessionId = j0_2<String?>("")
    val statusMessage = j0_2("")
    @JvmField val isConnected = j0_2(false)
    val isTesting = j0_2(false)
    @JvmField val isScanning = j0_2(false)
    /**
     * Both of these start true, unlike the other flags.
     */
    val isUploadEnabled = j0_2(true)
    @JvmField val isRestartAllowed = j0_2(true)
    val latencyValue = j0_2(0.0)
    @JvmField val jitterValue = j0_2(0.0)
    val retryCount = j0_2(0)
    @JvmField val attemptCount = j0_2(0)
    /** A run clears it where it starts and the upload thread sets it back when the run ends. */
    @Volatile var canStart = true
    var isUploadPending = false

    /**
     * StartTestTask is handed over only after every reset in this block has run, so the new run
     * never sees old results. Retry counts, latency, jitter, clientId, textInput, isUploadTesting,
     * execTasks and completedTasks keep their values across a restart.
     */
    fun restartTest() {
        c_2.N(CoroutineScope(Dispatchers.IO), null, 0, {
            serverResults.h(HashMap())
            serverDetails.h(HashMap())
            downloadSpeed.h(0.0)
            uploadSpeed.h(0.0)
            ipAddress.h("")
            serverHost.h("")
            statusMessage.h("")
            ipAddress.h("")
            ipInfo.h("")
            serverLocation.h("")
            serverHost.h("")
            isConnected.h(false)
            isTesting.h(false)
            isScanning.h(false)
            // Reset to true to match its initial value, while the other flags return to false.
            isRestartAllowed.h(true)
            Log.i("check_tag", "restartTestHandler: upload test false" )
            c_2.t(200L)
            // Start the test again after the reset
            c_2.N(CoroutineScope(Dispatchers.IO), null, 0, StartTestTask(this@SpeedTestViewModel, null), 3)
        }, 3)
    }

    val serverName = j0_2("")
    val testStopped = j0_2(false)
    val downloadSpeeds = ArrayList<Double>()
    val uploadSpeeds = ArrayList<Double>()
    var connectionLost = false

    /** Shares the figures of [result] as plain text. */
    fun sharePlainText(result: speedtest.model.TestResult, activity: android.app.Activity) {
        val text = "Download: ${result.downloadSpeed} Mbps\nUpload: ${result.uploadSpeed} Mbps\nPing: ${result.ping} ms\n" +
            "Jitter: ${result.jitter} ms\nLoss: ${result.loss}\nServer: ${result.serverName}"
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        activity.startActivity(android.content.Intent.createChooser(intent, "Share result"))
    }

    /** Deletes the saved row of [result], then runs [onDeleted] on the main thread. */
    fun deleteTestResult(result: speedtest.model.TestResult, onDeleted: () -> Unit) {
        val context = com.gardevex.speedtestnew.ui.MainActivity.instance.applicationContext
        c_2.N(CoroutineScope(Dispatchers.IO), null, 0, {
            result.id?.let { com.gardevex.speedtestnew.room.SpeedTestDB.getInstance(context).speedTestDao().deleteById(it) }
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onDeleted() }
        }, 3)
    }
}
