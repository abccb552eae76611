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
        val activity = P7Screens.launch().get()
        return P7Screens.navigate(activity, R.id.settingFragment)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun speedUnitAndThemeChoicesAreSavedAndShown() {
        var settings = openSettings()
        assertTrue(settings.view!!.findViewById<TextView>(R.id.version).text.endsWith("9.0.28"))

        // Speed unit: pick KB/s and press done.
        settings.view!!.findViewById<TextView>(R.id.unit).performClick()
        var dialog = latestDialog()
        dialog.findViewById<RadioButton>(R.id.Kb_s).performClick()
        dialog.findViewById<TextView>(R.id.done).performClick()
        P7Screens.idle()
        assertEquals(2, settings.preferences.speedUnit())

        // Reopened, the dialog shows KB/s checked.
        settings.view!!.findViewById<TextView>(R.id.unit).performClick()
        dialog = latestDialog()
        assertTrue(dialog.findViewById<RadioButton>(R.id.Kb_s).isChecked)
        dialog.findViewById<TextView>(R.id.cancel).performClick()

        // Theme: pick dark and apply; stored, night mode set, activity recreated.
        settings.view!!.findViewById<TextView>(R.id.theme).performClick()
        dialog = latestDialog()
        dialog.findViewById<RadioButton>(R.id.dark).performClick()
        dialog.findViewById<TextView>(R.id.apply).performClick()
        P7Screens.idle()
        assertEquals(2, settings.preferences.themeMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A fresh settings screen opens its theme dialog with dark checked.
        settings = openSettings()
        settings.view!!.findViewById<TextView>(R.id.theme).performClick()
        assertTrue(latestDialog().findViewById<RadioButton>(R.id.dark).isChecked)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
