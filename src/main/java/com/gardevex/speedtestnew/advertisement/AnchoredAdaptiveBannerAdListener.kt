package com.gardevex.speedtestnew.advertisement

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Each override runs the base AdListener handler before its own body.
 */
class AnchoredAdaptiveBannerAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        throw NullPointerException()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        throw NullPointerException()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        throw NullPointerException()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        throw NullPointerException()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        throw NullPointerException()
    }
}
