/*
 * Adapts one ViewPager2 page-change callback to several jobs, chosen by the integer kind, so a
 * single class can serve several pagers. Kind 1 fans each event out, in list order, to the
 * callbacks held in the list passed as target. Kind 2 switches which database query a
 * ResultFragment observes, kind 3 restyles the onboarding controls for each page, kind 4 forwards
 * scroll offsets, and kind 0 calls update(false) on scroll-state and selection changes. Other
 * kinds ignore every event, and a target of the wrong type throws ClassCastException at the first
 * event its kind handles.
 */
package app.callbacks

import android.util.Log
import android.view.View
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity
import app.ui.callbacks.ResultObserver
import internet.speedmeter.lite.netspeed.internetmeter.R
import androidx.lifecycle.LiveData
import java.util.ArrayList
import java.util.ConcurrentModificationException
import me.ScrollOffsetListener
import v3.ConsumerObserver
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

/**
 * Page change callback whose behaviour is chosen by [kind]; kind 1 forwards
 * every event to a list of callbacks held in [target].
 */
class MultiStateDispatcher(val target: Any, val kind: Int) : OnPageChangeCallback() {

    /**
     * Creates a kind 1 fan-out dispatcher over an empty ArrayList; the capacity of 3 only sizes
     * the first backing array, and the list still grows past it.
     */
    constructor() : this(ArrayList<OnPageChangeCallback>(3), 1)

