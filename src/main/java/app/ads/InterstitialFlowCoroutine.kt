/*
 * Waits 1000 ms when longDelay is set and 100 ms otherwise, then runs showInterstitialCoroutine on
 * the main dispatcher.
 */
package app.ads

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun interstitialFlowCoroutine(
    longDelay: Boolean,
    activity: Activity,
    adName: String,
    helper: AdActionListener,
    screenName: String
) {
    if (longDelay) delay(1000) else delay(100)
    withContext(Dispatchers.Main) {

         showInterstitialCoroutine(activity, adName, helper, screenName)
    }
}
