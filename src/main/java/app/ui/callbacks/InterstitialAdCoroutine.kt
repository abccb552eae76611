/*
 * Runs from a coroutine on the video speed result screen and asks for ads through the hosting
 * MainActivity before it resets the fragment.
 */
package app.ui.callbacks

import app.ads.NoActionListener as u_2
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.ads.InterstitialAds
import config.AdConfig

/**
 * Shows the inner interstitial ad (a second time when enabled) and clears the results.
 */
suspend fun showInterstitialAd(fragment: VideoSpeedResultFragment) {
    // A detached fragment, or a host that is not MainActivity, skips both ads, but clearResults
    // still runs.
    fragment.activity?.let { activity ->
        if (activity is MainActivity) {
            InterstitialAds.showAd(
                activity,
                fragment.getString(R.string.inner_interstitial),
                true,
                "",
                u_2(1)
            )

            // The second request uses the same ad unit string and differs only in the listener
            // argument.
            if (AdConfig.showSecondInterstitial) {
                InterstitialAds.showAd(
                    activity,
                    fragment.getString(R.string.inner_interstitial),
                    true,
                    "",
                    u_2(2)
                )
            }
        }
    }

    fragment.clearResults()
}
