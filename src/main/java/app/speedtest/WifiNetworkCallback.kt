/*
 * Keeps the view model in step with Wi-Fi changes. Availability passes true to the getDnsInfo
 * holder, the flag OnlineDevicesScanner checks before scanning, and posts the current connection
 * info. Loss passes false and launches NetworkLostTask in a scope built from the view model. Link
 * and capability changes post null, then the fresh connection info.
 */
package app.speedtest

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import kh.k1_2
import kotlinx.coroutines.launch

class WifiNetworkCallback(private val viewModel: DeviceViewModel) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network){
        val viewModel = viewModel
        (viewModel.getDnsInfo() as k1_2).i(true)
        val connectionInfo = viewModel.wifiManager.connectionInfo
        // postValue hands the value to the main thread, since these callbacks are invoked off it.
        viewModel.getLiveData().postValue(connectionInfo)
    }

    override fun onLost(network: Network){
        val viewModel = viewModel
        (viewModel.getDnsInfo() as k1_2).i(false)
        // The false is passed before the task is launched, so a scan requested afterwards is
        // skipped.
        kotlin.jvm.internal.k_2.B<kotlinx.coroutines.CoroutineScope>(viewModel).launch(block = NetworkLostTask(viewModel, null))
    }

    override fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
        val vm = viewModel
        val connectionInfo = vm.wifiManager.connectionInfo
        // The live data briefly holds null before the fresh connection info.
        vm.getLiveData().postValue(null)
        vm.getLiveData().postValue(connectionInfo)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        val vm = viewModel
        val connectionInfo = vm.wifiManager.connectionInfo
        vm.getLiveData().postValue(null)
        vm.getLiveData().postValue(connectionInfo)
    }
}
