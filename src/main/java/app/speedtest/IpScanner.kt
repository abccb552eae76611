package app.speedtest

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import le.a_2

/** Receives the hosts of an IpScanTask and probes them for the given view model and network name. */
class IpScanner(val viewModel: DeviceViewModel, val ssid: String) {
    fun onScanFinished(results: ArrayList<a_2?>) {
        viewModel.viewModelScope.launch(Dispatchers.IO) { ReachabilityScanCoroutine(results, viewModel, ssid) }
    }
}
