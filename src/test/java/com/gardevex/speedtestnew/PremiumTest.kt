package com.gardevex.speedtestnew

import android.widget.ImageView
import android.widget.TextView
import com.gardevex.speedtestnew.ui.fragments.PremiumFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PremiumTest {

    @Test
    fun paywallShowsAndBackReturnsWithUserStillUnpaid() {
        val activity = P7Screens.launch().get()
        val navController = P7Screens.navHost(activity).navController
        val start = navController.currentDestination?.id
        val premium = P7Screens.navigate<PremiumFragment>(activity, R.id.premiumFragment)
        val root = premium.requireView()
        assertEquals(R.id.premiumFragment, navController.currentDestination?.id)

        // The buy button does nothing in this tree: no purchase, still on the paywall.
        P7Screens.click(root.findViewById<TextView>(R.id.get_premium))
        assertEquals(R.id.premiumFragment, navController.currentDestination?.id)
        assertFalse(AdConfig.isPremium)
        assertFalse(activity.preferences.isPremium)

        // The back icon returns to where the user came from.
        P7Screens.click(root.findViewById<ImageView>(R.id.back))
        assertEquals(start, navController.currentDestination?.id)
        assertFalse(AdConfig.isPremium)
    }
}
