/*
 * Reacts to the all, online and offline radio buttons on the who-is-using-WiFi screen. Each choice
 * first shows the progress view and hides the device list and the empty view. It then stores a
 * filter index in the fragment's progressState, colours the chosen button white and the others
 * with the normal text colour, and starts a refresh on the main dispatcher. The three refreshes go
 * through different helpers: ConnectedDeviceListRefresher for all, WifiUsersRefresh for online and
 * WhoIsUsingWifiRefreshAction for offline. Each refresh runs in a new CoroutineScope that nothing
 * here cancels.
 */
package app.ui.callbacks

import android.view.View
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import app.databinding.WhoIsUsingBinding
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiFilterCheckedListener(
    private val binding: WhoIsUsingBinding,
    private val fragment: WhoIsUsingMyWifiFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Inside apply, progressState and requireContext resolve on the fragment; requireContext
        // throws if the fragment is no longer attached.
        fragment.apply {
            // Qualified with the listener label because, inside apply, a bare binding resolves to
            // the fragment's own property first.
            this@WifiFilterCheckedListener.binding.progressView.visibility = View.VISIBLE

            this@WifiFilterCheckedListener.binding.devicesRecyclerView.visibility = View.GONE
            // This view goes through the fragment's binding, not the listener's binding field.
            fragment.binding.emptyView.visibility = View.GONE

            // An id that matches none of the three buttons leaves the progress view shown and the
            // list hidden.
            when(checkedId) {
                R.id.all_radio -> {
                    // 0 means all devices; the online and offline branches store 1 and 2.
                    progressState = 0
                    fragment.binding.allRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    fragment.binding.onlineRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black_color
                        )
                    )

                    fragment.binding.offlineRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black_color
                        )
                    )

                    // Only this refresh is wrapped in try/catch, which prints any exception;
                    // failures in the other two refreshes are not caught here.
                    CoroutineScope(Dispatchers.Main).launch {
                        try {
                            ConnectedDeviceListRefresher(
                                this@WifiFilterCheckedListener.binding,
                                this@WifiFilterCheckedListener.fragment
                            ).invoke(this)
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                R.id.online_radio-> {
                    progressState = 1
                    fragment.binding.allRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black_color
                        )
                    )
                    fragment.binding.onlineRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                    fragment.binding.offlineRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black_color
                        )
                    )

                    CoroutineScope(Dispatchers.Main).launch {
                        // The listener's binding and fragment are passed on so the refresh updates
                        // the same views this listener just hid.
                        WifiUsersRefresh(
                            this@WifiFilterCheckedListener.binding,
                            this@WifiFilterCheckedListener.fragment
                        ).refresh()
                    }
                }

                R.id.offline_radio -> {
                    progressState = 2
                    fragment.binding.allRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black_color
                        )
                    )
                    fragment.binding.onlineRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_black_color
                        )
                    )

                    fragment.binding.offlineRadio.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                    CoroutineScope(Dispatchers.Main).launch {
                        // Same pattern as the other branches, through a third refresh helper.
                        WhoIsUsingWifiRefreshAction(this@WifiFilterCheckedListener.binding, this@WifiFilterCheckedListener.fragment).run()
                    }
                }
            }

        }
    }
}
