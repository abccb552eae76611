/*
 * After a 200 ms pause, swaps the progress view for the device list and submits only online
 * devices. When none are online, it shows the no_connected_found message.
 */
package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import app.databinding.WhoIsUsingBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.delay

class WifiUsersRefresh(private val binding: WhoIsUsingBinding, private val fragment: WhoIsUsingMyWifiFragment) {

    suspend fun refresh() {
        // delay suspends the coroutine without blocking the thread, so the progress view stays up
        // for at least this long.
        delay(200)
        binding.progressView.visibility = View.GONE
        binding.devicesRecyclerView.visibility = View.VISIBLE
        // The connected devices are the listed ones that answered the sweep.
        val connectedDevices = fragment.whoIsUsingWifiViewModel.devices().value.filter { it.isonline }
        fragment.devicesAdapter.submit(connectedDevices)
        // The check uses the filtered list, so a list holding only offline devices still shows the
        // empty view. Otherwise the view is hidden, which clears a message left by an earlier
        // refresh.
        if (connectedDevices.size == 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyText.text = fragment.getString(R.string.no_connected_found)
        } else
            binding.emptyView.visibility = View.GONE
    }

}
