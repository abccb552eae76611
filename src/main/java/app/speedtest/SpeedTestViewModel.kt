package app.speedtest

import android.util.Log
import androidx.lifecycle.j0_2
import androidx.lifecycle.k1_2

import com.bumptech.glide.c_2

import hh.l0_2

import sg.b_2

import speedtest.SpeedTestResult

class SpeedTestViewModel(
    @JvmField val appViewModel: AppViewModel,
    val testServerHandler: SpeedTestResult
) : k1_2() {

    val textInput = j0_2("")
    val monitoringProgress = j0_2<Any>()
    val monitoringStatus = j0_2<Any>()
    val monitoringError = j0_2<Any>()
    val execTasks = ArrayList<(String) -> Unit>()

    val completedTasks = ArrayList<String>()
    val taskResults = j0_2<MutableMap<String, Any>>(HashMap())
    val serverInfo = j0_2<MutableMap<String, String>>(HashMap())
    val downloadSpeed = j0_2(0.0)
    val uploadSpeed = j0_2(0.0)
    val currentIP = j0_2("")
    val ipInfo = j0_2("")
    val serverLocation = j0_2("")
    val serverHost = j0_2("")
    val clientId = j0_2("")
    val statusInfo = j0_2("")
    @JvmField val isConnected = j0_2(false)
    val isMeasuring = j0_2(false)
    val isSpeedTesting = j0_2(false)
    /**
     * Both of these start true, unlike the other flags.
     */
    val isUploadTesting = j0_2(true)
    val isSpeedTestRunning = j0_2(true)
    val latencyValue = j0_2(0.0)
    @JvmField val jitterValue = j0_2(0.0)
    val currentRetryCount = j0_2(0)
    val maxRetryCount = j0_2(0)
    var isActuallySpeedTesting = false
    var isActuallyUploadTesting = false

    /**
     * StartTestTask is handed over only after every reset in this block has run, so the new run
     * never sees old results. Retry counts, latency, jitter, clientId, textInput, isUploadTesting,
     * execTasks and completedTasks keep their values across a restart.
     */
    fun restartTest() {
        c_2.N(b_2.a(l0_2.b), null, 0, {
            taskResults.h(HashMap())
            serverInfo.h(HashMap())
            downloadSpeed.h(0.0)
            uploadSpeed.h(0.0)
            currentIP.h("")
            serverHost.h("")
            statusInfo.h("")
            currentIP.h("")
            ipInfo.h("")
            serverLocation.h("")
            serverHost.h("")
            isConnected.h(false)
            isMeasuring.h(false)
            isSpeedTesting.h(false)
            // Reset to true to match its initial value, while the other flags return to false.
            isSpeedTestRunning.h(true)
            Log.i("check_tag", "restartTestHandler: upload test false" )
            c_2.t(200L)
            // Start the test again after the reset
            c_2.N(b_2.a(l0_2.b), null, 0, StartTestTask(this@SpeedTestViewModel, null), 3)
        }, 3)
    }

    val downloadSpeeds = ArrayList<Double>()
    @JvmField val completedItems = ArrayList<Double>()
    val uploadSpeeds: ArrayList<Double> get() = completedItems
    @JvmField val attemptCount = j0_2(0)
    @JvmField val isScanning = j0_2(false)
    val pendingItems: ArrayList<Double> get() = downloadSpeeds
    val retryCount = j0_2(0)
    var isUploadPending = false
    @JvmField val isRestartAllowed = j0_2(true)
    val sessionId = j0_2<String?>(null)
    var canStart = true
    var connectionLost = false
    val testStopped = j0_2(false)
}
