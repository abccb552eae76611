/*
 * Hides the loading-ad label on LanguagesActivity, removing its layout space.
 */
package app.speedtest.callbacks

import android.view.View
import com.gardevex.speedtestnew.ui.LanguagesActivity

internal suspend fun LanguagesActivity.hideLoadingAd() {
    binding.tvLoadingAd.visibility = View.GONE
}
