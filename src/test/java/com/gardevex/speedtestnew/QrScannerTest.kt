/*
 * Drives the Tools screen's QR card from the camera permission prompt through several scans,
 * feeding QR images made with ZXing straight into the shadowed camera's preview callback. The idle
 * and click helpers keep the main looper and the system clock moving, so posted work finishes
 * before each assertion. The single test runs its steps in a fixed order, and each step starts
 * from the scanner state the one before it left.
 */
package com.gardevex.speedtestnew

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class QrScannerTest {

    /**
     * Runs every main-looper task due within the next second of shadowed time, so UI updates
     * posted by a click or a frame have happened before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Moves the shadowed clock a second ahead before clicking, so any code that compares the time
     * since an earlier click sees a full second has passed.
     */
    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /** A preview frame of the camera's default size (640x480, NV21) showing [text] as a QR code. */
    private fun frame(text: String): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 640, 480)
        // NV21 has a full luma plane of 640*480 bytes and then a half-size chroma plane, hence
        // 640*480*3/2 = 460800 bytes; 128 is neutral chroma, so the image has no colour.
        val frame = ByteArray(640 * 480 * 3 / 2) { 128.toByte() }
        // Only the luma plane is written, with row y starting at y*640: a set module becomes 0
        // (black) and an unset one -1, which is 255 (white) as an unsigned byte.
        for (y in 0 until 480) for (x in 0 until 640) frame[y * 640 + x] = if (matrix[x, y]) 0 else -1
        return frame
    }

    @Test
    fun toolsQrCardAsksForTheCameraAndShowsEachScannedCode() {
        val controller = MainScreen.launch()
        val activity = controller.get()
        idle()
        activity.binding.bottomNavigation.selectedItemId = R.id.toolsFragment
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        click(host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.scan_qr))

        // The system asks for the camera; the user allows it and the scanner opens.
        val prompt = shadowOf(activity).nextStartedActivityForResult.intent
        // Under Robolectric a runtime permission request shows up as a started
        // activity-for-result, so the requested names are read from its intent.
        val asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.CAMERA), asked.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked)
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        idle()
        val qr = host.childFragmentManager.primaryNavigationFragment as QrCodeFragment
        // The camera is owned by the scanner's decoder wrapper, so its shadow can hand preview
        // frames to the scanner directly.
        val camera = shadowOf(qr.qrScanner!!.decoderWrapper!!.camera)
        val binding = qr.binding

        camera.invokePreviewCallback(frame("WIFI:S:HomeNet;T:WPA;P:secret;;"))
        idle()
        assertEquals(View.VISIBLE, binding.resultLayout.visibility)
        assertEquals(listOf("HomeNet", "WPA", "secret"), listOf(binding.ssidText, binding.securityText, binding.passwordText).map { it.text.toString() })

        click(binding.btnShare)
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("SSID: HomeNet\nSecurity: WPA", shared.getStringExtra(Intent.EXTRA_TEXT))

        // Scanning pauses on a result: another code waits for Scan again, which brings the camera back and reads it.
        camera.invokePreviewCallback(frame("WIFI:T:WEP;S:Office;P:guest;;"))
        idle()
        assertEquals("HomeNet", binding.ssidText.text.toString())
        click(binding.btnRetry)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.scannerLayout.visibility, binding.resultLayout.visibility))
        // Fed again after Scan again, the same frame is now decoded; because T comes before S
        // here, the fields must be parsed by key rather than by position.
        camera.invokePreviewCallback(frame("WIFI:T:WEP;S:Office;P:guest;;"))
        idle()
        assertEquals(listOf("Office", "WEP", "guest"), listOf(binding.ssidText, binding.securityText, binding.passwordText).map { it.text.toString() })

        // A code that is no Wi-Fi code shows the invalid view alone; after leaving and coming back, a Wi-Fi code hides it.
        click(binding.btnRetry)
        camera.invokePreviewCallback(frame("https://example.org"))
        idle()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.invalidCodeView.visibility, binding.resultLayout.visibility))
        // After pause and resume, the camera is looked up again rather than reusing the shadow
        // held in camera, since the wrapper may hold a new camera object.
        controller.pause().resume()
        shadowOf(qr.qrScanner!!.decoderWrapper!!.camera).invokePreviewCallback(frame("WIFI:S:HomeNet;T:WPA;P:secret;;"))
        idle()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.invalidCodeView.visibility, binding.resultLayout.visibility))

        // A name and password that contain ':' are shown whole: each field splits at its first ':' only.
        click(binding.btnRetry)
        // Worked example: 'S:Cafe:2G' split at its first ':' gives key S and value 'Cafe:2G', and
        // 'P:pa:ss' gives 'pa:ss'.
        shadowOf(qr.qrScanner!!.decoderWrapper!!.camera).invokePreviewCallback(frame("WIFI:T:WPA;S:Cafe:2G;P:pa:ss;;"))
        idle()
        assertEquals(listOf("Cafe:2G", "WPA", "pa:ss"), listOf(binding.ssidText, binding.securityText, binding.passwordText).map { it.text.toString() })
    }
}
