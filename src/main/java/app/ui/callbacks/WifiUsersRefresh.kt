package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import app.databinding.WhoIsUsingBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.delay

class WifiUsersRefresh(private val binding: WhoIsUsingBinding, private val fragment: WhoIsUsingMyWifiFragment) {

    suspend fun refresh() {
        // The 200 ms pause keeps the loading view on screen briefly before the list appears.
        delay(200)
        binding.loadingView.visibility = View.GONE
        binding.deviceListView.visibility = View.VISIBLE
        fragment.devicesAdapter.updateList(fragment.whoIsUsingWifiViewModel.connectedDevices.value)
        // An empty device list shows the empty view with its message; otherwise the empty view is
        // hidden.
        if (fragment.whoIsUsingWifiViewModel.connectedDevices.value.size == 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyText.text = fragment.getString(R.string.no_connected_found)
        } else
            binding.emptyView.visibility = View.GONE
    }

}
