/*
 * Suspends while the given fragment reloads its usage statistics.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

internal suspend fun dataUsageReloader(fragment: DataUsageFragment) {
    fragment.loadUsageStats()
}
