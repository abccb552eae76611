package app.ui.callbacks

import android.widget.Toast
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Callbacks used by [UploadTestFragment]:
 *
 * - branch 0: `(Double) → Unit`   stores the received speed in [UploadTestFragment.lastSpeed]
 * - otherwise: `(Boolean) → Unit` on failure shows a "check connection" toast and leaves the test
 */
class UploadTestCallback(
  val fragment: UploadTestFragment,
  val branch: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            val speedMbps = p1 as Double
            // Scales the received value by 125, so 8.0 is stored as 1000.0.
            fragment.lastSpeed = speedMbps * 125
            Unit
        }
        else -> {
            // Anything other than a Boolean throws ClassCastException here.
            val success = p1 as Boolean
            if (!success) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.check_your_connection),
                    Toast.LENGTH_SHORT,
                ).show()
                // A true result does nothing, so the fragment stays on screen.
                fragment.showInterstitialOrGoBack()
            }
            Unit
        }
    }
}
