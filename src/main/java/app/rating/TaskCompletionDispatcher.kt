/*
 * Handles completion of a ReviewInfo request and switches on kind. Kind 0 ignores the task and
 * passes the payload, cast to Intent, to the target, cast to IntentHandler. For other kinds the
 * payload is the ReviewManager that made the request. A successful result is used to launch the
 * review flow from the target fragment's activity, and completion and failure listeners are
 * attached to the flow's task.
 */
package app.rating

import android.content.ComponentCallbacks
import android.content.Intent
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import app.dispatch.MultiTypeCallback

// kind 0 forwards the payload intent; other kinds launch the in-app review flow from a fragment.
class TaskCompletionDispatcher(
    val target: ComponentCallbacks,
    val payload: Any,
    val kind: Int,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        when (kind) {
            // A target or payload of any other type throws ClassCastException here, before the
            // task is looked at.
            0 -> (target as IntentHandler).handleIntent(payload as Intent)
            1 -> {
                val fragment = target as PingFragment
                val manager = payload as ReviewManager
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    // A detached fragment has a null activity, so no flow is launched and nothing
                    // is logged.
                    fragment.activity?.let { activity ->
                        manager.launchReviewFlow(activity, reviewInfo).also { flow ->
                            flow.addOnCompleteListener(MultiTypeCallback(0) as OnCompleteListener<Void>)
                            flow.addOnFailureListener(MultiTypeCallback(6))
                        }
                    }
                } else {
                    // A failed request is only logged, and the review flow is not shown.
                    Log.i("MyRatingTag", "showInAppRating: error")
                }
            }
            else -> {
                // Every kind except 0 and 1, negatives included, takes this branch, so the target
                // must be a SpeedTestFragment.
                val fragment = target as SpeedTestFragment
                val manager = payload as ReviewManager
                if (task.isSuccessful) {
                    val reviewInfo = task.result as ReviewInfo
                    fragment.activity?.let { activity ->
                        manager.launchReviewFlow(activity, reviewInfo).also { flow ->
                            flow.addOnCompleteListener(MultiTypeCallback(1) as OnCompleteListener<Void>)
                            flow.addOnFailureListener(MultiTypeCallback(9))
                        }
                    }
                } else {
                    Log.i("MyRatingTag", "showInAppRating: error")
                }
            }
        }
    }
}
