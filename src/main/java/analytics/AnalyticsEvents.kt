package analytics

import android.content.Context
import app.ads.InterstitialAds

/** Logs an analytics event by name; screens reach it as an object call or as a Context extension. */
object AnalyticsEvents {
    fun logEvent(context: Context, name: String) = InterstitialAds.logEvent(context, name)
}

fun Context?.logEvent(name: String) {
    if (this != null) AnalyticsEvents.logEvent(this, name)
}
