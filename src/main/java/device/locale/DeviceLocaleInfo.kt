/*
 * Reads the language and time zone from the JVM defaults on each access, never cached.
 */
package device.locale

import java.util.Locale
import java.util.TimeZone

internal class DeviceLocaleInfo : LocaleInfoProvider {
    override val language: String get() = Locale.getDefault().language
    override val timeZoneId: String get() = TimeZone.getDefault().id
}
