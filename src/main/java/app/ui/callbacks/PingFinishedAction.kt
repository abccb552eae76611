/*
 * Ends a ping run on PingFragment. It may show an interstitial, then clears the fragment's adShown
 * flag, shows a success toast and dismisses the fragment's dialog.
 */
package app.ui.callbacks

import app.ads.InterstitialAds
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R

class PingFinishedAction(private val fragment: PingFragment) {
    fun invoke() {
        val activity = fragment.activity
        if (activity != null) {
            if (activity is MainActivity && AdConfig.pingInterstitialEnabled) {
                // The listener is an empty object, so nothing waits for the ad. The flag reset,
                // toast and dismiss below run straight away.
                InterstitialAds.showInterstitial(
                    activity,
                    fragment.getString(R.string.inner_interstitial),
                    true, "",
                    object : app.ads.ActionListener {}
                )
            }
        }
        fragment.adShown = false

        // requireContext throws if the fragment is detached, so invoke must run while it is
        // attached.
        android.widget.Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.ping_successfully),
            android.widget.Toast.LENGTH_SHORT
        ).show()
        fragment.dialog.dismiss()
    }
}
