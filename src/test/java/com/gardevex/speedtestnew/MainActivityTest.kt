package com.gardevex.speedtestnew

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {

    @Test
    fun mainActivityStartsAtHomeWithInjectedModelsAndFourTabs() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of other lanes may not be in the build yet: a missing destination class gets an
        // empty fragment, so the start destination is still reached.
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

        // The application's singleton component injected the shared models.
        assertNotNull(activity.appViewModel)
        assertNotNull(activity.performTestModel)
        assertSame(activity.appViewModel, activity.performTestModel.appViewModel)
        assertSame(activity.performTestModel, activity.downloadTest.model)
        assertNotNull(activity.preferences)
        assertTrue(MainActivity.isCreated)

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.myHomeFragment, navHost.navController.graph.startDestinationId)
        assertEquals(R.id.myHomeFragment, navHost.navController.currentDestination?.id)

        val bottomNav = activity.binding.bottomNavigation
        assertEquals(View.VISIBLE, bottomNav.visibility)
        assertEquals(4, bottomNav.menu.size())
    }
}
