/*
 * Passes every RecyclerView adapter change to the TabLayoutMediator. Each of the six notification
 * overrides ignores the range, move or payload it reports and makes the same
 * populateTabsFromPagerAdapter call, so a single item change leads to a full repopulation.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import u9.TabLayoutMediator

class MediatorDataObserver(private val mediator: TabLayoutMediator, private val kind: Int) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() = mediator.populateTabsFromPagerAdapter()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = mediator.populateTabsFromPagerAdapter()

    /**
     * The payload variant also repopulates directly, rather than through the two-argument overload
     * that the base class would otherwise call.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = mediator.populateTabsFromPagerAdapter()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = mediator.populateTabsFromPagerAdapter()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = mediator.populateTabsFromPagerAdapter()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = mediator.populateTabsFromPagerAdapter()
}
