/*
 * Performs the home screen's next step when the ActionListener fires, chosen by actionId. Id 0
 * opens the Wi-Fi password screen, 1 and 2 open the QR code screen and 4 opens the password
 * generator. Id 3 and any other id show the exit dialog.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

class MyHomeNavigationCallback(
    val fragment: MyHomeFragment,
    val actionId: Int
) : ActionListener {

    override fun onPrimaryAction() {
        when (actionId) {
            0 -> {
                try {
                    fragment.findNavController().navigate(R.id.showWifiPasswordFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // Unlike most other branches, this navigate call is not wrapped in try, so a
                // failure propagates to whoever fired the listener.
                fragment.findNavController().navigate(R.id.qrCodeFragment)
            }

            2 -> {
                fragment.findNavController().navigate(R.id.qrCodeFragment)
            }

            3 -> {
                try {
                    fragment.showExitDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                try {
                    fragment.findNavController().navigate(R.id.wifiPasswordGeneratorFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                try {
                    fragment.showExitDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The secondary action takes the same path as the primary one, so the actionId table governs
     * both.
     */
    override fun onSecondaryAction() {
        onPrimaryAction()
    }

    /**
     * Dismissal does nothing, so no navigation or dialog follows when the listener is only
     * dismissed.
     */
    override fun onDismiss() {
    }
}
