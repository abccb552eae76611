package app.speedtest.callbacks

import android.util.Log
import com.gardevex.speedtestnew.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun performTest(activity: MainActivity, url: String, connectedCallback: () -> Unit) {
    delay(1000)
    activity.downloadTest.baseUrl = url
    // Throws if the upload test has not been initialized yet
    activity.uploadTest
    // Both speed lists are emptied so results from an earlier run do not mix with this one.
    activity.performTestModel.downloadSpeeds.clear()
    activity.performTestModel.uploadSpeeds.clear()
    // The result is saved when the test screen first shows it.
    activity.performTestModel.isUploadEnabled.postValue(false)
    Log.i("TAG", "performTest: test started 1 $url")
    // This launch is not awaited, so the download keeps running after performTest returns.
    GlobalScope.launch {
        downloadTestCoroutine(activity)
    }
    // Further starts are blocked until canStart is set back.
    activity.performTestModel.canStart = false
    withContext(Dispatchers.Main) {
        connectedCallback()
    }
}
