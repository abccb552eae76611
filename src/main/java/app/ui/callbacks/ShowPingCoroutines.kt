/*
 * Three follow-ups of a ping-server action on PingFragment: two clear adShown and show a short
 * toast, and the third runs PingFinishedAction.
 */
package app.ui.callbacks

import android.widget.Toast
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

fun ShowPingBlockedCoroutine(fragment: PingFragment) {
    fragment.adShown = false
    // requireContext throws if the fragment is no longer attached when this runs.
    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.server_already_exits), Toast.LENGTH_SHORT).show()
}

fun ShowPingAdCoroutine(fragment: PingFragment) = PingFinishedAction(fragment).invoke()

fun showPingResultCoroutine(fragment: PingFragment) {
    fragment.adShown = false
    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.something_plz_try_again), Toast.LENGTH_SHORT).show()
}
