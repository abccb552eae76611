/*
 * Suspending wrapper that runs the fragment's loadUsageStats from a coroutine.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

suspend fun DataUsageFragment.runDataUsageLoader() {
    loadUsageStats()
}
