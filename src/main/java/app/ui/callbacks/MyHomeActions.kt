/*
 * Supplies the no-argument actions of the home details screen, one per kind: 0 pops the back
 * stack, 1 navigates to the speed screen, and any other kind opens the connected-devices screen
 * after checks. That last path needs GPS on and then a network connection, and it shows an
 * interstitial whose primary action does the navigation. A failed check shows a toast or asks for
 * location settings instead.
 */
package app.ui.callbacks

import android.location.LocationManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import app.ads.InterstitialAds
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.MyHomeDetailsFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class MyHomeActions(private val owner: MyHomeDetailsFragment, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.findNavController().popBackStack()
            }
            1 -> {
                owner.findNavController().navigate(
                    R.id.speedFragment,
                    null
                )
            }
            else -> {
                // Nothing happens when the fragment has no activity. The activity must be a
                // MainActivity, or the cast throws.
                owner.activity?.let {
                    val mainActivity = it as MainActivity
                    val service = ContextCompat.getSystemService(
                        mainActivity,
                        LocationManager::class.java
                    ) as LocationManager
                    if (service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (mainActivity.isNetworkConnected()) {
                            // Navigation happens only inside onPrimaryAction, so it depends on the
                            // ad helper calling that listener.
                            InterstitialAds.show(
                                mainActivity,
                                owner.getString(R.string.inner_interstitial),
                                true,
                                "",
                                object : ActionListener { override fun onPrimaryAction() { owner.findNavController().navigate(R.id.whoIsUsingMyWifiFragment) } }
                            )
                        } else {
                            Toast.makeText(
                                it,
                                owner.getString(R.string.check_your_wifi),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        mainActivity.requestLocationSettings(it)
                    }
                }
            }
        }
    }
}
