/*
 * Constructing the object starts the load. Unless the user is premium or an ad is already held, it
 * requests one interstitial for the inner_interstitial unit and stores the result in
 * InterstitialAds, where showInterstitial looks for it.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R

/** Loads the next inner interstitial into InterstitialAds; a failed load leaves none held. */
class LoadInterstitialBlock(activity: Activity) {
    init {
        if (!AdConfig.isPremium && InterstitialAds.interstitialAd == null) {
            InterstitialAd.load(
                activity,
                activity.getString(R.string.inner_interstitial),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        // The ad stays held until it is replaced or cleared, and later
                        // constructions skip loading while it is there.
                        InterstitialAds.interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        InterstitialAds.interstitialAd = null
                        Log.i("interstitial_ad_log", "onAdFailedToLoad: ${adError.message}")
                    }
                })
        }
    }
}
