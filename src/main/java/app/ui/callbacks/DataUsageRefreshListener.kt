package app.ui.callbacks

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the loading state of [DataUsageFragment] and reloads its data in a background coroutine.
 */
class DataUsageRefreshListener(@JvmField val dataUsageFragment: DataUsageFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        Log.i("TAG", "refresh_listener: called")
        // The reload runs off the main thread and onRefresh returns at once; loadUsageStats
        // clears the refresh indicator.
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { dataUsageCoroutine(dataUsageFragment)() }
    }
}
