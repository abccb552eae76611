/*
 * Drives the home screen's exit dialog in a real MainActivity on a fixed 360x640dp xhdpi screen
 * and checks its three buttons in one pass: cancel dismisses the dialog and stays on home, the
 * ping shortcut moves to the ping screen and removes the dialog, and exit finishes the activity
 * with status 0. Every click is followed by idle() so that fragment transactions and navigation
 * settle before the next lookup or assertion.
 */
package com.gardevex.speedtestnew

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.ExitDialogFragment
import com.gardevex.speedtestnew.ui.fragments.MyHomeFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExitDialogTest {

    @Before
    fun resetClickDebounce() {
        // The click debounce keeps the last click time process-wide; each test's clock starts anew.
        androidx.work.b_2.j = 0L
    }


    /**
     * Runs every main-looper task due within the next second of Robolectric's clock, so delayed
     * posts such as showing the dialog or finishing a navigation have completed before the code
     * looks for their results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun exitDialogFromHomeCancelsOpensPingAndExits() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        // Home is taken as the NavHost's primary navigation fragment, so this cast fails at once
        // if setup did not land on MyHomeFragment.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = navHost.childFragmentManager.primaryNavigationFragment as MyHomeFragment

        // The exit icon opens the dialog (the interstitial has no fill and goes straight on).
        home.binding.exit.performClick()
        idle()
        // The dialog is found by tag in home's parent manager, which is the NavHost's child
        // manager; the nullable cast lets assertNotNull report a missing dialog instead of a
        // ClassCastException.
        var dialog = home.parentFragmentManager.findFragmentByTag("ExitDialogFragment") as ExitDialogFragment?
        assertNotNull(dialog)
        dialog!!.binding.exitCancelBtn.performClick()
        idle()
        assertNull(home.parentFragmentManager.findFragmentByTag("ExitDialogFragment"))
        assertEquals(R.id.myHomeFragment, navHost.navController.currentDestination?.id)

        // Opened again, its ping shortcut leads to the ping screen (which pings loopback).
        System.setProperty("speedtest.ping.hosts", "127.0.0.1")
        home.binding.exit.performClick()
        idle()
        dialog = home.parentFragmentManager.findFragmentByTag("ExitDialogFragment") as ExitDialogFragment
        dialog.binding.clPingTest.performClick()
        idle()
        assertEquals(R.id.pingFragment, navHost.navController.currentDestination?.id)
        // home.parentFragmentManager is this same child manager, so a null lookup here means the
        // dialog was dismissed when home was left.
        assertNull(navHost.childFragmentManager.findFragmentByTag("ExitDialogFragment"))

        // Exit closes the task and ends the process.
        navHost.navController.navigateUp()
        idle()
        home.binding.exit.performClick()
        idle()
        dialog = home.parentFragmentManager.findFragmentByTag("ExitDialogFragment") as ExitDialogFragment
        // The click runs inside MainScreen.exitStatus, which must report status 0; isFinishing
        // then confirms that the activity was told to finish.
        assertEquals(0, MainScreen.exitStatus { dialog.binding.exitBtn.performClick() })
        assertTrue(activity.isFinishing)
    }
}
