/*
 * Publishes the current Wi-Fi connection to the view model's LiveData, or null when not connected,
 * then launches ConnectedNetworkCoroutine on the IO dispatcher.
 */
package app.speedtest

import android.net.wifi.WifiInfo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ConnectionInfoCoroutine(viewModel: DeviceViewModel) {
    val connectionInfo: WifiInfo = viewModel.wifiManager.connectionInfo
    // A negative networkId means no configured network is connected.
    if (connectionInfo.networkId < 0)
        viewModel.getLiveData().postValue(null)
    else
        viewModel.getLiveData().postValue(connectionInfo)
    viewModel.viewModelScope.launch(Dispatchers.IO) { ConnectedNetworkCoroutine(viewModel) }
}
