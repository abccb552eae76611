package app.speedtest

import androidx.lifecycle.viewModelScope
import hh.l0_2
import kotlinx.coroutines.launch
import le.a_2

/** Receives the hosts of an IpScanTask and probes them for the given view model and network name. */
class IpScanner(val viewModel: DeviceViewModel, val ssid: String) {
    fun onScanFinished(results: ArrayList<a_2?>) {
        viewModel.viewModelScope.launch(l0_2.b) { ReachabilityScanCoroutine(results, viewModel, ssid) }
    }
}
