/*
 * Ad callback for the data-usage screen that picks one of two exits from the constructor's num: 0
 * navigates back up the navigation stack, any other value hands control back to the fragment
 * through continueAfterAd. A failed ad and a closed ad lead to the same exit, so the user moves on
 * whether or not an ad was shown.
 */
package app.ui.callbacks

import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

class DataUsageAdListener(
    private val fragment: DataUsageFragment,
    private val num: Int
): ActionListener {
    override fun onAdFailed() {
        // The exceptions are caught because findNavController throws when the fragment has no
        // NavController, and continueAfterAd may run after the fragment's view is gone.
        when (num) {
            0 -> {
                try {
                    fragment.findNavController().navigateUp()
                } catch (_: Exception) {

                }
            }

            else -> {
                try {
                    fragment.continueAfterAd()
                }
                catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Loading alone does not move the user anywhere; only the close or the failure does.
     */
    override fun onAdLoaded() = Unit

    override fun onAdClosed() {
        when (num) {
            0 -> {
                try {
                    fragment.findNavController().navigateUp()
                } catch (_: Exception) {

                }
            }

            else -> {
                try {
                    fragment.continueAfterAd()
                }
                catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

}
