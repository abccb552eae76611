/*
 * Runs after a speed result: when the host is MainActivity and the speed-result interstitial flag
 * is on, it requests an interstitial with a FragmentActionRunner using action 0, then clears the
 * fragment's results.
 */
package app.ui.callbacks

import app.ads.InterstitialAds
import config.AdConfig
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

suspend fun internetResultAdCoroutine(fragment: InternetSpeedResultFragment){
    fragment.activity?.let {
        if (it is MainActivity) {
            if (AdConfig.speedResultInterstitialEnabled) {
                InterstitialAds.showInterstitial(
                    it,
                    fragment.getString(R.string.inner_interstitial), true, "",
                    FragmentActionRunner(fragment, 0)
                )
            }
        }

    }

    // Runs in every case: no MainActivity, flag off, or after the ad call returns.
    fragment.resetResults()
}
