/*
 * Handles two kinds of result for PingFragment, picked by action: 0 takes a list of ping results
 * and refreshes the list, footer and adapter, while any other action takes a connection flag and
 * stops pinging when it is false.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Toast
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class PingListAction(
    val fragment: PingFragment,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val results = value as List<PingResult>?
                fragment.pingResults.clear()
                // A null value throws at the !! after pingResults has already been cleared.
                fragment.pingResults.addAll(results!!)

                if (fragment.pingResults.isEmpty()) {
                    fragment.binding.footerRow.visibility = View.GONE
                } else {
                    fragment.binding.footerRow.visibility = View.VISIBLE
                    // The footer label is the custom string followed by the count, so three
                    // results give the custom text plus "(3)".
                    fragment.binding.castView.text = fragment.getString(R.string.custom) + "(${fragment.pingResults.size})"
                }

                fragment.gameAdapter.items.clear()
                fragment.gameAdapter.items.addAll(fragment.pingResults)
                // notifyDataSetChanged redraws every row, since the whole list was replaced.
                fragment.gameAdapter.notifyDataSetChanged()
            }
            else -> {
                val connected = value as Boolean
                if (!connected) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.please_check_your_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.stopPing()
                }
            }
        }
    }
}
