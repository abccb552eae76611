/*
 * Puts the ping fragment back into its idle state, then asks the Play review manager for a review
 * flow and hands the finished request to TaskCompletionDispatcher with index 1.
 */
package app.ui.callbacks

import android.view.View
import app.rating.TaskCompletionDispatcher
import com.google.android.play.core.review.ReviewManagerFactory
import com.gardevex.speedtestnew.ui.fragments.PingFragment

fun showReviewFlow(pingFragment: PingFragment) {
    pingFragment.isIdle = true
    pingFragment.binding.progressView.visibility = View.GONE
    pingFragment.binding.animationView.clearAnimation()

    val context = pingFragment.requireContext()
    // Uses the fragment's own context when no application context is returned.
    val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
    val requestReviewFlow = reviewManager.requestReviewFlow()
    requestReviewFlow.addOnCompleteListener(TaskCompletionDispatcher(pingFragment, reviewManager, 1))
}
