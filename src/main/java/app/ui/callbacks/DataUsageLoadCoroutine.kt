/*
 * Asks the data usage fragment to load its usage statistics from a coroutine.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

suspend fun loadDataUsage(fragment: DataUsageFragment) {
    fragment.loadUsageStats()
}
