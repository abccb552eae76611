package callbacks

import app.speedtest.DeviceViewModel
import app.speedtest.WifiNetworkCallback

/** Builds the network callback of the given view model. */
class NetworkCallbackProvider(private val viewModel: DeviceViewModel, private val id: Int) : () -> WifiNetworkCallback {
    override fun invoke(): WifiNetworkCallback = WifiNetworkCallback(viewModel)
}
