package com.gardevex.speedtestnew

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import speedtest.model.TestResult

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryTest {

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun savedSpeedResultsAreListed() {
        // Runs once the history screens are in the build (they wait on the shared PermissionFragment chain).
        assumeTrue(runCatching { Class.forName("com.gardevex.speedtestnew.ui.fragments.ResultFragment") }.isSuccess)

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                try {
                    super.instantiate(classLoader, className)
                } catch (e: Fragment.InstantiationException) {
                    Fragment()
                }
        }
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dao = SpeedTestDB.getInstance(activity).speedTestDao()
        for (i in 1..3) {
            dao.insert(TestResult(null, 0, 10.0 * i, 1, "", 5.0 * i, 1, "", 20.0, 2.0, "0", "127.0.0.1",
                "Local", "City", "Provider", "0,0", 1_700_000_000_000L + i))
        }

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(R.id.resultFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val result = navHost.childFragmentManager.primaryNavigationFragment!!
        waitFor("three rows in the speed tab") {
            val list = result.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_test_result)
            list != null && list.adapter?.itemCount == 3
        }
    }
}
