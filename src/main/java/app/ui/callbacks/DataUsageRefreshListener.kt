package app.ui.callbacks

import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import utils.CoroutineScopes

/**
 * Shows the loading state of [DataUsageFragment] and reloads its data in a background coroutine.
 */
class DataUsageRefreshListener(@JvmField val dataUsageFragment: DataUsageFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        Log.i("TAG", "refresh_listener: called")
        // Content is set to 4 (INVISIBLE) so it keeps its space, loading is set to 0 (VISIBLE),
        // and emptyView is set to 8 (GONE).
        dataUsageFragment.binding.let { binding ->
            binding.contentLayout.visibility = 4
            binding.loadingLayout.visibility = 0
            binding.loadingText.text = dataUsageFragment.getString(R.string.loading_data).toString()
        }
        dataUsageFragment.binding.emptyView.visibility = 8
        // DataUsageCoroutine is launched so the reload runs off the main thread and onRefresh
        // returns at once.
        com.bumptech.glide.c_2.N(
            CoroutineScopes.scopeFor(hh.l0_2.b),
            null, 0,
            DataUsageCoroutine(dataUsageFragment, null),
            3
        )
    }
}
