/*
 * Click handler for the WiFi password screen, with the action chosen once through the constructor.
 * Action 0 opens the search bar. Action 1 closes an open search and restores the full list, or, if
 * no search is open, leaves the screen. Any other value dismisses the rewarded-ad dialog. All
 * state it reads or changes, such as wifiList, the binding views and the adapter, belongs to the
 * fragment.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import unnamed.HotspotAdapter
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class WifiPasswordClickListener(
    private val fragment: ShowWifiPasswordFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.apply {
                    // Nothing happens when the fragment is detached or hosted by another activity.
                    if (activity != null && activity is MainActivity) {
                        // An empty list needs a network connection before search opens; a filled
                        // list opens search with no connectivity check.
                        if (wifiList.isEmpty()) {
                            val mainActivity = activity as MainActivity
                            if (mainActivity.isNetworkConnected()) {
                                binding.showWifiPass.visibility = View.GONE
                                binding.icSearch.visibility = View.GONE
                                binding.searchContainer.visibility = View.VISIBLE
                                binding.noInternetConnection.visibility = View.GONE
                            } else {
                                // Search stays closed, the no-internet view is shown and the
                                // no-result view is hidden.
                                binding.noInternetConnection.visibility = View.VISIBLE
                                binding.noSearchResult.visibility = View.GONE
                                Toast.makeText(
                                    activity,
                                    getString(R.string.no_internet_connection),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            binding.showWifiPass.visibility = View.GONE
                            binding.icSearch.visibility = View.GONE
                            binding.searchContainer.visibility = View.VISIBLE
                            binding.noInternetConnection.visibility = View.GONE
                        }
                    }
                }

            }

            1 -> {
                val searchContainer = fragment.binding.searchContainer
                // The search container's visibility is how this click decides between closing the
                // search and leaving the screen.
                if (searchContainer.visibility == View.VISIBLE) {
                    fragment.apply {
                        hideKeyboard()
                        binding.showWifiPass.visibility = View.VISIBLE
                        binding.icSearch.visibility = View.VISIBLE
                        binding.searchContainer.visibility = View.GONE
                        binding.noSearchResult.visibility = View.GONE
                        // Clearing the field together with the adapter reset below means the next
                        // search starts from the full list.
                        binding.searchEditText.text.clear()
                        binding.noInternetConnection.visibility = View.GONE
                        binding.showWifiRecyclerView.visibility = View.VISIBLE
                        // Reset the adapter
                        try {
                            // Restores every WiFi entry after a filtered search; a failure is
                            // printed and the views stay in their restored state.
                            showWifiPasswordAdapter.updateList(wifiList)
                        }
                        catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        fragment.findNavController().navigateUp()
                        // Reached only if navigateUp did not throw, so the stored hotspot password
                        // is kept when navigation fails.
                        HotspotAdapter.currentPassword = null
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                // Safe call: nothing happens while no rewarded-ad dialog exists.
                fragment.showWifiRewardedAdDialog?.dismiss()
            }
        }
    }
}
