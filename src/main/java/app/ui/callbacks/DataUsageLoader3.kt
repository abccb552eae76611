/*
 * Suspending callable that asks the data-usage fragment to load its usage stats.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment

class DataUsageLoader3(private val f: DataUsageFragment) {
    suspend operator fun invoke() {
        f.loadUsageStats()
    }
}
