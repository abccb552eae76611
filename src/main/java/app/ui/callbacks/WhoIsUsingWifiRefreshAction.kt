/*
 * After a 200 ms pause, shows only the offline devices from the view model in the fragment's list
 * and hides the progress view. The list view is made visible in every case. When no device is
 * offline, the empty view is also shown with the no-offline message; otherwise it is hidden.
 */
package app.ui.callbacks

import android.view.View
import app.databinding.WhoIsUsingBinding
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.delay

class WhoIsUsingWifiRefreshAction(private val binding: WhoIsUsingBinding, private val fragment: WhoIsUsingMyWifiFragment) {
    suspend fun run() {
        delay(200L)
        // The offline devices are the listed ones that did not answer the sweep.
        val offlineDevices = fragment.whoIsUsingWifiViewModel.devices().value.filter { !it.isonline }
        // The filtered list replaces the adapter's contents before the visibility changes below
        // are made.
        fragment.devicesAdapter.submit(offlineDevices)
        binding.progressView.visibility = View.GONE
        binding.devicesRecyclerView.visibility = View.VISIBLE
        if (offlineDevices.size == 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyText.text = fragment.getString(R.string.no_offline_found)
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }
}
