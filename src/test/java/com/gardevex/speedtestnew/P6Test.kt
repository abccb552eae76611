package com.gardevex.speedtestnew

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class P6Test {

    private fun open(destination: Int): Pair<MainActivity, Fragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of other lanes that are not built yet (the start destination) open as empty fragments.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try { super.instantiate(classLoader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        val activity = controller.setup().get()
        activity.navControllerOuter.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return activity to host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun passwordGeneratorMakesPasswordOfChosenLengthAndClassesAndCopiesIt() {
        val (activity, fragment) = open(R.id.wifiPasswordGeneratorFragment)
        val root = fragment.requireView()
        repeat(12) { click(root.findViewById(R.id.plus_button)) }
        root.findViewById<SwitchCompat>(R.id.uppercase_check).isChecked = false
        root.findViewById<SwitchCompat>(R.id.lowercase_check).isChecked = false
        root.findViewById<SwitchCompat>(R.id.symbols_check).isChecked = false
        root.findViewById<SwitchCompat>(R.id.digits_check).isChecked = true
        click(root.findViewById(R.id.generate_password))

        val password = root.findViewById<TextView>(R.id.generated_password).text.toString()
        assertTrue("12 digits expected, got '$password'", Regex("[0-9]{12}").matches(password))

        click(root.findViewById(R.id.copy_button))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text.toString())

        root.findViewById<SwitchCompat>(R.id.digits_check).isChecked = false
        click(root.findViewById(R.id.generate_password))
        assertEquals("Please select at least one character type", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun qrScannerShowsDecodedWifiCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (_, fragment) = open(R.id.qrCodeFragment)
        val qr = fragment as QrCodeFragment

        val matrix = QRCodeWriter().encode("WIFI:S:HomeNet;T:WPA;P:secret;;", BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        qr.qrScanner!!.decodeFrame(frame)
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.result_layout).visibility)
        assertEquals("HomeNet", root.findViewById<TextView>(R.id.ssid_text).text.toString())
        assertEquals("WPA", root.findViewById<TextView>(R.id.security_text).text.toString())
        assertEquals("secret", root.findViewById<TextView>(R.id.password_text).text.toString())
    }
}
