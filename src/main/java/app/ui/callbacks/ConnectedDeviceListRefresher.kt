/*
 * After a 200 ms pause, this coroutine callback fills the fragment's device adapter from the view
 * model's current device list. It then hides the progress view and shows the list, plus an
 * empty-state message when there are no devices. It reaches into the fragment's adapter and view
 * model directly, so both must be set up before it runs.
 */
package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import app.databinding.WhoIsUsingBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ConnectedDeviceListRefresher(
    private val binding: WhoIsUsingBinding,
    private val fragment: WhoIsUsingMyWifiFragment,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Waits 200 ms, then reads devices().value once. Later emissions are not collected here.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        delay(200)

        fragment.devicesAdapter.submit(
            fragment.whoIsUsingWifiViewModel
                .devices()
                .value
        )

        binding.progressView.visibility = View.GONE
        binding.devicesRecyclerView.visibility = View.VISIBLE

        // devices() is read a second time here. An empty list shows the empty view with the
        // no-device text; any other size hides the empty view.
        if (
            fragment.whoIsUsingWifiViewModel
                .devices()
                .value.size == 0
        ) {

            binding.emptyView.visibility = View.VISIBLE

            binding.emptyText.text = fragment.getString(
                R.string.no_device_found
            )

        } else {

            binding.emptyView.visibility = View.GONE
        }
    }
}
