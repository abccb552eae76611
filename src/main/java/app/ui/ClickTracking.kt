package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

/** Sets [action] as the click listener; with a context and event name the click is also logged. */
fun View.trackClick(context: Context? = null, eventName: String = "", action: () -> Unit) {
    setOnClickListener {
        if (context != null && eventName.isNotEmpty()) {
            val event = eventName.lowercase().replace(Regex("[^a-z0-9_]"), "_").take(40)
            FirebaseAnalytics.getInstance(context).logEvent(event, Bundle())
        }
        action()
    }
}
