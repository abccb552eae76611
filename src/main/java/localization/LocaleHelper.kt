/*
 * Sets the JVM default locale and returns a context whose resources resolve in that locale;
 * applyLocale only forwards to attachLocale.
 */
package localization

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    fun attachLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        // Copied so that the source context's own configuration stays unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    fun Context.applyLocale(locale: Locale): Context = attachLocale(this, locale)
}
