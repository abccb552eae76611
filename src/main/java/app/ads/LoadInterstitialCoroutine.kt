/*
 * Waits 150 ms, then calls LoadInterstitialBlock for the activity on the main dispatcher.
 */
package app.ads

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadInterstitialCoroutine(activity: Activity) {
    delay(150)
    withContext(Dispatchers.Main){
        LoadInterstitialBlock(activity)
    }
}
