/*
 * Handles three kinds of input for the Wi-Fi password screen, chosen by kind. Kind 0 takes a
 * tapped hotspot and looks up its password in the fragment's wifiList by SSID. It then either
 * shows the password at once for premium users or opens the rewarded-ad dialog with its three
 * buttons wired. Kind 1 takes a location, falls back to 0.0, 0.0 when it is null, and launches a
 * hotspot request in the view model's scope, passing along a kind-2 instance of this class. Any
 * other kind casts its input to a HotspotResponse, keeps one hotspot per SSID in wifiList and
 * refreshes the screen.
 */
package app.ui.callbacks

import android.location.Location
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import android.graphics.drawable.ColorDrawable
import com.gardevex.speedtestnew.model.NearbyHotspot
import com.gardevex.speedtestnew.ui.fragments.ShowWifiPasswordFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ni.HotspotResponse
import config.AdConfig as PremiumStatus
import app.tasks2.TaskRunner as UiTask
import app.speedtest.LoadRequestCoroutine
import java.util.TimeZone

class WifiPasswordCallback(val fragment: ShowWifiPasswordFragment, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // The cast checks param and smart-casts it; anything other than a NearbyHotspot
                // throws here.
                param as NearbyHotspot
                // find returns the first hotspot with an equal SSID, so with duplicate SSIDs the
                // earliest match wins.
                val found = fragment.wifiList.find { it.ssid == param.ssid }

                if (found != null) {
                    fragment.currentPassword = found.password
                    fragment.selectedSsid = found.ssid
                } else {
                    // With no match the password becomes empty, and selectedSsid is left as it
                    // was.
                    fragment.currentPassword = ""
                }


                // Premium users skip the ad: the adapter row for the selected SSID gets the
                // password and the password dialog opens.
                if (PremiumStatus.isPremium) {
                    fragment.showWifiPasswordAdapter.updatePassword(fragment.selectedSsid, fragment.currentPassword!!)
                    fragment.showPasswordDialog()
                } else {
                    // The transparent background is set before show, so the dialog layout's own
                    // shape is what appears.
                    fragment.showWifiRewardedAdDialog?.window?.let { window ->
                        window.setBackgroundDrawable(ColorDrawable(0))
                    }
                    // Exceptions from show are swallowed, so the buttons below are still wired
                    // even if the dialog could not be displayed.
                    try {
                        fragment.showWifiRewardedAdDialog?.show()
                    } catch (e: Exception) {
                    }
                    val binding =
                        fragment.showWifiRewardedAdDialogBinding
                    with(binding) {
                        // Close gets a WifiPasswordClickListener with code 2. Go Premium gets a
                        // ShowWifiPasswordAction with code 6, and Watch Ad gets a
                        // WifiPasswordRewardAction with the binding and code 0; both are handed to
                        // the same helper with the same other arguments.
                        btnClose.setOnClickListener(
                            WifiPasswordClickListener(fragment, 2)
                        )
                        androidx.work.b_2.E(btnGoPremium, null, null, 0L, ShowWifiPasswordAction(fragment, 6), 7)
                        androidx.work.b_2.E(btnWatchAd, null, null, 0L,
                            WifiPasswordRewardAction(
                                fragment, this, 0
                            ), 7
                        )
                    }
                }
            }

            1 -> {
                // The cast is to a nullable Location, so a null location is accepted here and not
                // treated as an error.
                val locationData = param as Location?
                val lat: String
                val lon: String
                
                if (locationData != null) {
                    lat = locationData.latitude.toString()
                    lon = locationData.longitude.toString()
                    // The progress bar is shown only when a real location arrived; with the
                    // fallback coordinates it keeps its current visibility.
                    fragment.binding.progressBar.visibility = View.VISIBLE
                    Log.i("LOCATION_TAG", "Using actual location: $lat, $lon")
                } else {
                    // Fallback coordinates when no location is available
                    lat = "0.0"
                    lon = "0.0"
                    Log.w("LOCATION_TAG", "Location is null, using hardcoded values: $lat, $lon")
                }
                // The device's default time zone ID, such as "Europe/Paris", is sent along with
                // the coordinates.
                val tz = TimeZone.getDefault().id!!
                
                // The try covers only the launch call; exceptions thrown inside the coroutine
                // reach the scope's handler, not this catch.
                try {
                    val vm = fragment.viewModel
                    vm.viewModelScope.launch {
                            // The kind-2 instance passed here is the branch below that accepts a
                            // HotspotResponse.
                            LoadRequestCoroutine(vm, lat, lon, tz, "0.05", WifiPasswordCallback(fragment, 2)).load()

                    }
                }catch (e:Exception){
                    e.printStackTrace()

                }
            }

            else -> {
                // Only the outer HotspotResponse type is checked at runtime; the list's element
                // type is unchecked until the hotspots are used.
                val response = param as HotspotResponse<List<NearbyHotspot>>

                // Successful answers and error answers that have a body are processed the same
                // way; they differ only in how the screen is refreshed.
                if (response.rawResponse.isSuccessful) {
                    response.body?.let { hotspots ->
                        // One entry per SSID; a later hotspot replaces an earlier one
                        val bySsid = LinkedHashMap<String?, NearbyHotspot>()
                        for (hotspot in hotspots) {
                            // nearbyHotspots gets every hotspot, duplicates included, and is
                            // appended to, not cleared. The map keeps each key at its first
                            // position, so hotspots A, B, A2 sharing A's SSID add three items to
                            // nearbyHotspots but give wifiList [A2, B].
                            bySsid[hotspot.ssid] = hotspot
                            fragment.nearbyHotspots.addAll(listOf(hotspot))
                        }

                        // wifiList is replaced by a new list and not merged with the previous one.
                        fragment.wifiList = ArrayList(bySsid.values)
                        // A new Main-dispatcher scope is created for each response, so this update
                        // is not tied to the fragment's lifecycle.
                        CoroutineScope(Dispatchers.Main).launch { WifiPasswordListUpdate(fragment).update() }

                    }
                } else {
                    response.body?.let { hotspots ->
                        // One entry per SSID; a later hotspot replaces an earlier one
                        val bySsid = LinkedHashMap<String?, NearbyHotspot>()
                        for (hotspot in hotspots) {
                            bySsid[hotspot.ssid] = hotspot
                            fragment.nearbyHotspots.addAll(listOf(hotspot))
                        }

                        fragment.wifiList = ArrayList(bySsid.values)

                        // For an error answer with a body, the refresh is a UiTask with code 28
                        // posted to the UI thread instead; a detached fragment skips it.
                        fragment.activity?.runOnUiThread(UiTask(fragment, 28))
                    } ?: fragment.activity?.runOnUiThread {
                        // An error answer usually has no readable body: the load ends with the
                        // error view instead of a spinner that never stops.
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.binding.noInternetConnection.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
