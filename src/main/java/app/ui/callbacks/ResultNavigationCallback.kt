/*
 * Listener that moves on from the signal strength result screen. A destination of 0 opens the ping
 * screen, and any other value opens the who-is-using-my-wifi screen.
 */
package app.ui.callbacks

import androidx.navigation.fragment.NavHostFragment
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class ResultNavigationCallback(private val fragment: SignalStrengthResultFragment, private val destination:Int) :
    ActionListener {
    override fun onConfirm() {
        if(destination == 0)
            NavHostFragment.findNavController(fragment).navigate(R.id.pingFragment, null)
        else
            NavHostFragment.findNavController(fragment).navigate(R.id.whoIsUsingMyWifiFragment)

    }

    /**
     * Cancel navigates exactly as confirm does, so the target depends only on `destination`.
     */
    override fun onCancel() {
        if(destination == 0)
            NavHostFragment.findNavController(fragment).navigate(R.id.pingFragment, null)
        else
            NavHostFragment.findNavController(fragment).navigate(R.id.whoIsUsingMyWifiFragment)
    }

    /**
     * Dismissal performs no navigation and leaves the user on the result screen.
     */
    override fun onDismiss() {
    }
}
