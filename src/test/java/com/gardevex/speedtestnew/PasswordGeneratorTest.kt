/*
 * Drives the Wi-Fi password generator screen opened from MainActivity: length buttons,
 * character-class switches, generate and copy. Each test opens the screen through openGenerator
 * and changes the controls. It then reads the results back from the same root view, after click
 * has run the queued main-thread work.
 */
package com.gardevex.speedtestnew

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PasswordGeneratorTest {

    /**
     * Runs queued main-thread tasks after the click, so the click's UI updates are visible to the
     * next lookup.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Navigates with the activity's navControllerOuter and returns the root view of the fragment
     * that is now primary in the nav host.
     */
    private fun openGenerator(activity: MainActivity): View {
        activity.navControllerOuter.navigate(R.id.wifiPasswordGeneratorFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Test
    fun passwordGeneratorMakesPasswordOfChosenLengthAndClassesAndCopiesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = openGenerator(activity)
        // Twelve plus taps; the regex below needs exactly twelve characters, so each tap must add
        // one to the screen's starting length.
        repeat(12) { click(root.findViewById(R.id.plus_button)) }
        // The switches are set directly, which leaves digits as the only class chosen.
        root.findViewById<SwitchCompat>(R.id.uppercase_check).isChecked = false
        root.findViewById<SwitchCompat>(R.id.lowercase_check).isChecked = false
        root.findViewById<SwitchCompat>(R.id.symbols_check).isChecked = false
        root.findViewById<SwitchCompat>(R.id.digits_check).isChecked = true
        click(root.findViewById(R.id.generate_password))

        val password = root.findViewById<TextView>(R.id.generated_password).text.toString()
        // matches covers the whole string: twelve characters, each a digit.
        assertTrue("12 digits expected, got '$password'", Regex("[0-9]{12}").matches(password))

        click(root.findViewById(R.id.copy_button))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first item of the copied clip is the shown password.
        assertEquals(password, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // With every class off, generate refuses and shows this toast.
        root.findViewById<SwitchCompat>(R.id.digits_check).isChecked = false
        click(root.findViewById(R.id.generate_password))
        assertEquals("Please select at least one character type", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun plusAfterDraggingTheSeekbarAddsOneToTheDraggedLength() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = openGenerator(activity)
        val seekbar = root.findViewById<SeekBar>(R.id.seekbar)
        seekbar.progress = 20 // the user drags the bar to 20
        // Plus starts from the dragged value: 20 becomes 21, in both the bar and the length label.
        click(root.findViewById(R.id.plus_button))
        assertEquals(21, seekbar.progress)
        assertEquals("Length 21 characters", root.findViewById<TextView>(R.id.minus_count).text.toString())
    }
}
