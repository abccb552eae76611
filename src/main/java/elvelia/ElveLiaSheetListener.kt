/*
 * Receives interstitial ad outcomes for ElveLiaFragment and resumes the interrupted flow once the
 * ad is gone. Failure and dismissal run identical code: kind 0 navigates up and dismisses the
 * details dialog when no entry is selected, silently dropping errors, while any other kind calls
 * onInterstitialFinished and prints any exception. Showing an ad does nothing, so the flow waits
 * for one of the two end events.
 */
package elvelia

import app.ads.ActionListener
import androidx.navigation.fragment.findNavController
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment

/**
 * ElveLiaAction passes 0 from its back action and 1 from its code-1 interstitial.
 */
class ElveLiaSheetListener(
    val fragment: ElveLiaFragment,
    val kind: Int,
) : ActionListener {
    override fun onAdShown() {
    }

    override fun onAdFailed() {
        when (kind) {
            0 -> {
                try {
                    fragment.findNavController().navigateUp()
                    if (fragment.selectedWifiInfo == null) {
                        fragment.detailsDialog().dismiss()
                    }
                } catch (e: Exception) {
                }
                return
            }
            else -> {
                try {
                    fragment.onInterstitialFinished()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return


            }
        }
    }

    override fun onAdDismissed() {
        when (kind) {
            0 -> {
                try {
                    fragment.findNavController().navigateUp()
                    if (fragment.selectedWifiInfo == null) {
                        fragment.detailsDialog().dismiss()
                    }
                } catch (e: Exception) {
                }
                return
            }

            else -> {
                try {
                    fragment.onInterstitialFinished()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return

            }
        }
    }
}
