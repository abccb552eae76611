package app.rating

import com.gardevex.speedtestnew.ui.SplashActivity
import kotlin.jvm.internal.Ref

/**
 * One progress tick of the splash bar: moves the bar by one and posts itself again after [step]
 * milliseconds, until the bar is full; then opens the next screen once.
 */
class ProgressRunnable(
    private val progressRef: Ref.IntRef,
    private val finishedRef: Ref.BooleanRef,
    private val activity: SplashActivity,
    private val step: Int
) : Runnable {
    override fun run() {
        if (finishedRef.element || activity.isFinishing) return
        progressRef.element++
        activity.binding.progressBar.progress = progressRef.element
        if (progressRef.element >= activity.maxProgress) {
            finishedRef.element = true
            SplashActivity.moveToNextScreen(activity)
        } else {
            activity.handler.postDelayed(this, step.toLong())
        }
    }
}
