/*
 * Starts multi-select on a long press of a result row: kind 0 works on internet results and any
 * other kind on video results, with adapter and item cast to match. The press is ignored when the
 * matching selection mode is already on or the adapter has no fragmentHolder. Otherwise the item
 * is selected, the select-all flag is recomputed, every row is rebound, and thirdLiveData is set
 * true; ResultActionCallback sets it false again once the selection empties.
 */
package app.onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment
import speedtest.model.TestResult
import speedtest.model.VideoResult

class ResultLongClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val item: Any,
    position: Int,
    private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (kind) {
            0 -> {
                val adapter = adapter as InternetResultAdapter
                val testItem = item as TestResult
                adapter.fragmentHolder?.let {
                    it.fragment.apply {
                        if (!appViewModel.internetSelectionMode) {
                            appViewModel.internetSelectionMode = true
                            // Guarded by contains, so an item already selected is not added a
                            // second time.
                            if (!appViewModel.internetSelected.contains(testItem))
                                appViewModel.internetSelected.add(testItem)

                            // With a single result, the long press selects it and both sizes are
                            // 1, so secondLiveData becomes true at once.
                            if (appViewModel.internetSelected.size == InternetSpeedResultFragment.getAllItems().size) {
                                appViewModel.secondLiveData.value = true
                            } else {
                                appViewModel.secondLiveData.value = false
                            }
                            resultAdapter.notifyDataSetChanged()
                            appViewModel.thirdLiveData.value = true
                        }
                    }
                }
            }

            else -> {
                val adapter = adapter as VideoResultAdapter
                val testItem = item as VideoResult
                adapter.fragmentHolder?.let {
                    it.fragment.apply {
                        if (!appViewModel.videoSelectionMode) {
                            appViewModel.videoSelectionMode = true
                            appViewModel.videoSelected.add(testItem)
                            if (appViewModel.videoSelected.size == VideoSpeedResultFragment.getAllItems().size) {
                                appViewModel.secondLiveData.value = true
                            } else {
                                appViewModel.secondLiveData.value = false
                            }
                            resultAdapter.notifyDataSetChanged()
                            appViewModel.thirdLiveData.value = true
                        }
                    }
                }
            }
        }
        // Always returns true, marking the long press as consumed so the view does not also
        // deliver a click for the same press.
        return true
    }

}
