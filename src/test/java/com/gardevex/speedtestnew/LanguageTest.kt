/*
 * Covers both language pickers. The one opened from Settings stores the choice and restarts
 * MainActivity in a cleared task; the languagesFragment one stores it, restarts from
 * SplashActivity in a new task and finishes the current activity. Each restart intent is then
 * replayed through StartFlow to check that the new activity really uses the stored locale: French
 * text in one case, and an Arabic right-to-left layout in the other.
 */
package com.gardevex.speedtestnew

import android.content.Intent
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.SplashActivity
import com.gardevex.speedtestnew.ui.fragments.LanguageFragment
import com.gardevex.speedtestnew.ui.fragments.LanguagesFragment
import com.gardevex.speedtestnew.ui.fragments.SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LanguageTest {

    @Test
    fun choosingFrenchStoresItAndRestartsMainInFrench() {
        val activity = MainScreen.launch().get()
        MainScreen.navigate<SettingFragment>(activity, R.id.settingFragment)
        // The back icon steps back to Settings, as system back does.
        MainScreen.click(activity.findViewById<TextView>(R.id.app_language))
        MainScreen.click(activity.findViewById<ImageView>(R.id.back_ic))
        assertEquals(R.id.settingFragment, MainScreen.navHost(activity).navController.currentDestination?.id)
        MainScreen.click(activity.findViewById<TextView>(R.id.app_language))
        val language = MainScreen.current<LanguageFragment>(activity)
        assertEquals(R.id.languageFragment, MainScreen.navHost(activity).navController.currentDestination?.id)
        // The stored language (none yet: English) is checked.
        assertTrue(language.requireView().findViewById<RadioButton>(R.id.en).isChecked)

        MainScreen.click(language.requireView().findViewById<RadioButton>(R.id.fr))
        MainScreen.click(language.requireView().findViewById<ImageView>(R.id.language_tick))

        // Read through the fragment's own preferences object, the stored code after the tick is
        // fr.
        assertEquals("fr", language.preferences.language)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // The check uses a bit mask, because other flags may be set alongside CLEAR_TASK.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The restarted main screen reads in French.
        val flow = StartFlow()
        flow.open(restart)
        // The first bottom-navigation title is compared with its French text, which shows that the
        // restarted activity loaded French resources.
        assertEquals("Analyseur", flow.current.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.getItem(0).title)
    }

    @Test
    fun languagesScreenTickStoresCheckedLanguageAndRestartsFromSplash() {
        val activity = MainScreen.launch().get()
        val languages = MainScreen.navigate<LanguagesFragment>(activity, R.id.languagesFragment)

        MainScreen.click(languages.requireView().findViewById<RadioButton>(R.id.ar))
        MainScreen.click(languages.requireView().findViewById<ImageView>(R.id.language_tick))

        assertEquals("ar", languages.preferences.getLanguage())
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        // As above, only the NEW_TASK bit is required; other flags may be present too.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(activity.isFinishing)

        // Following the restart, the splash goes straight on to the main screen, now in Arabic, right to left.
        val flow = StartFlow()
        flow.open(restart)
        assertEquals(MainActivity::class.java, flow.awaitNext().javaClass)
        assertEquals("ar", flow.current.resources.configuration.locales[0].language)
        // The layout direction is read from the decor view, where the RTL locale applies to the
        // whole window.
        assertEquals(android.view.View.LAYOUT_DIRECTION_RTL, flow.current.window.decorView.layoutDirection)
    }
}