    /**
     * Query result that kind 2 currently observes, kept so its observers can be removed before the
     * next query is attached; without it both tabs' observers would keep feeding the same
     * fragment.
     */
    private var activeSource: LiveData<*>? = null

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                (target as FragmentLifecycleUpdater).update(false)
            }
            1 -> {
                try {
                    // The list is iterated directly with no copy, so a callback that adds or
                    // removes a callback during dispatch makes the iterator throw
                    // ConcurrentModificationException; the same rule holds in the other two
                    // methods.
                    for (callback in target as List<OnPageChangeCallback>) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    // Rethrows with the original exception as the cause, so the stack trace still
                    // shows where the list was changed.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                try {
                    for (callback in target as List<OnPageChangeCallback>) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            // Offset goes first and position second, the reverse of this method's own parameters;
            // dragging halfway from page 2 to page 3 sends (0.5f, 2).
            4 -> {
                (target as ScrollOffsetListener).onScrolled(positionOffset, position)
            }
            else -> {
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                (target as FragmentLifecycleUpdater).update(false)
            }
            1 -> {
                try {
                    for (callback in target as List<OnPageChangeCallback>) {
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            2 -> {
                val fragment = target as ResultFragment
                // Position 0 observes all test results through a ResultObserver built with 5, and
                // position 1 observes the video results with 6; any other position keeps the
                // current query but still raises both flags below.
                if (position == 0) {
                    // Removes the old source's observers for the view lifecycle owner before
                    // reassigning, so returning to a tab does not stack a second observer.
                    activeSource?.removeObservers(fragment.viewLifecycleOwner)
                    // A newly observed LiveData delivers its current value once the owner is at
                    // least started, so the list refills on every switch to this tab.
                    activeSource = SpeedTestDB.getInstance(fragment.requireContext()).speedTestDao().getAllTestResult()
                        .apply { observe(fragment.viewLifecycleOwner, ConsumerObserver(8, ResultObserver(fragment, 5))) }
                } else if (position == 1) {
                    activeSource?.removeObservers(fragment.viewLifecycleOwner)
                    activeSource = SpeedTestDB.getInstance(fragment.requireContext()).speedTestDao().getAllVideoResults()
                        .apply { observe(fragment.viewLifecycleOwner, ConsumerObserver(8, ResultObserver(fragment, 6))) }
                }
                // Both flags are set on every selection, whatever the position.
                fragment.appViewModel.selectionChanged.value = true
                fragment.appViewModel.reloadRequested.value = true
            }
            3 -> {
                val activity = target as onBoardingIntroActivity
                // Each page sets the visibility of most controls explicitly instead of relying on
                // the previous page's state; positions above 3 change nothing.
                when (position) {
                    // First page hides the back button and the older next controls, and shows the
                    // newer next button with a forward arrow, the next label, the dots and skip.
                    0 -> {
                        Log.i("POS_TAG", "onPageSelected: 01")
                        activity.binding.btnBack.visibility = View.GONE
                        activity.binding.btnNext.visibility = View.GONE
                        activity.binding.txtNext.visibility = View.GONE
                        activity.binding.btnNextNew.visibility = View.VISIBLE
                        activity.binding.txtNextNew.visibility = View.VISIBLE
                        activity.binding.dotsIndicator.visibility = View.VISIBLE
                        activity.binding.btnSkip.visibility = View.VISIBLE
                        activity.binding.btnNextNew.setImageResource(R.drawable.ic_forward_arrow)
                        activity.binding.txtNextNew.text = activity.getString(R.string.next)
                    }
                    // Identical to page 0, except that the back button is shown.
                    1 -> {
                        Log.i("POS_TAG", "onPageSelected: 02")
                        activity.binding.btnBack.visibility = View.VISIBLE
                        activity.binding.btnNext.visibility = View.GONE
                        activity.binding.txtNext.visibility = View.GONE
                        activity.binding.btnNextNew.visibility = View.VISIBLE
                        activity.binding.txtNextNew.visibility = View.VISIBLE
                        activity.binding.dotsIndicator.visibility = View.VISIBLE
                        activity.binding.btnSkip.visibility = View.VISIBLE
                        activity.binding.btnNextNew.setImageResource(R.drawable.ic_forward_arrow)
                        activity.binding.txtNextNew.text = activity.getString(R.string.next)
                    }
                    2 -> {
                        // With four pages the third one is the full screen native ad
                        if (activity.adapter.pageCount == 4) {
                            // Posts the ad-displayed event and hides all seven controls, dots and
                            // skip included, so no navigation is drawn over the ad page.
                            activity.postItemSelectEvent("full_screen_native_ad_displayed")
                            Log.i("native_ad_log", "onAdImpression: showing full screen native Ad")
                            activity.binding.btnBack.visibility = View.GONE
                            activity.binding.btnNext.visibility = View.GONE
                            activity.binding.txtNext.visibility = View.GONE
                            activity.binding.dotsIndicator.visibility = View.GONE
                            activity.binding.btnSkip.visibility = View.GONE
                            activity.binding.btnNextNew.visibility = View.GONE
                            activity.binding.txtNextNew.visibility = View.GONE
                        } else {
                            // With any other page count, page 2 shows the finish controls instead
                            // of next and hides skip; btnBack keeps whatever visibility the
                            // previous page left.
                            activity.binding.btnNext.visibility = View.VISIBLE
                            activity.binding.txtNext.visibility = View.VISIBLE
                            activity.binding.btnNextNew.visibility = View.GONE
                            activity.binding.txtNextNew.visibility = View.GONE
                            activity.binding.txtNext.visibility = View.VISIBLE
                            activity.binding.dotsIndicator.visibility = View.VISIBLE
                            activity.binding.btnNextNew.setImageResource(R.drawable.ic_finsih)
                            activity.binding.txtNext.text = activity.getString(R.string.finish)
                            activity.binding.btnSkip.visibility = View.GONE
                        }
                    }
                    // Shows back, dots and the finish controls, which restores the dots and back
                    // button that the ad page on position 2 hides.
                    3 -> {
                        activity.binding.btnBack.visibility = View.VISIBLE
                        activity.binding.dotsIndicator.visibility = View.VISIBLE
                        activity.binding.btnNextNew.setImageResource(R.drawable.ic_finsih)
                        activity.binding.btnNext.visibility = View.VISIBLE
                        activity.binding.txtNext.visibility = View.VISIBLE
                        activity.binding.btnNextNew.visibility = View.GONE
                        activity.binding.txtNextNew.visibility = View.GONE
                        activity.binding.txtNext.text = activity.getString(R.string.finish)
                        activity.binding.btnSkip.visibility = View.GONE
                    }
                }
            }
            else -> {
            }
        }
    }
}
