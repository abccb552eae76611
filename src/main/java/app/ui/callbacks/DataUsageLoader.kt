/*
 * Coroutine body that ignores its scope and only asks the held fragment to load usage statistics.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import kotlinx.coroutines.CoroutineScope

class DataUsageLoader(
        private val fragment: DataUsageFragment
) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
                fragment.loadUsageStats()
        }
}
