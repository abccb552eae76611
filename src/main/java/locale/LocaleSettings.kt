/*
 * Exposes the JVM's current default locale, read afresh on each access.
 */
package locale

import java.util.Locale

object LocaleSettings {
    val locale: Locale
        get() = Locale.getDefault()
}
