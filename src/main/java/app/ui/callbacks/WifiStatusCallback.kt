/*
 * Serves as an observer for two sources on the home screen, chosen by caseIndex. Case 0 renders a
 * WifiData into the binding's views, but only while WifiManager reports Wi-Fi enabled and the data
 * is non-null. Otherwise it hides the city view and shows the not-connected tag. The other case
 * reacts only to true by calling wifiDetailsViewModel.refresh().
 */
package app.ui.callbacks

import android.net.wifi.WifiManager
import android.view.View
import android.widget.TextView
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.WifiData

/**
 * Observers of [MyHomeFragment]; [caseIndex] selects the one to run:
 * 0 -> receives WifiData? (wifi network details)
 * otherwise -> receives Boolean (wifi switched on)
 */
class WifiStatusCallback(
    @JvmField val homeFragment: MyHomeFragment,
    @JvmField val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * Written as a when expression, so each branch ends in an explicit Unit to match the (Any?) ->
     * Unit type.
     */
    override operator fun invoke(rawArg: Any?) = when (caseIndex) {
        0 -> {
            val wifiData = rawArg as WifiData?

            val wifiManager = (homeFragment.context?.applicationContext?.getSystemService("wifi")) as WifiManager
            // The live Wi-Fi switch state is checked first, so even non-null wifiData renders as
            // not connected while Wi-Fi is off.
            if (wifiManager.isWifiEnabled) {
                if (wifiData != null) {
                    homeFragment.binding.cityView.visibility = View.VISIBLE
                    homeFragment.binding.cityView.text = wifiData.wifiName
                    val connectedText = homeFragment.getString(R.string.connected)
                    homeFragment.binding.tagTwo.text = connectedText
                    homeFragment.binding.tagTwo.setBackgroundResource(R.drawable.ic_connected)
                    // For example, a strength of -60 gives "-60 dbm".
                    val strengthText = "${wifiData.wifiStrength} dbm"
                    homeFragment.binding.tagThree.text = strengthText
                    val wifiChannel = wifiData.wifiChannel.toString()
                    homeFragment.binding.addressView.text = wifiChannel
                    homeFragment.binding.tagOne.text = wifiData.wifiSecurity
                    homeFragment.binding.tagFive.text = wifiData.wifiName
                    (homeFragment.binding.dividerOne as TextView).text = wifiData.wifiStrengthLabel
                    homeFragment.binding.bioView.text = wifiData.wifiIpAddress
                } else {
                    // Only the city view is hidden; the other fields are not cleared and keep their
                    // last values.
                    homeFragment.binding.cityView.visibility = View.GONE
                    val notConnectedText = homeFragment.getString(R.string.not_connected)
                    homeFragment.binding.tagTwo.text = notConnectedText
                    homeFragment.binding.tagTwo.setBackgroundResource(R.drawable.ic_not_connected)
                }
            } else {
                homeFragment.binding.cityView.visibility = View.GONE
                val notConnectedText = homeFragment.getString(R.string.not_connected)
                homeFragment.binding.tagTwo.text = notConnectedText
                homeFragment.binding.tagTwo.setBackgroundResource(R.drawable.ic_not_connected)
            }
            Unit
        }
        else -> {
            // A false value does nothing here and clears no views.
            val isWifiOn = rawArg as Boolean
            if (isWifiOn) {
                homeFragment.wifiDetailsViewModel.refresh()
            }
            Unit
        }
    }
}
