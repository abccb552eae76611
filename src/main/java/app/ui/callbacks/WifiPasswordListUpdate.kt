/*
 * Ends a Wi-Fi password load by hiding the progress bar and both empty-state views, showing the
 * list and passing the fragment's wifiList to the adapter.
 */
package app.ui.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment

class WifiPasswordListUpdate(private val fragment: ShowWifiPasswordFragment) {

    suspend fun update() {
        fragment.binding.progressBar.visibility = View.GONE

        fragment.binding.showWifiRecyclerView.visibility = View.VISIBLE
        // Both notices are hidden even when wifiList is empty, so an empty result shows a blank
        // list.
        fragment.binding.noSearchResult.visibility = View.GONE
        fragment.binding.noInternetConnection.visibility = View.GONE
        fragment.showWifiPasswordAdapter.updateList(fragment.wifiList)
    }
}
