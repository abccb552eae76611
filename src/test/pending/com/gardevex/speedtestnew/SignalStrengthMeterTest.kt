package com.gardevex.speedtestnew

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager

/**
 * Signal strength meter: on a Wi-Fi connection with location allowed, GO runs the meter and the
 * result shows the percentage, the channel and the good / weak class with its colour.
 */
@RunWith(RobolectricTestRunner::class)
class SignalStrengthMeterTest {

    private fun measure(rssi: Int, levelInPercent: Float): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric's WifiManager maps every RSSI to this share of the levels.
        ShadowWifiManager.setSignalLevelInPercent(levelInPercent)
        val info = ShadowWifiInfo.newInstance()
        Shadow.extract<ShadowWifiInfo>(info).apply {
            setSSID("HomeNet")
            setRssi(rssi)
            setFrequency(2437)
            setLinkSpeed(72)
        }
        Shadow.extract<ShadowWifiManager>(app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setConnectionInfo(info)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        Shadow.extract<ShadowNetworkCapabilities>(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        Shadow.extract<ShadowConnectivityManager>(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of other lanes that are not in the build yet open as empty fragments.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try {
                    super.instantiate(classLoader, className)
                } catch (e: Fragment.InstantiationException) {
                    Fragment()
                }
        }
        val activity = controller.setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(R.id.signalStrengthFragment)
        idle()
        activity.findViewById<View>(R.id.lav_splash1).performClick()
        waitUntil { nav.currentDestination?.id == R.id.signalStrengthResultFragment }
        assertEquals(R.id.signalStrengthResultFragment, nav.currentDestination?.id)
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    @Test
    fun strongSignalIsGoodAndWeakSignalIsWeak() {
        var activity = measure(-50, 1f)
        // 39 of 40 levels: 39 x 2.5 = 97.5 %
        assertEquals("97%", activity.findViewById<TextView>(R.id.signal_strength_tx).text.toString())
        assertEquals("6", activity.findViewById<TextView>(R.id.channel_tx).text.toString())
        assertEquals("-50 dBm", activity.findViewById<TextView>(R.id.signal_txt).text.toString())
        assertEquals("HomeNet", activity.findViewById<TextView>(R.id.wifi_name_tx).text.toString())
        val status = activity.findViewById<TextView>(R.id.calculating_tx)
        assertEquals(activity.getString(R.string.signals_strength_is_good), status.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.greenPing), status.currentTextColor)

        activity = measure(-85, 0.4f)
        // 15 of 40 levels: 37.5 %
        assertEquals("37%", activity.findViewById<TextView>(R.id.signal_strength_tx).text.toString())
        val weak = activity.findViewById<TextView>(R.id.calculating_tx)
        assertEquals(activity.getString(R.string.signal_strength_is_weak), weak.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.lossRed), weak.currentTextColor)
    }
}
