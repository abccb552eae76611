/*
 * After a 100 ms delay, shows the stored app open ad on the given activity or else on
 * currentActivity.
 */
package app.ads

import android.app.Activity
import android.util.Log

import kotlinx.coroutines.delay

suspend fun AppOpenAdManager.showAdIfAvailable(activity: Activity?) {
    delay(100)

    if (currentActivity == null && activity == null) {
        return
    }
    Log.i("app_open_ad_log", "showAdIfAvailable: Showing called")
    // Nothing is shown when no ad is stored.
    appOpenAd?.apply {

        val act: Activity? = activity ?: currentActivity
        show(act!!)

    }
}
