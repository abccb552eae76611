package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts only to false (scan finished); a true value leaves the UI untouched, so the progress bar
 * keeps running until a false arrives.
 */
class WhoIsUsingWifiCollector(private val fragment: WhoIsUsingMyWifiFragment):
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Scanning has finished: show the device list for the current state
        if (!value) {
            // The progress bar is hidden whichever list ends up shown.
            fragment.binding.progressView.clearAnimation()
            fragment.binding.progressView.visibility = View.GONE
            // progressState picks the list: 0 shows all devices, 1 the online ones, and any other
            // value the offline ones.
            when (fragment.progressState) {
                0 -> {
                    // Only this branch pauses 100 ms before dismissing the dialog, and only it
                    // hides the progress view a second time.
                    delay(100)
                    fragment.loadingDialog?.dismiss()
                    fragment.binding.progressView.visibility = View.GONE
                    fragment.devicesAdapter.submit(fragment.whoIsUsingWifiViewModel.devices().value)
                    // An empty list shows the empty view with the no-device text; a non-empty one
                    // hides it again, so an earlier empty message does not linger.
                    if (fragment.whoIsUsingWifiViewModel.devices().value.size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                        fragment.binding.emptyText.text =
                            fragment.getString(R.string.no_device_found)
                    } else {
                        fragment.binding.emptyView.visibility = View.GONE
                    }
                }

                1 -> {
                    fragment.loadingDialog?.dismiss()
                    fragment.devicesAdapter.submit(fragment.whoIsUsingWifiViewModel.getSubnetInfo().value as List<WhoisDevice>)
                    if ((fragment.whoIsUsingWifiViewModel.getSubnetInfo().value as List<WhoisDevice>).size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                        fragment.binding.emptyText.text =
                            fragment.getString(R.string.no_device_found)
                    } else {
                        fragment.binding.emptyView.visibility = View.GONE
                    }
                }

                else -> {
                    fragment.loadingDialog?.dismiss()
                    fragment.devicesAdapter.submit(fragment.whoIsUsingWifiViewModel.getDeviceInfo().value as List<WhoisDevice>)
                    if ((fragment.whoIsUsingWifiViewModel.getDeviceInfo().value as List<WhoisDevice>).size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                        fragment.binding.emptyText.text =
                            fragment.getString(R.string.no_device_found)
                    } else {
                        fragment.binding.emptyView.visibility = View.GONE
                    }
                }
            }
        }
    }
}
