/*
 * Opens settings in a fresh activity and checks that the speed-unit and theme dialogs store the
 * chosen option in the fragment's preferences and show it checked when reopened. It also checks
 * that the theme choice switches AppCompat's night mode.
 */
package com.gardevex.speedtestnew

import android.app.Dialog
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.gardevex.speedtestnew.ui.fragments.SettingFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest {

    private fun openSettings(): SettingFragment {
        val activity = MainScreen.launch().get()
        return MainScreen.navigate(activity, R.id.settingFragment)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun speedUnitAndThemeChoicesAreSavedAndShown() {
        var settings = openSettings()
        // Only the end of the label is compared, so any prefix the layout adds before the version
        // name does not matter.
        assertTrue(settings.requireView().findViewById<TextView>(R.id.version).text.endsWith("9.0.28"))

        // Speed unit: pick KB/s and press done.
        MainScreen.click(settings.requireView().findViewById<TextView>(R.id.unit))
        var dialog = latestDialog()
        MainScreen.click(dialog.findViewById<RadioButton>(R.id.Kb_s))
        MainScreen.click(dialog.findViewById<TextView>(R.id.done))
        MainScreen.idle()
        // The speed unit is stored as a number: KB/s is 2.
        assertEquals(2, settings.preferences.speedUnit())

        // Reopened, the dialog shows KB/s checked.
        MainScreen.click(settings.requireView().findViewById<TextView>(R.id.unit))
        dialog = latestDialog()
        assertTrue(dialog.findViewById<RadioButton>(R.id.Kb_s).isChecked)
        MainScreen.click(dialog.findViewById<TextView>(R.id.cancel))

        // Theme: pick dark and apply; stored, night mode set, activity recreated.
        MainScreen.click(settings.requireView().findViewById<TextView>(R.id.theme))
        dialog = latestDialog()
        MainScreen.click(dialog.findViewById<RadioButton>(R.id.dark))
        MainScreen.click(dialog.findViewById<TextView>(R.id.apply))
        MainScreen.idle()
        // The dark theme is stored as 2.
        assertEquals(2, settings.preferences.themeMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A fresh settings screen opens its theme dialog with dark checked.
        settings = openSettings()
        MainScreen.click(settings.requireView().findViewById<TextView>(R.id.theme))
        assertTrue(latestDialog().findViewById<RadioButton>(R.id.dark).isChecked)
        // Night mode is a process-wide AppCompat setting, so it is reset here so that later tests
        // do not start in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
