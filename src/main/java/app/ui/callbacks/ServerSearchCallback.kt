/*
 * Copies values gathered by holder.testServerHandler, and strings handed to the callback, into
 * SpeedTestViewModel and the results held by its appViewModel; the branch number fixed at
 * construction decides how p1 is read. Branches 0 and 1 force-unwrap videoResult, so they throw if
 * it is not set yet. The default branch ignores p1. It copies the handler's maps and coordinates
 * into the holder, then checks every server id to find the one nearest the handler's coordinates
 * and publishes that server's fields. Every branch returns Unit.
 */
package app.ui.callbacks

import android.location.Location
import app.speedtest.SpeedTestViewModel

/**
 * Callbacks that fill [SpeedTestViewModel] and its results:
 *
 * - branch 0: `(String) → Unit`   stores the received name, or "Unknown" when it is empty
 * - branch 1: `(String) → Unit`   maps "Wifi" to 0 and anything else to 1 as the connection type
 * - otherwise: `(Boolean) → Unit` publishes the server data and picks the nearest server
 */
class ServerSearchCallback(
  val holder: SpeedTestViewModel,
  val branch: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            var name = p1 as String
            // videoResult is unwrapped before the name is checked, so a null value throws even for
            // an empty name.
            val videoResult = holder.appViewModel.videoResult.value!!
            val deviceName: String
            // Example: "Example ISP" sets testResult.serverName and videoResult.providerName to
            // that name. An empty name leaves testResult untouched and sets providerName to
            // "Unknown".
            if (name.isNotEmpty()) {
                val testResult = holder.appViewModel.testResult.value!!
                testResult.serverName = name
                deviceName = name
            } else {
                deviceName = "Unknown"
            }
            name = deviceName
            videoResult.providerName = name
            Unit
        }
        1 -> {
            val type = p1 as String?
            val videoResult = holder.appViewModel.videoResult.value!!
            // The match is exact and case-sensitive: "Wifi" gives 0, while "wifi", any other
            // string or null gives 1.
            val appConnection = if (type == "Wifi") 0 else 1
            videoResult.type = appConnection
            Unit
        }
        else -> {
            val mutableLatLong = holder.serverResults
            val httpsLink = holder.serverName
            val handler = holder.testServerHandler

            // serverResults gets the whole uploadData map, and serverDetails below gets the whole
            // downloadData map; the nearest-server scan reads both maps again.
            mutableLatLong.postValue(handler.uploadData.value)

            val serverLocation = handler.downloadData
            holder.serverDetails.postValue(serverLocation.value)

            holder.downloadSpeed.postValue(handler.uploadSpeed)
            holder.uploadSpeed.postValue(handler.downloadSpeed)
            holder.ipAddress.postValue(handler.uploadText)
            holder.serverHost.postValue(handler.downloadText)

            val provider = holder.appViewModel.testResult.value
            if (provider != null) {
                // The test result is only filled when it is already set; otherwise these provider
                // fields are skipped without error.
                provider.providerName = handler.uploadText
                provider.providerIp = handler.downloadText
                provider.providerLatLng = "${handler.uploadSpeed}, ${handler.downloadSpeed}"
            }

            val videoResult = holder.appViewModel.videoResult.value
            if (videoResult != null) {
                // videoResult gets the same coordinate pair as testResult, but wrapped in literal
                // double quotes.
                videoResult.providerLatLng = "\"${handler.uploadSpeed}, ${handler.downloadSpeed}\""
            }

            // Pick the server closest to the current location
            var minimumDistance = 19349458.0
            var minimumServerId = 0
            val serverLatLongSet = handler.uploadData.value.keys
            for (serverId in serverLatLongSet) {
                // The source point uses handler.uploadSpeed as latitude and handler.downloadSpeed
                // as longitude, the same pair that was written to providerLatLng above.
                val srcLocation = Location("Source").apply {
                    latitude = handler.uploadSpeed
                    longitude = handler.downloadSpeed
                }
                val serverLatLongStr = handler.downloadData.value[serverId.toInt()]!!
                val destLocation = Location("Dest").apply {
                    latitude = serverLatLongStr[0].toDouble()
                    longitude = serverLatLongStr[1].toDouble()
                }
                // distanceTo gives metres as a Float, widened to Double for the comparison.
                // Example: servers at 1200 m and 800 m leave the id of the 800 m server.
                val currDistance = srcLocation.distanceTo(destLocation).toDouble()
                if (minimumDistance > currDistance) {
                    minimumDistance = currDistance
                    minimumServerId = serverId.toInt()
                }
            }

            val selectedHttpLink = handler.uploadData.value[minimumServerId]
            val selectedServerDetails = handler.downloadData.value[minimumServerId]

            // If minimumServerId has no entry in downloadData, for example 0 after an empty scan,
            // nothing is published below.
            if (selectedServerDetails != null) {
                // Index 5 is posted as the server name, indexes 2 and 3 as the location, and 0 and
                // 1 as the test result's coordinates. If a later step throws, the values already
                // posted stay and serverName is replaced with the error text.
                try {
                    httpsLink.postValue(String.format("%s", selectedServerDetails[5]))
                    holder.serverLocation.postValue(String.format("%s, %s", selectedServerDetails[2], selectedServerDetails[3]))
                    val testResult = holder.appViewModel.testResult.value
                    if (testResult != null) {
                        testResult.providerLatLng = String.format("%s, %s", selectedServerDetails[0], selectedServerDetails[1])
                    }
                } catch (e: Exception) {
                    httpsLink.postValue("Error getting server information")
                }

                // This is a separate try, so a failure above does not stop the status message and
                // session id from being posted. Example: "host:8080" becomes "host".
                try {
                    holder.statusMessage.postValue(selectedServerDetails[6].replace(":8080", ""))
                    holder.sessionId.postValue(if (selectedHttpLink != null) selectedHttpLink.replace("http://", "https://") else null)
                } catch (e: Exception) {
                }
            }
            Unit
        }
    }
}
