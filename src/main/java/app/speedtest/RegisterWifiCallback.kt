/*
 * Waits 500 ms, then registers the view model's network callback for networks with transport type
 * 1, which NetworkCapabilities defines as Wi-Fi.
 */
package app.speedtest

import android.net.NetworkRequest

class RegisterWifiCallback(private val viewModel: DeviceViewModel) {

    suspend fun register(){
        val deviceViewModel = viewModel
        val request = NetworkRequest.Builder().addTransportType(1).build()
        kotlinx.coroutines.delay(500L)
        deviceViewModel.connectivityManager.registerNetworkCallback(
            request,
            deviceViewModel.networkCallback
        )
    }
}
