/*
 * Reacts to the result screen's observed values according to a fixed mode. Modes 0 to 2 take a
 * Boolean. Mode 0 refreshes the selected-count title, mode 1 swaps the select-all icon, and mode 2
 * switches the toolbar between selection and normal layouts. When leaving selection mode, mode 2
 * creates a new ResultObserver in mode 3 or 4 and attaches it to the current page's stored
 * results. Those list modes only hide the clear-all controls when the list is empty.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import com.gardevex.speedtestnew.room.SpeedTestDB
import config.AdConfig
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * mode picks the branch that invoke runs. data must be a Boolean for modes 0 to 2 and a List for
 * every other mode, otherwise the cast throws.
 */
class ResultObserver(
    val fragment: ResultFragment,
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        when (mode) {
            // The title is updated only for pages 0 and 1 and is left as it is on any other page.
            // For example, with three entries in internetSelected on page 0, it becomes "3 "
            // followed by the selected string.
            0 -> if (data as Boolean) {
                val currentItem = fragment.binding.viewPager.currentItem
                if (currentItem != 0) {
                    if (currentItem == 1) {
                        Log.i("MY_POSITION_TAG", "init: 02")
                        fragment.binding.toolbarTitle.text =
                            "${fragment.appViewModel.videoSelected.size} ${fragment.resources.getString(R.string.selected)}"
                    }
                } else {
                    Log.i("MY_POSITION_TAG", "init: 01")
                    fragment.binding.toolbarTitle.text =
                        "${fragment.appViewModel.internetSelected.size} ${fragment.resources.getString(R.string.selected)}"
                }
            }
            1 -> if (data as Boolean) {
                // true shows the select_all drawable and false shows selection_ic, so this icon
                // mirrors whatever Boolean the observed value last delivered.
                fragment.binding.selectAllIcon.setImageResource(R.drawable.select_all)
            } else {
                fragment.binding.selectAllIcon.setImageResource(R.drawable.selection_ic)
            }
            2 -> if (data as Boolean) {
                // Enter selection mode
                fragment.binding.selectionModeView.visibility = View.VISIBLE
                // Every normal-mode control is hidden here, and the else branch makes each one
                // visible again. normalModeActions becomes INVISIBLE rather than GONE, so its
                // layout space is kept.
                fragment.binding.selectAllIcon.visibility = View.VISIBLE
                fragment.binding.selectionModeIcon.visibility = View.VISIBLE
                fragment.binding.selectionModeActions.visibility = View.VISIBLE
                fragment.binding.normalModeView.visibility = View.GONE
                fragment.binding.normalModeActions.visibility = View.INVISIBLE
                fragment.binding.primaryToolbarIcon.visibility = View.GONE
                fragment.binding.secondaryToolbarIcon.visibility = View.GONE
                fragment.binding.tertiaryToolbarIcon.visibility = View.GONE
                fragment.binding.clearAllIcon.visibility = View.GONE
                fragment.binding.clearAllView.visibility = View.GONE
                // The count comes from the selection list of the page now shown. If the page is
                // neither 0 nor 1, the title keeps its previous text.
                if (fragment.binding.viewPager.currentItem == 0) {
                    fragment.binding.toolbarTitle.text =
                        "${fragment.appViewModel.internetSelected.size} ${fragment.getString(R.string.selected)}"
                } else if (fragment.binding.viewPager.currentItem == 1) {
                    fragment.binding.toolbarTitle.text =
                        "${fragment.appViewModel.videoSelected.size} ${fragment.getString(R.string.selected)}"
                }
            } else {
                // Leave selection mode and re-check whether the current page still has entries
                fragment.appViewModel.videoSelectionMode = false
                fragment.appViewModel.internetSelectionMode = false
                // The icon is reset to selection_ic, so the next time selection mode opens it
                // starts from the not-all-selected image.
                fragment.binding.selectAllIcon.setImageResource(R.drawable.selection_ic)
                fragment.binding.selectionModeView.visibility = View.GONE
                fragment.binding.selectAllIcon.visibility = View.GONE
                fragment.binding.selectionModeIcon.visibility = View.GONE
                fragment.binding.selectionModeActions.visibility = View.GONE
                fragment.binding.normalModeActions.visibility = View.VISIBLE
                fragment.binding.normalModeView.visibility = View.VISIBLE
                fragment.binding.primaryToolbarIcon.visibility = View.VISIBLE
                // The premium icon stays INVISIBLE for premium users, as the fragment set it.
                fragment.binding.secondaryToolbarIcon.visibility = if (AdConfig.isPremium) View.INVISIBLE else View.VISIBLE
                fragment.binding.tertiaryToolbarIcon.visibility = View.VISIBLE
                fragment.binding.clearAllIcon.visibility = View.VISIBLE
                fragment.binding.clearAllView.visibility = View.VISIBLE
                // The clear-all controls were made visible just above. The page-specific observer
                // below then hides them again when that page has no stored results.
                fragment.binding.toolbarTitle.text = fragment.resources.getString(R.string.statistics)
                val currentItem = fragment.binding.viewPager.currentItem
                if (currentItem != 0) {
                    if (currentItem == 1) {
                        // Page 1 reads the video results with mode 4, and page 0 reads all test
                        // results with mode 3. Other pages attach no observer, so the clear-all
                        // controls stay visible.
                        val liveData = SpeedTestDB.getInstance(fragment.requireContext()).speedTestDao().getAllVideoResults()
                        val owner = fragment.viewLifecycleOwner
                        val observer = ResultObserver(fragment, 4)
                        // LiveData hands an already stored value to a new observer as soon as the
                        // owner is active, so the empty check can run straight away. Because the
                        // observer is tied to viewLifecycleOwner, the observation ends when the
                        // fragment's view is destroyed.
                        liveData.observe(owner) { observer(it) }
                    }
                } else {
                    val liveData = SpeedTestDB.getInstance(fragment.requireContext()).speedTestDao().getAllTestResult()
                    val owner = fragment.viewLifecycleOwner
                    val observer = ResultObserver(fragment, 3)
                    liveData.observe(owner) { observer(it) }
                }
            }
            // Modes 3, 4, 5 and any other value share this check. An empty list hides both
            // clear-all views, and a non-empty list leaves their visibility as it was.
            3 -> if ((data as List<*>).isEmpty()) {
                fragment.binding.clearAllView.visibility = View.GONE
                fragment.binding.clearAllIcon.visibility = View.GONE
            }
            4 -> if ((data as List<*>).isEmpty()) {
                fragment.binding.clearAllView.visibility = View.GONE
                fragment.binding.clearAllIcon.visibility = View.GONE
            }
            5 -> if ((data as List<*>).isEmpty()) {
                fragment.binding.clearAllView.visibility = View.GONE
                fragment.binding.clearAllIcon.visibility = View.GONE
            }
            else -> if ((data as List<*>).isEmpty()) {
                fragment.binding.clearAllView.visibility = View.GONE
                fragment.binding.clearAllIcon.visibility = View.GONE
            }
        }
        // Unit is returned because the function type requires an Any result, and no branch
        // produces a value of its own.
        return Unit
    }
}
