/*
 * Runs when the ping test finishes. It marks the fragment idle, hides the progress view and stops
 * the animation, then builds a review manager from the application context.
 * TaskCompletionDispatcher with case 1 receives the completion of the request task.
 */
package app.ui.callbacks

import android.view.View
import app.rating.TaskCompletionDispatcher
import com.google.android.play.core.review.b_2
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import inappreview.ReviewClient as ReviewServiceClient

/** Ends the ping progress UI and requests the in-app review flow. */
suspend fun requestReviewCoroutine(pingFragment: PingFragment) {
    pingFragment.isIdle = true
    pingFragment.binding.progressView.visibility = View.GONE
    pingFragment.binding.animationView.clearAnimation()

    val context = pingFragment.requireContext()
    val applicationContext = context.applicationContext

    val manager = b_2(ReviewServiceClient(applicationContext ?: context))

    manager.b().addOnCompleteListener(TaskCompletionDispatcher(pingFragment, manager, 1))
}
