/*
 * Walks the launch path of a fresh install with StartFlow: splash, language picker, onboarding,
 * then the main screen. Along the way it checks that no purchase is restored, that the chosen
 * French locale is stored and applied to each later activity, and that the main screen first shows
 * the premium screen and only reaches home after its close button.
 */
package com.gardevex.speedtestnew

import android.content.Context
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FirstRunTest {

    @Test
    fun firstRunChoosesLanguagePagesOnboardingAndReachesMainStart() {
        val flow = StartFlow()
        flow.freshProcess()

        flow.open(flow.launcherIntent())
        assertEquals("SplashActivity", flow.current.javaClass.simpleName)

        flow.awaitNext()
        assertEquals("LanguagesActivity", flow.current.javaClass.simpleName)
        // No store under Robolectric: the purchase restore finds nothing, so the user stays unpaid.
        assertFalse(flow.app.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE).getBoolean("is_premium_user", false))
        assertFalse(AdConfig.isPremiumUser)

        flow.chooseLanguage(R.id.fr)
        val preferences = AppPreferences(flow.app)
        assertEquals("fr", preferences.language())
        // The default of true means that a missing key would also fail this check, so the flag
        // must really have been written as false.
        assertFalse(preferences.sharedPreferences.getBoolean("isFirst", true))

        flow.awaitNext()
        assertEquals("onBoardingIntroActivity", flow.current.javaClass.simpleName)
        // The locale is read from the new activity's own resources, showing that the stored
        // language is applied when the activity is created and is not only saved.
        assertEquals("fr", flow.current.resources.configuration.locales[0].language)

        flow.pageThroughOnboarding()
        assertEquals("MainActivity", flow.current.javaClass.simpleName)
        assertEquals("fr", flow.current.resources.configuration.locales[0].language)

        // Home opens the premium screen by itself on an unpaid first launch; its cross leads back to home.
        assertEquals("NewPremiumFragment", flow.mainDestination().first?.javaClass?.simpleName)
        flow.closeLaunchPremium()
        val (shown, atStart) = flow.mainDestination()
        assertEquals("MyHomeFragment", shown?.javaClass?.simpleName)
        // atStart, the second value of mainDestination, must be true once home is back.
        assertTrue(atStart)
    }
}
