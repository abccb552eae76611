/*
 * Two result pages in a ViewPager2: position 0 builds InternetSpeedResultFragment and every other
 * position builds VideoSpeedResultFragment. FragmentStateAdapter creates each fragment when its
 * page is needed.
 */
package app.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.VideoSpeedResultFragment

class ResultPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) InternetSpeedResultFragment() else VideoSpeedResultFragment()
}
