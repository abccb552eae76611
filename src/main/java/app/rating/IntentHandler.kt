/*
 * A single callback for handing an Intent to its receiver.
 */
package app.rating

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent)
}
