/*
 * Suspends while collecting the view model's speed-info flow, cast to Flow<Boolean>, and passes
 * every emitted value to a WhoIsUsingWifiCollector for the same fragment.
 */
package app.ui.callbacks

import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import kotlinx.coroutines.flow.Flow

class WhoIsUsingMyWifiCollector(val fragment: WhoIsUsingMyWifiFragment) {
    suspend fun collectProgress() {
    val whoIsUsingMyWifiFragment = fragment
    val whoIsUsingWifiProgressState = whoIsUsingMyWifiFragment.whoIsUsingWifiViewModel.getSpeedInfo() as Flow<Boolean>
    val collector = WhoIsUsingWifiCollector(whoIsUsingMyWifiFragment)
    whoIsUsingWifiProgressState.collect(collector)
}
}
