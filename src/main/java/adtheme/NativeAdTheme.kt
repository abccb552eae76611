package adtheme

/**
 * Colours handed to NativeAdHelper.populateNativeAdView by the data usage screen.
 */
object NativeAdTheme {
    @JvmField
    var firstStyleArg: Any? = "#1A1A1A"
    @JvmField
    var secondStyleArg: Any? = "#FFFFFF"
    @JvmField
    var thirdStyleArg: Any? = "#1E6FD9"
}
