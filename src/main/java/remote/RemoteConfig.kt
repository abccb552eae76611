package remote

import config.AdConfig

/** Remote settings the Home screen reads; with no remote source they keep their defaults. */
object RemoteConfig {
    var skipLaunchPremium = false
    val nativeAdCtaColor get() = AdConfig.nativeButtonColor
    val nativeAdTextColor get() = AdConfig.nativeTextColor
    val nativeAdBackgroundColor get() = AdConfig.nativeBackgroundColor
}
