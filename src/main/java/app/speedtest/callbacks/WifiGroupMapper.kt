/*
 * Acts as one function object whose argument types depend on kind. Captured, extra and the
 * argument are cast on each call, so a type mismatch fails with ClassCastException only when
 * invoked. Kind 0 returns Unit after possibly launching the test on the IO dispatcher; other kinds
 * return a WiFiDetail.
 */
package app.speedtest.callbacks

import android.util.Log
import app.wifi.GroupBy
import app.wifi.SortBy
import app.wifi.WiFiDetail
import com.gardevex.speedtestnew.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 starts a speed test against the given server url; any other kind
 * merges a group of WiFi details into one entry with the rest as children.
 */
class WifiGroupMapper(
    private val kind: Int,
    private val captured: Any,
    private val extra: Any
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val activity = captured as MainActivity
                val connectedCallback = extra as () -> Unit
                val url = p1 as String
                Log.i("TAG", "performTest: test started 2 $url")
                // Needs canStart set and a non-empty url; performTest clears canStart after
                // launching the download.
                if (activity.performTestModel.canStart && url.toString().isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch { performTest(activity, url, connectedCallback) }
                }
                return Unit
            }
            else -> {
                val groupBy = captured as GroupBy
                val sortBy = extra as SortBy
                val wiFiDetails = p1 as List<*>
                val sortedDetails = wiFiDetails.sortedWith(groupBy.comparator)
                // The list must be non-empty, since first() throws otherwise. For example, sorted
                // [A, B, C] yields a detail carrying A's identifier, description, details and
                // extras, with B and C re-sorted by sortBy as its children. A single detail is
                // returned unchanged.
                val result = if (sortedDetails.size == 1) {
                    sortedDetails.first() as WiFiDetail
                } else {
                    val first = sortedDetails.first() as WiFiDetail
                    val rest = sortedDetails.subList(1, sortedDetails.size)
                    val children = rest.sortedWith(sortBy.comparator)
                    WiFiDetail(first.identifier, first.description, first.details, first.extras, children)
                }
                return result
            }
        }
    }
}
