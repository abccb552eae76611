/*
 * Launches the main screen and checks two things: the navigation graph starts and stays at home,
 * and the bottom bar shows on tab destinations and hides elsewhere.
 */
package com.gardevex.speedtestnew

import android.view.View
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {

    @Test
    fun mainScreenStartsAtHomeAndShowsTheBottomBarOnItsTabsOnly() {
        // MainScreen.launch resets the shared statics and idles, so home has settled before these
        // checks.
        val activity: MainActivity = MainScreen.launch().get()
        val navController = MainScreen.navHost(activity).navController
        assertEquals(R.id.myHomeFragment, navController.graph.startDestinationId)
        assertEquals(R.id.myHomeFragment, navController.currentDestination?.id)

        val bottomNav = activity.binding.bottomNavigation
        assertEquals(View.VISIBLE, bottomNav.visibility)
        // The bar holds four tabs.
        assertEquals(4, bottomNav.menu.size())
        // A tab: the bar stays; any other screen hides it; back on a tab it shows again.
        bottomNav.selectedItemId = R.id.toolsFragment
        MainScreen.idle()
        assertEquals(R.id.toolsFragment, navController.currentDestination?.id)
        assertEquals(View.VISIBLE, bottomNav.visibility)
        // Settings is not a tab, so both the bar and the banner container are gone there.
        MainScreen.navigate<androidx.fragment.app.Fragment>(activity, R.id.settingFragment)
        assertEquals(View.GONE, bottomNav.visibility)
        assertEquals(View.GONE, activity.binding.bannerContainer.visibility)
        // navigateUp returns to the tools tab, and after idle the bar shows again.
        navController.navigateUp()
        MainScreen.idle()
        assertEquals(View.VISIBLE, bottomNav.visibility)
    }
}
