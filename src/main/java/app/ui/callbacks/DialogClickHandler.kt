/*
 * Serves as a dialog button listener whose behaviour depends on kind. Kinds 0, 1 and 2 open the
 * system location settings screen from the matching fragment, and any other kind passes the
 * target, dialog and button index to x.a.
 */
package app.ui.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.gardevex.speedtestnew.ui.fragments.DeviceDetailFragment
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import com.vungle.ads.internal.presenter.x

/**
 * target must have the type that kind selects. A mismatch is not caught when the handler is built;
 * it throws ClassCastException only when the button is clicked.
 */
class DialogClickHandler(private val target: Any, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        when (kind) {
            0 -> {
                val fragment = target as DeviceDetailFragment
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            1 -> {
                val fragment = target as SignalStrengthResultFragment
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            2 -> {
                val fragment = target as WhoIsUsingMyWifiFragment
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            else -> x.a(
                target as x,
                dialog,
                which
            )
        }
    }
}
