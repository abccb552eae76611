/*
 * Drives MainActivity's data usage tab under Robolectric, with NetworkStatsManager and
 * NetworkStats replaced by shadows so that per-app byte counts come from the static usage map.
 * Each test installs fake packages, sets the usage-stats app op, starts the activity and clicks
 * the tab, then polls the views while idling the main looper. The tests cover the totals and
 * per-app rows, the usage-access prompt and its recovery after the settings screen returns, a
 * package without a version name, and the range popup that stores its choice.
 */
package com.gardevex.speedtestnew

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.INetworkStatsService
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.shadows.ShadowServiceManager
import com.gardevex.speedtestnew.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import internet.speedmeter.lite.netspeed.internetmeter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Data usage tab: with usage access the list shows the installed apps by total usage with the
 * summed Wi-Fi / mobile totals; without it the usage-access prompt shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DataUsageTest.StatsManagerShadow::class, DataUsageTest.StatsShadow::class])
class DataUsageTest {

    /** Usage buckets per uid and network type (0 mobile, 1 Wi-Fi): rx and tx bytes. */
    @Implements(NetworkStatsManager::class)
    class StatsManagerShadow {
        /**
         * Returns a fresh NetworkStats whose shadow holds the buckets listed for this uid and
         * network type. The subscriber and time range are ignored, and an unlisted pair yields no
         * buckets, so that app counts zero.
         */
        @Implementation
        fun queryDetailsForUid(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long, uid: Int): NetworkStats {
            val stats = Shadow.newInstanceOf(NetworkStats::class.java)
            // Shadow.extract returns the StatsShadow that @Config attached to this instance, so
            // its queue is per NetworkStats object.
            Shadow.extract<StatsShadow>(stats).buckets.addAll(usage[uid to networkType].orEmpty())
            return stats
        }
    }

    @Implements(NetworkStats::class)
    class StatsShadow {
        /**
         * Each LongArray is {rx, tx} in bytes; getNextBucket consumes them front first.
         */
        val buckets = ArrayList<LongArray>()

        @Implementation
        fun hasNextBucket(): Boolean = buckets.isNotEmpty()

        @Implementation
        fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
            // Bucket has no public setters, so the popped counts are written into the fields its
            // byte getters return.
            val next = buckets.removeAt(0)
            ReflectionHelpers.setField(bucket, "mRxBytes", next[0])
            ReflectionHelpers.setField(bucket, "mTxBytes", next[1])
            return true
        }

