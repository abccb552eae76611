package app.ui.callbacks

import android.view.View
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment

/**
 * After the interstitial of the speed-test screen. Index 0 (the back arrow) leaves the screen as
 * system back does; any other index (a finished test) swaps the test views for the result views
 * and asks for a review.
 */
class SpeedTestAfterAdAction(private val fragment: SpeedTestFragment, private val index: Int) : ActionListener {
    override fun onFinish() {
        if (fragment.view == null) return
        if (index == 0) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        fragment.binding.testGroup.visibility = View.GONE
        fragment.binding.resultGroup.visibility = View.VISIBLE
        fragment.requestInAppReview()
    }
}
