/*
 * Reads and writes app preferences through a SettingsRepository, turning stored ints and string
 * sets back into enum values, a locale, a country code and a scan speed. Enums are stored by
 * ordinal, so getEnumPref and getEnumSetPref map stored numbers back to constants and fall back to
 * a default when a number is out of range. The locale getter matches the stored tag against
 * SupportedLocales. The scanSpeed getter adjusts the stored value on one Android release.
 */
package app.settings

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceScreen
import app.wifi.WifiBand
import internet.speedmeter.lite.netspeed.internetmeter.R
import locale.LocaleSettings
import locale.SupportedLocales
import androidx.preference.PreferenceManager
import java.util.Locale

class SettingsHelper(val settings: SettingsRepository) {

    fun <T> getEnumPref(
        values: Array<T>,
        keyResId: Int,
        defaultValue: T
    ): T where T : Enum<T> {
        val defaultOrdinal = defaultValue.ordinal
        val i = settings.getIntPref(keyResId, defaultOrdinal)
        // Example: with three constants, a stored 5 is out of range, so getOrElse returns
        // defaultValue.
        return values.getOrElse(i) { defaultValue }
    }

    fun <T> getEnumSetPref(
        values: Array<T>,
        keyResId: Int,
        defaultValue: T
    ): Set<T> where T : Enum<T> {
        // The default set holds every constant as an ordinal string, such as "0", "1" and "2".
        val defaultSet = values.toSet().map { it.ordinal.toString() }.toSet()
        val androidString = settings.getStringSetPref(keyResId, defaultSet)
        val resultSet = androidString.map {
            // A non-numeric entry throws NumberFormatException here, while an out-of-range ordinal
            // becomes defaultValue.
            val i = it.toInt()
            values.getOrElse(i) { defaultValue }
        }
            .toSet()
        // A stored empty set reads back as all constants, so an empty selection is never returned.
        return resultSet.ifEmpty { values.toSet() }
    }

    internal fun setDefaultValues() {
        // Runs once per install: PreferenceManager keeps its own "_has_set_default_values" flag.
        PreferenceManager.setDefaultValues(settings.context, R.xml.settings, false)
    }

    val locale: Locale
        get() {
            LocaleSettings.locale
            val defaultLocale = SupportedLocales.defaultLocale
            val defaultTag = defaultLocale.language + "_" + defaultLocale.country
            val languageTag = settings.getStringPref(R.string.language_key, defaultTag)
            // Tags have the form language_country, such as "en_US". A stored tag with no match in
            // the supported list falls back to the default locale.
            val languageMatcher: (Locale) -> Boolean = { it.language + "_" + it.country == languageTag }
            return SupportedLocales.locales.firstOrNull(languageMatcher) ?: SupportedLocales.defaultLocale
        }

    val countryCode: String
        get() {
            LocaleSettings.locale
            val defaultCountryCode = SupportedLocales.defaultLocale
                .country
            return settings.getStringPref(R.string.country_code_key, defaultCountryCode)
        }

    val scanSpeed: Int
        get() {
            val scanSpeed = settings.getIntPref(
                R.string.scan_speed_key,
                settings.getIntPref(R.string.scan_speed_default, 5)
            )
            // Only on API 28 with the throttle-disabled preference true is the speed raised to at
            // least 5. For example, a stored 2 reads as 5 there.
            return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && settings
                    .getBooleanPref(
                        R.string.wifi_throttle_disabled_key,
                        settings.context
                            .resources
                            .getBoolean(R.bool.wifi_throttle_disabled_default)
                    )
            ) {
                scanSpeed.coerceAtLeast(5)
            } else {
                scanSpeed
            }
        }

    fun setDarkTheme(darkTheme: Boolean) {
        if (darkTheme) {
            Theme.DARK
            settings.putIntPref(
                R.string.theme_key,
                0
            )
        } else {
            Theme.DARK
            settings.putIntPref(
                R.string.theme_key,
                1
            )
        }
    }

    val theme: Theme
        get() = getEnumPref(
            Theme.values(),
            R.string.theme_key,
            Theme.LIGHT
        )
    var wifiBand: WifiBand
        get() = getEnumPref(
            WifiBand.values(), R.string.wifi_band_key, WifiBand.GHZ2
        )
        set(wiFiBand) {
            // Saves the ordinal, so reordering WifiBand constants changes which band existing
            // saved values map to.
            settings.putIntPref(R.string.wifi_band_key, wiFiBand.ordinal)
        }
}