        /**
         * A no-op, so closing the shadowed stats releases nothing real.
         */
        @Implementation
        fun close() {
        }
    }

    companion object {
        /**
         * 1 MB is 1,048,576 bytes; the UI figures below are in these units.
         */
        const val MB = 1024L * 1024L
        /**
         * Static because Robolectric, not the test, instantiates the shadows that read it. Keyed
         * by (uid, network type).
         */
        val usage = HashMap<Pair<Int, Int>, List<LongArray>>()
    }

    private fun install(packageName: String, label: String, uid: Int, versionName: String? = "1.0") {
        val app = RuntimeEnvironment.getApplication()
        val info = PackageInfo()
        info.packageName = packageName
        info.versionName = versionName
        info.applicationInfo = ApplicationInfo().also {
            it.packageName = packageName
            it.uid = uid
            // Setting nonLocalizedLabel lets loadLabel return the label without any resources.
            it.nonLocalizedLabel = label
            it.name = label
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    /** Opens the tab with usage access in [usageAccess] (the user's answer in the system settings). */
    private fun openDataUsageTab(usageAccess: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // MODE_ALLOWED grants usage access to this app's uid; the prompt test passes MODE_DEFAULT
        // instead.
        Shadow.extract<ShadowAppOpsManager>(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, usageAccess)
        install("com.example.bigapp", "Big App", 10101)
        install("com.example.smallapp", "Small App", 10102)
        // Cleared because the static map would otherwise carry entries from an earlier test in the
        // same JVM.
        usage.clear()
        // Worked totals: Big App gets Wi-Fi (2+1)+(1+0)=4 MB and mobile 1 MB, 5 MB in all. Small
        // App gets Wi-Fi 0.5+0.5=1 MB. That makes Wi-Fi 5, mobile 1 and a total of 6, the figures
        // the tests assert.
        usage[10101 to 1] = listOf(longArrayOf(2 * MB, MB), longArrayOf(MB, 0))
        usage[10101 to 0] = listOf(longArrayOf(MB, 0))
        usage[10102 to 1] = listOf(longArrayOf(MB / 2, MB / 2))

        // Robolectric publishes no netstats service; a null binder lets NetworkStatsManager be created,
        // and its queries are answered by StatsManagerShadow.
        ShadowServiceManager.addBinderService(
            Context.NETWORK_STATS_SERVICE,
            INetworkStatsService::class.java,
            ReflectionHelpers.createNullProxy(INetworkStatsService::class.java),
        )
        // setup() takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        // Waits until the view model holds at least three usage entries, so the tab opens on data
        // already gathered.
        waitUntil { activity.appViewModel.usageList.size >= 3 }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            .findViewById<View>(R.id.dataUsageFragment).performClick()
        // Runs the navigation and fragment creation that the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between checks. On timeout
     * it returns without failing, leaving the following assertions to report the problem; the last
     * idle flushes work posted after the final check.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsInstalledAppsByUsageWithTotals() {
        val activity = openDataUsageTab(AppOpsManager.MODE_ALLOWED)

        val list = activity.findViewById<RecyclerView>(R.id.rv_data_usage)
        waitUntil { activity.findViewById<TextView>(R.id.total_usage_tx).text.toString() == "6.0" && list.childCount >= 2 }
        // The list is measured and laid out by hand at 1080x2000 so its rows exist as children for
        // getChildAt.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_error).visibility)
        assertEquals("5.0", activity.findViewById<TextView>(R.id.wifi_tx).text.toString())
        assertEquals("1.0", activity.findViewById<TextView>(R.id.network_tx).text.toString())
        assertEquals("6.0", activity.findViewById<TextView>(R.id.total_usage_tx).text.toString())

        // Big App comes first because its 5 MB total exceeds Small App's 1 MB.
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        assertEquals("Big App", first.findViewById<TextView>(R.id.tv_data_usage).text.toString())
        assertEquals("5.0 MBs", first.findViewById<TextView>(R.id.total_app_usage).text.toString())
        assertEquals("4.0 MBs", first.findViewById<TextView>(R.id.app_usage_over_wifi).text.toString())
        assertEquals("1.0 MBs", first.findViewById<TextView>(R.id.app_usage_over_data).text.toString())
        assertEquals("Small App", second.findViewById<TextView>(R.id.tv_data_usage).text.toString())
        assertEquals("1.0 MBs", second.findViewById<TextView>(R.id.total_app_usage).text.toString())
    }

    @Test
    fun withoutUsageAccessShowsThePrompt() {
        // MODE_DEFAULT counts as no usage access here, so the error layout replaces the list.
        val activity = openDataUsageTab(AppOpsManager.MODE_DEFAULT)
        waitUntil { activity.findViewById<View>(R.id.layout_error).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_error).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.srl_data_usage).visibility)
        assertEquals(
            activity.getString(R.string.allow_app_data_usage),
            activity.findViewById<TextView>(R.id.error_text).text.toString(),
        )

        // The user taps the permission button, grants usage access in the settings and comes back:
        // the result reloads the stats and the error layout gives way to them.
        activity.findViewById<View>(R.id.btn_usage_stat_permission).performClick()
        // Access is granted before the result comes back, as a user would grant it in the settings
        // screen.
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowAppOpsManager>(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Null when the permission button started no activity for result.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the permission button started no activity for result", started)
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.intent.action)
        // Delivered with RESULT_CANCELED, so the test passes only if the app rechecks access on a
        // result whose code is not RESULT_OK.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // 6.0 is the 5 MB Wi-Fi plus 1 MB mobile total from the usage map.
        waitUntil { activity.findViewById<TextView>(R.id.total_usage_tx).text.toString() == "6.0" }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_error).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.srl_data_usage).visibility)
        assertEquals("6.0", activity.findViewById<TextView>(R.id.total_usage_tx).text.toString())
    }

    @Test
    fun appWithoutVersionNameDoesNotHideTheAppsAfterIt() {
        // Installed before the test's apps, so the shadow package manager (insertion order) lists it first.
        install("com.example.noversion", "No Version", 10100, versionName = null)
        // The no-version package (uid 10100) has no usage entries, and this call installs the two
        // listed apps after it.
        val activity = openDataUsageTab(AppOpsManager.MODE_ALLOWED)

        val list = activity.findViewById<RecyclerView>(R.id.rv_data_usage)
        waitUntil { activity.findViewById<TextView>(R.id.total_usage_tx).text.toString() == "6.0" }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        shadowOf(Looper.getMainLooper()).idle()

        val labels = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_data_usage).text.toString()
        }
        // containsAll ignores order and extra rows, so the package without a version may be listed
        // or not.
        assertTrue("listed: $labels", labels.containsAll(listOf("Big App", "Small App")))
    }

    @Test
    fun rangePopupChoosesAndStoresTheRange() {
        val activity = openDataUsageTab(AppOpsManager.MODE_ALLOWED)
        val app = RuntimeEnvironment.getApplication()
        val duration = activity.findViewById<TextView>(R.id.duration)
        // The tab starts on the 30-day range, and the popup's month button is checked to match.
        assertEquals("30 Days", duration.text.toString())

        duration.performClick()
        // latestPopupWindow is the last popup the application showed, here the range chooser.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        assertTrue(popup.contentView.findViewById<RadioButton>(R.id.month).isChecked)
        androidx.work.b_2.j = 0L // the debounced clicks' last time, kept from other tests in this JVM
        // Moves the main looper's clock a second past the reset click time before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Choosing the week closes the popup, relabels the range and stores "7Days" under
        // TimeUsageData in the speedpref file.
        popup.contentView.findViewById<RadioButton>(R.id.week).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(popup.isShowing)
        assertEquals("7 Days", duration.text.toString())
        assertEquals("7Days", app.getSharedPreferences("speedpref", Context.MODE_PRIVATE).getString("TimeUsageData", null))
    }
}
