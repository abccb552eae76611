package app.ads

/** What a screen does when the interstitial it asked for closes, fails to show or is seen. */
interface AdActionListener {
    fun onAdDismissed() {}

    fun onAdFailedToShow() {}

    fun onAdImpression() {}
}
