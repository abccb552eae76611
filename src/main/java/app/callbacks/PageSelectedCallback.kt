/*
 * Once hooked into a ViewPager2, it clears the fragment's thirdLiveData flag whenever a page is
 * selected.
 */
package app.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.gardevex.speedtestnew.ui.fragments.ResultFragment

/** Leaving a page ends its selection mode. */
class PageSelectedCallback(private val fragment: ResultFragment, private val kind: Int) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The value is set only when it is true, so a null or false value causes no extra LiveData
        // dispatch.
        if (fragment.appViewModel.thirdLiveData.value == true) {
            fragment.appViewModel.thirdLiveData.value = false
        }
    }
}
