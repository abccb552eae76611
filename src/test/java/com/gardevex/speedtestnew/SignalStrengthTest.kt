package com.gardevex.speedtestnew

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.Navigation
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager

/**
 * Signal strength result: the connection the meter measured is shown with its percentage, channel
 * and the good / normal / weak class in its colour. The meter screen hands over the WifiInfo and
 * the percentage (calculateSignalLevel(rssi, 40) x 2.5) the way SignalStrengthSaver does; the full
 * GO -> meter -> result run is src/test/pending/.../SignalStrengthTest.kt, which needs
 * SignalStrengthFragment in the build.
 */
@RunWith(RobolectricTestRunner::class)
class SignalStrengthTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun result(rssi: Int, levelInPercent: Float): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's WifiManager maps every RSSI to this share of the levels.
        ShadowWifiManager.setSignalLevelInPercent(levelInPercent)
        val info = ShadowWifiInfo.newInstance()
        Shadow.extract<ShadowWifiInfo>(info).apply {
            setSSID("HomeNet")
            setRssi(rssi)
            setFrequency(2437)
            setLinkSpeed(72)
        }
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        Shadow.extract<ShadowWifiManager>(wifiManager).setConnectionInfo(info)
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
        idle()

        // What the meter hands over when its animation ends.
        @Suppress("DEPRECATION")
        val measured = wifiManager.connectionInfo
        SignalStrengthResultFragment.wifiInfo = measured
        SignalStrengthResultFragment.signalStrength = (WifiManager.calculateSignalLevel(measured.rssi, 40) * 2.5).toInt()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.signalStrengthResultFragment)
        idle()
        return activity
    }

    @Test
    fun resultShowsPercentChannelAndClass() {
        var activity = result(-50, 1f)
        // 39 of 40 levels: 39 x 2.5 = 97.5 %
        assertEquals("97%", activity.findViewById<TextView>(R.id.signal_strength_tx).text.toString())
        assertEquals("6", activity.findViewById<TextView>(R.id.channel_tx).text.toString())
        assertEquals("2437 MHz", activity.findViewById<TextView>(R.id.frequency_tx).text.toString())
        assertEquals("-50 dBm", activity.findViewById<TextView>(R.id.signal_txt).text.toString())
        assertEquals("72 Mbps", activity.findViewById<TextView>(R.id.speed_tx).text.toString())
        assertEquals("HomeNet", activity.findViewById<TextView>(R.id.wifi_name_tx).text.toString())
        val good = activity.findViewById<TextView>(R.id.calculating_tx)
        assertEquals(activity.getString(R.string.signals_strength_is_good), good.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.greenPing), good.currentTextColor)

        activity = result(-70, 0.6f)
        // 23 of 40 levels: 57.5 %
        assertEquals("57%", activity.findViewById<TextView>(R.id.signal_strength_tx).text.toString())
        val normal = activity.findViewById<TextView>(R.id.calculating_tx)
        assertEquals(activity.getString(R.string.signals_strength_is_normal), normal.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.yellowJilter), normal.currentTextColor)

        activity = result(-85, 0.4f)
        // 15 of 40 levels: 37.5 %
        assertEquals("37%", activity.findViewById<TextView>(R.id.signal_strength_tx).text.toString())
        val weak = activity.findViewById<TextView>(R.id.calculating_tx)
        assertEquals(activity.getString(R.string.signal_strength_is_weak), weak.text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.lossRed), weak.currentTextColor)
    }
}
