/*
 * Suspending wrapper that reloads the fragment's usage statistics, with the same body as
 * dataUsageReloader.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

internal suspend fun dataUsageReloaderTask(fragment: DataUsageFragment) {
    fragment.loadUsageStats()
}
