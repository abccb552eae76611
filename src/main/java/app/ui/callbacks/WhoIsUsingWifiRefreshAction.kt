package app.ui.callbacks

import android.view.View
import app.databinding.WhoIsUsingBinding
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.delay

class WhoIsUsingWifiRefreshAction(private val binding: WhoIsUsingBinding, private val fragment: WhoIsUsingMyWifiFragment) {
    suspend fun run() {
        // The device list is read after this pause, not before it.
        delay(200L)
        fragment.devicesAdapter.updateDevices(fragment.whoIsUsingWifiViewModel.devices().value)
        binding.loadingIndicator.visibility = View.GONE
        binding.devicesRecyclerView.visibility = View.VISIBLE
        // The list view is shown in both cases; an empty result also reveals the empty state with
        // the no-offline text.
        if (fragment.whoIsUsingWifiViewModel.devices().value.size == 0) {
            binding.emptyState.visibility = View.VISIBLE
            binding.emptyText.text = fragment.getString(R.string.no_offline_found)
        } else {
            binding.emptyState.visibility = View.GONE
        }
    }
}
