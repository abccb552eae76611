package app.wifi

/**
 * The Wi-Fi bands; each formats the channel range it has in a country.
 */
enum class WifiBand(val formatter: ChannelFormatter) {
    GHZ2(ChannelFormatter(1, 13, 11, setOf("US", "CA", "TW"))),
    GHZ5(ChannelFormatter(36, 165, 165, emptySet())),
    GHZ6(ChannelFormatter(1, 233, 233, emptySet()));

    class ChannelFormatter(
        private val first: Int,
        private val last: Int,
        private val restrictedLast: Int,
        private val restrictedCountries: Set<String>
    ) {
        fun message(countryCode: String): Pair<Int, Int> =
            Pair(first, if (countryCode.uppercase() in restrictedCountries) restrictedLast else last)
    }
}
