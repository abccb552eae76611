/*
 * Handles the granted path for opening the ElveLia screen from the tools fragment. onGranted first
 * checks the fragment's required access, requesting it if missing. It then needs a MainActivity
 * host and a network connection, and shows a check-wifi toast when offline. With inner
 * interstitials enabled in AdConfig it shows one and hands navigation to ToolsNavigationCallback.
 * Otherwise it sets ElveLiaFragment.p to true and calls the k_2 helper with the ElveLia
 * destination id. onDenied only defers to AdController.
 */
package app.ui.callbacks

import android.content.Context
import android.widget.Toast
import app.ads.InterstitialAds
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import com.vrem.wifianalyzer.wifi.elvelia.ElveLiaFragment
import config.AdConfig
import handlers.AdController
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.ArrayList

class ToolsInterstitialHandler(
        private val context: Context,
        private val fragment: ToolsFragment
) : AdController() {
        override fun onDenied(
            context: Context,
            listForAdShow: ArrayList<*>
        ) {
            super.onDenied(context, listForAdShow)
        }

        override fun onGranted() {
                if (fragment.hasRequiredAccess()) {
                        val activity = fragment.activity
                        // With no MainActivity host nothing happens, not even the toast.
                        if (activity != null && activity is MainActivity) {
                                if (activity.isNetworkConnected()) {
                                        if (AdConfig.innerInterstitialEnabled) {
                                                // Navigation is left to ToolsNavigationCallback,
                                                // which receives the fragment and the value 4.
                                                InterstitialAds.showInterstitial(
                                                    activity,
                                                    fragment.getString(R.string.inner_interstitial), true,
                                                        "",
                                                        ToolsNavigationCallback(fragment, 4)
                                                )
                                        } else {
                                                ElveLiaFragment.p = true
                                                kotlin.jvm.internal.k_2.x(fragment).l(R.id.elveLiaFragment, null)
                                        }
                                } else {
                                        Toast.makeText(context, fragment.getString(R.string.check_your_wifi), Toast.LENGTH_SHORT).show()
                                }
                        }
                } else {
                        fragment.requestRequiredAccess()
                }
        }
}
