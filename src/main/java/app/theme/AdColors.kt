package app.theme

import config.AdConfig

/** The native ad colours of the Tools screen, from the ad settings. */
object AdColors {
    val headerColor get() = AdConfig.nativeBackgroundColor
    val bodyColor get() = AdConfig.nativeTextColor
    val ctaColor get() = AdConfig.nativeButtonColor
}
