/*
 * Runs one of the Wi-Fi password screen's UI actions, chosen by caseIndex, against the fragment's
 * binding, Wi-Fi list, adapter, dialogs and navigation. Cases 1 and 5 share one scan flow, and
 * case 1 runs it only from a rewarded ad callback. If scanning is possible, the flow clears the
 * list, asks for the last location and shows the progress bar; otherwise it requests location
 * permission. Cases 2 and 3 reset the search UI and show the list again. The else branch closes
 * the dialogs and opens a premium screen picked by AdConfig.premiumPlan.
 */
package app.ui.callbacks

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import internet.speedmeter.lite.netspeed.internetmeter.R.id as MediationIdRes
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import config.AdConfig
import app.databinding.ShowWifiPasswordBinding
import androidx.viewbinding.ViewBindings

/**
 * UI actions of [ShowWifiPasswordFragment], selected by [caseIndex].
 * Case 4 builds the fragment's view binding; every other case returns [Unit].
 */
class ShowWifiPasswordAction(
    private val fragment: ShowWifiPasswordFragment,
    private val caseIndex: Int,
) : () -> Any {

    /**
     * A caseIndex outside 0..5 falls to the else branch, so an unknown value closes dialogs and
     * may navigate rather than doing nothing.
     */
    override fun invoke(): Any {
        val c = fragment
        when (caseIndex) {
            0 -> {
                // canScanWifi chooses between hiding the permission prompt and asking for
                // permission; the permission callback is empty, so nothing here reacts to the
                // result.
                if (c.canScanWifi())
                    c.binding.locationPermissionLayout.visibility = View.GONE
                else
                    c.requestLocationPermission {}
            }

            1 -> {
                // The scan runs inside the ad callback, so it starts only when showRewardedAd
                // invokes that lambda, and canScanWifi is checked again at that moment.
                c.showRewardedAd {

                    if (c.canScanWifi()) {
                        // The list is emptied before the location request, so entries from an
                        // earlier scan do not remain alongside new ones.
                        c.wifiList.clear()
                        c.requestLastLocation()
                        c.binding.locationPermissionLayout.visibility = View.GONE
                        c.binding.progressBar.visibility = View.VISIBLE
                    } else {
                        c.requestLocationPermission {}
                    }
                }

            }

            2 -> {
                c.binding.showWifiRecyclerView.visibility = View.VISIBLE
                // A failure in updateList is caught and printed, so the rest of the search reset
                // still runs.
                try {
                    c.showWifiPasswordAdapter.updateList(c.wifiList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This closes search mode: it restores the title and search icon, hides the search
                // box and the empty-state panels, and empties the query.
                c.hideKeyboard()
                c.binding.showWifiPass.visibility = View.VISIBLE
                c.binding.icSearch.visibility = View.VISIBLE
                c.binding.searchContainer.visibility = View.GONE
                c.binding.noSearchResult.visibility = View.GONE
                c.binding.searchEditText.text.clear()
                c.binding.noInternetConnection.visibility = View.GONE
            }

            3 -> {
                c.binding.noSearchResult.visibility = View.GONE
                c.binding.noInternetConnection.visibility = View.GONE
                c.binding.searchEditText.text.clear()
                c.hideKeyboard()
                // An empty wifiList starts a fresh scan behind the progress bar, while a filled
                // list is simply handed to the adapter again.
                if (c.wifiList.isEmpty()) {
                    c.binding.showWifiRecyclerView.visibility = View.VISIBLE
                    c.binding.noSearchResult.visibility = View.GONE
                    c.binding.progressBar.visibility = View.VISIBLE
                    c.wifiList.clear()
                    c.requestLastLocation()
                } else {
                    c.binding.showWifiRecyclerView.visibility = View.VISIBLE
                    try {
                        c.showWifiPasswordAdapter.updateList(c.wifiList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            4 -> {
                // With a null parent and attachToRoot false, inflate returns the layout's own root
                // view, which is later cast to ConstraintLayout for the binding.
                val view = c.layoutInflater.inflate(R.layout.fragment_showwifi_password, null, false)
                // id of the view being looked up, reported if it is missing
                var id = R.id.allow
                // Each lookup assigns id first, so when a view is missing and return@missingId
                // leaves this block, id still names the view that failed.
                run missingId@{
                    val allow = ViewBindings.findChildViewById(view, id) as Button? ?: return@missingId
                    id = R.id.appbar
                    // Some views, such as appbar, are only checked for presence and are not passed
                    // to the binding.
                    ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@missingId
                    id = R.id.back_ic
                    val backIc = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@missingId
                    id = R.id.ic_search
                    val icSearch = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@missingId
                    id = R.id.img_no_result
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@missingId
                    id = R.id.img_no_result_1
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@missingId
                    id = R.id.location_heading
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@missingId
                    id = R.id.location_ic
                    ViewBindings.findChildViewById(view, id) as ImageView? ?: return@missingId
                    id = R.id.location_tx
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@missingId
                    id = R.id.no_internet_connection
                    val noInternetConnection =
                        ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@missingId
                    id = R.id.no_search_result
                    val noSearchResult =
                        ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@missingId
                    id = R.id.permission_layout
                    val permissionLayout =
                        ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@missingId
                    // progressBar and search_bar are resolved through the MediationIdRes alias
                    // instead of R.id.
                    id = MediationIdRes.progressBar
                    val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: return@missingId
                    id = MediationIdRes.search_bar
                    val searchBar = ViewBindings.findChildViewById(view, id) as EditText? ?: return@missingId
                    id = R.id.search_container
                    val searchContainer =
                        ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: return@missingId
                    id = R.id.search_cross
                    val searchCross = ViewBindings.findChildViewById(view, id) as ImageView? ?: return@missingId
                    id = R.id.search_try_again
                    val searchTryAgain = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missingId
                    id = R.id.show_wifi_pass
                    val showWifiPass = ViewBindings.findChildViewById(view, id) as TextView? ?: return@missingId
                    id = R.id.show_wifi_recycler_view
                    val showWifiRecyclerView =
                        ViewBindings.findChildViewById(view, id) as RecyclerView? ?: return@missingId
                    id = R.id.tv_no_result
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@missingId
                    id = R.id.tv_no_result_1
                    ViewBindings.findChildViewById(view, id) as TextView? ?: return@missingId
                    // Reaching this line means all 21 lookups succeeded; the root and 13 of the
                    // views go into the binding, and the return leaves invoke, skipping the throw
                    // below.
                    return ShowWifiPasswordBinding(
                        view as ConstraintLayout,
                        allow, backIc, icSearch, noInternetConnection, noSearchResult,
                        permissionLayout, progressBar, searchBar, searchContainer, searchCross,
                        searchTryAgain, showWifiPass, showWifiRecyclerView
                    )
                }
                // This line runs only after a failed lookup. For example, if search_cross is
                // absent, id still holds R.id.search_cross and the message names that resource.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // This is the same scan flow as case 1, started directly without the rewarded ad.
            5 -> {
                if (c.canScanWifi()) {
                    c.wifiList.clear()
                    c.requestLastLocation()
                    c.binding.locationPermissionLayout.visibility = View.GONE
                    c.binding.progressBar.visibility = View.VISIBLE
                } else {
                    c.requestLocationPermission {}
                }
            }

            else -> {
                // showWifiRewardedAdDialog is nullable and is dismissed only if present, while
                // showWifiPassDialog is dismissed unconditionally.
                c.showWifiRewardedAdDialog?.dismiss()
                c.showWifiPassDialog.dismiss()
                c.hideKeyboard()
                c.binding.showWifiPass.visibility = View.VISIBLE
                c.binding.icSearch.visibility = View.VISIBLE
                c.binding.searchContainer.visibility = View.GONE
                c.binding.noSearchResult.visibility = View.GONE
                c.binding.searchEditText.text.clear()
                // premiumPlan values 1, 2 and 3 each open a different premium destination; any
                // other value leaves the user here once the dialogs are closed.
                when (AdConfig.premiumPlan) {
                    1 -> c.findNavController().navigate(R.id.newlifeTimePremiumFragment)
                    2 -> c.findNavController().navigate(R.id.newWeeklyPremiumFragment)
                    3 -> c.findNavController().navigate(R.id.newPremiumFragment)
                }
            }
        }
        return Unit
    }
}
