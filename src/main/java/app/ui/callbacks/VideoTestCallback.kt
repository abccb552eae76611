/*
 * Handles the result of a connection check on the video test screen. It expects a Boolean and
 * leaves the screen when the value is false; kind 0 also shows a check-your-connection toast
 * first. A true value does nothing, and a non-Boolean value throws ClassCastException at the cast.
 */
package app.ui.callbacks

import android.widget.Toast
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class VideoTestCallback(private val fragment: VideoTestFragment, private val kind: Int) : (Any) -> Unit {
    override operator fun invoke(value: Any) {
        if (kind == 0) {
            value as Boolean
            var it = (value == true)
            if (!it) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.check_your_connection),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.returnToPreviousScreen()
            }
        } else {
            value as Boolean
            val it = (value == true)
            if (!it) {
                fragment.returnToPreviousScreen()
            }
        }
    }
}
