package device.locale

/** The device's current language code and time-zone id. */
internal interface LocaleInfoProvider {
    val language: String
    val timeZoneId: String
}
