package actions

import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * A click handler that needs no screen of its own: 19 opens the premium screen that
 * AdConfig.premiumType names, from the current MainActivity; 21 and 22 (the who-is-using screen's
 * Router and This-device tiles) take the tap and lead nowhere.
 */
class ClickAction(private val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            19 -> try {
                val navController = MainActivity.instance.navControllerOuter
                when (AdConfig.premiumType) {
                    1 -> navController.navigate(R.id.newlifeTimePremiumFragment, null)
                    2 -> navController.navigate(R.id.newWeeklyPremiumFragment, null)
                    3 -> navController.navigate(R.id.newPremiumFragment, null)
                }
            } catch (_: Exception) {
            }
        }
    }
}
