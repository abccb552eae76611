/*
 * Stops the data-usage refresh and hides its list, then shows the error panel with the
 * allow_app_data_usage message. It also reveals the usage-stats permission button and passes it,
 * with a DataUsageActionHandler built with code 11, to a helper call.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class DataUsagePermissionSetup(private val fragment: DataUsageFragment, private val activity: FragmentActivity) {

    suspend fun setup() {
        // Refreshing is turned off before the layout is hidden, so the spinner does not keep
        // running out of view.
        fragment.binding.srlDataUsage.isRefreshing = false
        fragment.binding.srlDataUsage.visibility = View.GONE

        fragment.binding.layoutError.visibility = View.VISIBLE

        fragment.binding.errorText.text = activity.getString(
            R.string.allow_app_data_usage
        )

        fragment.binding.btnUsageStatPermission.visibility = View.VISIBLE

        androidx.work.b_2.F(fragment.binding.btnUsageStatPermission, DataUsageActionHandler(fragment, 11))
    }
}
