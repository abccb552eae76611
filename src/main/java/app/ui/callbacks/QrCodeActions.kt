/*
 * A no-argument callback whose action code picks what happens on the QR code screen. Code 1 shares
 * the scanned network details as plain text, code 2 opens the system Wi-Fi network picker, and any
 * code other than 0, 1 or 2 goes back from the result panel to the scanner.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.gardevex.speedtestnew.ui.fragments.QrCodeFragment

class QrCodeActions(private val fragment: QrCodeFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                kotlin.jvm.internal.k_2.x(fragment).n()
            }
            1 -> {
                // The two labels go on separate lines, so an SSID of Home with WPA2 security gives
                // "SSID: Home\nSecurity: WPA2".
                val str = "SSID: " + fragment.binding.ssidText.getText() + "\nSecurity: " + fragment.binding.securityText.getText()
                val intent = Intent()
                // A send action with the text extra and the text/plain type lets the system show
                // any app that accepts shared text.
                intent.setAction("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.TEXT", str)
                intent.setType("text/plain")
                fragment.startActivity(intent)
            }
            2 -> {
                fragment.startActivity(Intent("android.net.wifi.PICK_WIFI_NETWORK"))
            }
            else -> {
                // The result panel gives way to the scanner before scanning resumes.
                fragment.binding.resultLayout.setVisibility(View.GONE)
                fragment.binding.scannerLayout.setVisibility(View.VISIBLE)
                fragment.qrScanner?.setPaused(false)
            }
        }
    }
}
