/*
 * Fills the splash progress bar before leaving the splash screen. Normally it uses the network
 * duration when a network is available and the splash ad is not skipped, and the default duration
 * otherwise. It then posts a ProgressRunnable with the step and the shared progress and finished
 * holders. When coming from the language screen, it fills the bar at once, waits a second and
 * moves on.
 */
package app.speedtest.callbacks

import android.os.Build
import android.util.Log
import config.AdConfig
import app.rating.ProgressRunnable
import network.NetworkUtils
import com.gardevex.speedtestnew.ui.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun updateProgress(activity: SplashActivity) {
    Log.i(activity.tag, "updateProgress: inside function ")
    if (!SplashActivity.fromLanguageScreen) {
        val sleepDuration = if (NetworkUtils.isNetworkAvailable(activity) && !AdConfig.skipSplashAd) {
            activity.networkSplashDuration
        } else {
            activity.defaultSplashDuration
        }

        // Integer division into 100 steps: a duration of 3000 gives 30, and anything under 100
        // gives 0, so the first post fires at once.
        val step = sleepDuration / 100
        val progressRef = Ref.IntRef()
        val finishedRef = Ref.BooleanRef()

        activity.handler.postDelayed(ProgressRunnable(progressRef, finishedRef, activity, step), step.toLong())
    } else {
        Log.i(activity.tag, "updateProgress: from language skip everything and just go ahead")
        if (Build.VERSION.SDK_INT >= 24) {
            val progressBar = activity.binding.progressBar
            val progress = activity.maxProgress
            progressBar.setProgress(progress, true)
        } else {
            val progress = activity.maxProgress
            activity.binding.progressBar.setProgress(progress)
        }
        delay(1000)
        SplashActivity.moveToNextScreen(activity)
    }
}
