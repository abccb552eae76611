/*
 * Suspends while the given fragment reloads its usage statistics, and does nothing more.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

class DataUsageRefreshAction(private val fragment: DataUsageFragment) {
    suspend fun run() {
        fragment.loadUsageStats()
    }
}
