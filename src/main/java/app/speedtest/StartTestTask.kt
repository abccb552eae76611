package app.speedtest

import android.util.Log
import app.ui.callbacks.ServerSearchCallback
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Server discovery: reads the client line and the server list from the speed-test server set in the
 * "speedtest.server" setting, fills [SpeedTestViewModel.testServerHandler] and lets
 * [ServerSearchCallback] pick the nearest server. A server that cannot be reached sets
 * AppViewModel.adFailedState, on which the speed-test screen shows its no-connection message.
 */
class StartTestTask(
    private val model: SpeedTestViewModel,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val base = System.getProperty("speedtest.server", "")
        if (base.isEmpty()) {
            Log.i("StartTestTask", "no speed-test server set")
            return
        }
        try {
            val handler = model.testServerHandler
            val client = attributes(withContext(Dispatchers.IO) { URL(base + "speedtest-config.php").readText() }, "client").firstOrNull() ?: return
            handler.uploadSpeed = client["lat"]!!.toDouble()
            handler.downloadSpeed = client["lon"]!!.toDouble()
            handler.uploadText = client["isp"] ?: ""
            handler.downloadText = client["ip"] ?: ""
            val servers = attributes(withContext(Dispatchers.IO) { URL(base + "speedtest-servers-static.php").readText() }, "server")
            for (server in servers) {
                val id = server["id"]!!.toInt()
                handler.uploadData.value[id] = server["url"]!!
                handler.downloadData.value[id] = listOf("lat", "lon", "name", "country", "cc", "sponsor", "host").map { server[it] ?: "" }
            }
            model.appViewModel.adFailedState.postValue(false)
            ServerSearchCallback(model, 2).invoke(true)
        } catch (e: Exception) {
            Log.i("StartTestTask", "server discovery failed", e)
            // The speed-test screen tells the user to check the connection and goes back.
            model.appViewModel.adFailedState.postValue(true)
        }
    }

    private fun attributes(xml: String, tag: String): List<Map<String, String>> =
        Regex("<$tag\\s([^>]*)/?>").findAll(xml).map { element ->
            Regex("(\\w+)=\"([^\"]*)\"").findAll(element.groupValues[1]).associate { it.groupValues[1] to it.groupValues[2] }
        }.toList()
}
