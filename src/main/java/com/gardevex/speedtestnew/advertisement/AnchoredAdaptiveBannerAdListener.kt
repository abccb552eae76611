/*
 * Ad listener for an anchored adaptive banner; every override only calls the base AdListener, so
 * it adds no behavior of its own.
 */
package com.gardevex.speedtestnew.advertisement

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AnchoredAdaptiveBannerAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
