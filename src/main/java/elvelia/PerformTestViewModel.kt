package elvelia

import app.ads.ActionListener
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import probe.ProbeResult

/**
 * After the detail interstitial, shown or not, opens the details dialog of the chosen network.
 */
class PerformTestViewModel(
    val fragment: ElveLiaFragment,
    val wifiInfo: ProbeResult,
) : ActionListener {
    override fun onAdFailed() {
        fragment.showDetailsDialog(wifiInfo, R.layout.internet_detial_dialog)
    }

    override fun onAdDismissed() {
        fragment.showDetailsDialog(wifiInfo, R.layout.internet_detial_dialog)
    }
}
