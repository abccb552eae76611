package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R.id as IdRes

/**
 * Ad listener of [UploadTestFragment].
 * caseIndex=0 -> navigate back on finish and error
 * otherwise   -> navigate to pingFragment on finish and skip
 */
class UploadTestCallback2(
    @JvmField val uploadFragment: UploadTestFragment,
    @JvmField val caseIndex: Int
) : ActionListener {
    /**
     * Case 0 leaves the screen on finish or error. Other cases move on to ping on finish or skip.
     */
    override fun onFinished() {
        if (caseIndex == 0) uploadFragment.findNavController().navigateUp()
        else uploadFragment.findNavController().navigate(IdRes.pingFragment, null)
    }
    /**
     * In other cases an error leaves the user on this screen, as a skip does in case 0.
     */
    override fun onError() {
        if (caseIndex == 0) uploadFragment.findNavController().navigateUp()
    }
    override fun onSkipped() {
        if (caseIndex != 0) uploadFragment.findNavController().navigate(IdRes.pingFragment, null)
    }
}
