/*
 * Relays system connectivity events to the main activity and its view model. When a network
 * becomes available, it clears the dialog flag and sets networkLost to false. When the network is
 * lost, it marks the speed test's connection as lost and sets networkLost to true. Capability
 * changes set capabilitiesChanged to true. Availability, link changes and loss also make the
 * activity recheck its connection, while losing and unavailable events are only logged.
 */
package app.speedtest.callbacks

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.gardevex.speedtestnew.ui.MainActivity

class NetworkStateCallback(private val activity: MainActivity) : ConnectivityManager.NetworkCallback() {
    
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        activity.dialogShowing = false
        activity.isNetworkConnected()
        activity.appViewModel.networkLost.setValue(false)
        Log.i("i_tag", "checkNetworkConnectionLiveData: on available called")
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        Log.i("i_tag", "checkNetworkConnectionLiveData: onCapabilitiesChanged called")
        activity.appViewModel.capabilitiesChanged.setValue(true)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        activity.isNetworkConnected()
        Log.i("i_tag", "checkNetworkConnectionLiveData: on link properties changed called")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        Log.i("i_tag", "checkNetworkConnectionLiveData: onLosing called")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Set before networkLost changes, so an observer reacting to the loss can already see that
        // the running test lost its connection.
        activity.performTestModel.connectionLost = true
        activity.isNetworkConnected()
        activity.appViewModel.networkLost.setValue(true)
        Log.i("i_tag", "checkNetworkConnectionLiveData: on lost called")
    }

    override fun onUnavailable() {
        super.onUnavailable()
        Log.i("i_tag", "checkNetworkConnectionLiveData: onUnavailable called")
    }
}
