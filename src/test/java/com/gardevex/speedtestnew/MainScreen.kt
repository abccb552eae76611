package com.gardevex.speedtestnew

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Launches MainActivity as a fresh process would, and taps and navigates on it as a user would. */
object MainScreen {
    fun launch(): ActivityController<MainActivity> {
        // The click helper keeps the time of the last tap in a static; a test run before this one
        // in the same JVM left its (later) clock there.
        androidx.work.b_2.j = 0L
        // A fresh process: home asks for notifications (a system prompt) only on a later launch.
        com.gardevex.speedtestnew.ui.fragments.MyHomeFragment.isFirstLaunch = true
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The status the app ends its process with while [block] runs (null when it does not): a security manager turns the end into an exception. */
    fun exitStatus(block: () -> Unit): Int? {
        var status: Int? = null
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(code: Int) { status = code; throw SecurityException("exit $code") }
        })
        try {
            block()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        return status
    }

    /** A user's tap: the app's click helper ignores taps closer than 600 ms, so time moves on first. */
    fun click(view: View?) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view!!.performClick()
        idle()
    }

    fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> navigate(activity: MainActivity, destination: Int): T {
        navHost(activity).navController.navigate(destination)
        idle()
        return current(activity)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(activity: MainActivity): T =
        navHost(activity).childFragmentManager.primaryNavigationFragment as T
}
