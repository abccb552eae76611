/*
 * Implements a no-argument action whose branch is fixed by kind. Kind 0 passes the context, a
 * one-element array holding ACCESS_FINE_LOCATION, a message string, a qd.a_2 with b and c set, and
 * a LocationCheckHandler built with kind 1 to z5.c_2.k. Any other kind navigates up from the
 * fragment.
 */
package app.ui.callbacks

import android.Manifest
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment

class SignalPermissionAction(
    private val fragment: SignalStrengthFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                val opts = qd.a_2().apply {
                    b = "Location Permission"
                    c = "Settings"
                }
                z5.c_2.k(
                    fragment.requireContext(),
                    perms,
                    "Speed Test requires permission to scan wifi",
                    opts,
                    LocationCheckHandler(fragment, 1)
                )
            }
            else -> {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
