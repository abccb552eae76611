/*
 * Opens the details dialog for a network entry selected in ElveLiaFragment, optionally behind an
 * interstitial. When detailInterstitialEnabled is set and the host is MainActivity, the ad is
 * shown with a PerformTestViewModel built from the fragment and the selected entry; otherwise the
 * internet_detial_dialog opens right away.
 */
package elvelia

import app.ads.InterstitialAds
import androidx.fragment.app.FragmentActivity
import com.gardevex.speedtestnew.ui.MainActivity
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import probe.ProbeResult
import app.onboarding.SelectionListener

class WifiInfoClickListener(
    val fragment: ElveLiaFragment
) : SelectionListener {
    override fun onItemSelected(wifiInfo: ProbeResult) {
        if (AdConfig.detailInterstitialEnabled) {
            val activity: FragmentActivity? = fragment.activity
            // With the ad enabled, a detached host or one that is not MainActivity opens no dialog
            // at all.
            if (activity != null && activity is MainActivity) {
                InterstitialAds.showInterstitial(
                    activity,
                    fragment.getString(R.string.inner_interstitial),
                    true,
                    "",
                    PerformTestViewModel(
                        fragment,
                        wifiInfo
                    )
                )
            }
        } else {
            val isOpened = ElveLiaFragment.isOpened
            fragment.showDetailsDialog(wifiInfo, R.layout.internet_detial_dialog)
        }
    }
}
