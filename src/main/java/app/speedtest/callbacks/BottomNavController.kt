/*
 * Keeps the main activity's bottom navigation bar and banner container in step with the current
 * navigation destination. The four top-level destinations show the bar, and they show the banner
 * only when the activity's bannerLoaded flag is set. Every other destination hides both. Each
 * branch except the settings one also reapplies the status bar theme. The activity's binding must
 * be ready before any destination change reaches this listener.
 */
package app.speedtest.callbacks

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R

class BottomNavController(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Matching is by destination id, so a screen not listed here falls to the else branch and
        // loses both the bar and the banner.
        when (destination.id) {
            R.id.elveLiaFragment,
            R.id.myHomeFragment,
            R.id.toolsFragment,
            R.id.dataUsageFragment -> {
                Log.d("banner_main", "initBottomNav: home false")
                activity.binding.bottomNavigation.visibility = View.VISIBLE
                // The flag is read only at navigation time, so a banner that loads afterwards
                // stays hidden until the next destination change.
                if (activity.bannerLoaded) {
                    activity.binding.bannerContainer.visibility = View.VISIBLE
                } else {
                    activity.binding.bannerContainer.visibility = View.GONE
                }
                activity.applyStatusBarTheme()
            }
            R.id.newPremiumFragment -> {
                Log.d("banner_main", "initBottomNav: premiumFragment")
                activity.applyStatusBarTheme()
                activity.binding.bottomNavigation.visibility = View.GONE
                activity.binding.bannerContainer.visibility = View.GONE
            }
            R.id.newWeeklyPremiumFragment -> {
                Log.d("banner_main", "initBottomNav: premiumFragment")
                activity.applyStatusBarTheme()
                activity.binding.bottomNavigation.visibility = View.GONE
                activity.binding.bannerContainer.visibility = View.GONE
            }
            R.id.settingFragment -> {
                activity.binding.bottomNavigation.visibility = View.GONE
                activity.binding.bannerContainer.visibility = View.GONE
            }
            else -> {
                Log.d("banner_main", "initBottomNav: else")
                activity.applyStatusBarTheme()
                activity.binding.bottomNavigation.visibility = View.GONE
                activity.binding.bannerContainer.visibility = View.GONE
            }
        }
    }
}
