/*
 * Builds the result screen. onCreateView inflates the layout, checks that each required child view
 * exists and bundles them into a ResultBinding. onViewCreated then connects a two-tab ViewPager2
 * to a TabLayout, observes three LiveData streams from AppViewModel and attaches handlers to the
 * toolbar and selection icons. A back-pressed callback is registered against the view lifecycle in
 * onCreateView and is disabled and removed in onDestroyView. Analytics calls reach the host only
 * when it is a MainActivity.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.p0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.b_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.gardevex.speedtestnew.ui.MainActivity
import app.ui.callbacks.HiltResultFragmentBase
import app.ui.callbacks.ResultFragmentAction
import app.ui.callbacks.ResultObserver
import app.speedtest.AppViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.onboarding.ResultPagerAdapter
import config.AdConfig
import u9.OnTabSelectedCallback
import u9.TabLayoutMediator
import u9.TabLayoutPageListener
import u9.ViewPagerTabSelectedListener
import v3.ConsumerObserver
import app.callbacks.MediatorDataObserver
import app.callbacks.PageSelectedCallback
import app.databinding.ResultBinding
import androidx.viewbinding.ViewBindings

class ResultFragment : HiltResultFragmentBase() {
    /**
     * Assigned in onCreateView and read in onViewCreated, so it only holds live views between
     * onCreateView and onDestroyView.
     */
    lateinit var binding: ResultBinding
    /**
     * Must be assigned before onViewCreated runs, because it is read there. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appViewModel: AppViewModel
    /**
     * Assigned inside the try block in onCreateView. If construction throws, it stays
     * uninitialized, which is why onDestroyView checks isInitialized first.
     */
    lateinit var backPressedCallback: p0_2

    companion object {
        @JvmField
        var wasResultShown = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local copy is smart-cast to MainActivity by the is check. When the host is another
        // type or null, the analytics event is skipped.
        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("result_fragment_on_create")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the fragment's container adds the view itself later.
        val root = inflater.inflate(R.layout.fragment_result, container, false)

        // Fails on the first view the layout does not contain
        fun missingView(id: Int): Nothing {
            // getResourceName yields the full package:type/entry name, so the exception says which
            // view the layout lacks.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each lookup searches root's children by ID. A missing view ends in missingView, and a
        // view of a different type makes the cast throw ClassCastException.
        val admobNativeContainerMain = ViewBindings.findChildViewById(root, R.id.admob_native_container_main) as FrameLayout?
            ?: missingView(R.id.admob_native_container_main)
        val appbar = ViewBindings.findChildViewById(root, R.id.appbar) as ConstraintLayout?
            ?: missingView(R.id.appbar)
        val back = ViewBindings.findChildViewById(root, R.id.back) as ImageView?
            ?: missingView(R.id.back)
        val backSelection = ViewBindings.findChildViewById(root, R.id.back_selection) as ImageView?
            ?: missingView(R.id.back_selection)
        // close_ad and loading_ad are only checked for presence and are not passed into the
        // binding.
        ViewBindings.findChildViewById(root, R.id.close_ad) as ImageView?
            ?: missingView(R.id.close_ad)
        val delIc = ViewBindings.findChildViewById(root, R.id.del_ic) as ImageView?
            ?: missingView(R.id.del_ic)
        val delSelectionIc = ViewBindings.findChildViewById(root, R.id.del_selection_ic) as ImageView?
            ?: missingView(R.id.del_selection_ic)
        val exit = ViewBindings.findChildViewById(root, R.id.exit) as ImageView?
            ?: missingView(R.id.exit)
        ViewBindings.findChildViewById(root, R.id.loading_ad) as ShimmerFrameLayout?
            ?: missingView(R.id.loading_ad)
        val menuIc = ViewBindings.findChildViewById(root, R.id.menu_ic) as ImageView?
            ?: missingView(R.id.menu_ic)
        val nativeContainerMain = ViewBindings.findChildViewById(root, R.id.native_container_main) as ConstraintLayout?
            ?: missingView(R.id.native_container_main)
        val premiumIc = ViewBindings.findChildViewById(root, R.id.premium_ic) as ImageView?
            ?: missingView(R.id.premium_ic)
        val resultTitle = ViewBindings.findChildViewById(root, R.id.result_title) as TextView?
            ?: missingView(R.id.result_title)
        val selectionIc = ViewBindings.findChildViewById(root, R.id.selection_ic) as ImageView?
            ?: missingView(R.id.selection_ic)
        val setting = ViewBindings.findChildViewById(root, R.id.setting) as ImageView?
            ?: missingView(R.id.setting)
        val shareIc = ViewBindings.findChildViewById(root, R.id.share_ic) as ImageView?
            ?: missingView(R.id.share_ic)
        val shareSelectionIc = ViewBindings.findChildViewById(root, R.id.share_selection_ic) as ImageView?
            ?: missingView(R.id.share_selection_ic)
        val tabLayout = ViewBindings.findChildViewById(root, R.id.tab_layout) as TabLayout?
            ?: missingView(R.id.tab_layout)
        val viewPager = ViewBindings.findChildViewById(root, R.id.view_pager) as ViewPager2?
            ?: missingView(R.id.view_pager)

        // The layout's root must be a ConstraintLayout, or this cast throws.
        binding = ResultBinding(
            root as ConstraintLayout,
            admobNativeContainerMain, appbar, back, backSelection, delIc,
            delSelectionIc, exit, menuIc, nativeContainerMain, premiumIc,
            resultTitle, selectionIc, setting, shareIc, shareSelectionIc,
            tabLayout, viewPager
        )

        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("result_frg_oncreatview")
            activity.postScreenView("result_frg_oncreatview")
        }
        try {
            // Registering with viewLifecycleOwner ties the callback to the view, not the fragment.
            // requireActivity throws when the fragment is detached, and the catch below absorbs
            // that.
            backPressedCallback = p0_2(this, 20)
            val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
            // Back handling is optional; registration failures are ignored
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disabling and removing the callback stops it from handling back presses after the view
        // is gone.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.registerOnPageChangeCallback(PageSelectedCallback(this, 2))

        // A new adapter is installed only when the pager has none, so an adapter already in place
        // is never replaced.
        if (binding.viewPager.adapter == null) {
            val pagerAdapter = ResultPagerAdapter(childFragmentManager, lifecycle)
            binding.viewPager.adapter = pagerAdapter
            // -1 is ViewPager2's default limit, which leaves offscreen pages to RecyclerView's own
            // caching.
            binding.viewPager.offscreenPageLimit = -1
        }

        val tabLayout = binding.tabLayout
        val viewPager2 = binding.viewPager
        // Position 0 gets the speed label, and every other position gets the video label.
        val mediator = TabLayoutMediator(tabLayout, viewPager2) { tab, position -> tab.text = getString(if (position == 0) R.string.p3_tab_speed else R.string.p3_tab_video) }
        // The attach steps run in a fixed order: reject a second attach, take the pager's adapter,
        // fail when it is null, then mark the mediator attached before any listeners are added.
        if (mediator.attached) {
            throw IllegalStateException("TabLayoutMediator is already attached")
        }
        val mediatorAdapter = viewPager2.adapter
        mediator.adapter = mediatorAdapter
        if (mediatorAdapter == null) {
            throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
        }
        mediator.attached = true
        // Listeners go both ways: page changes move the tab indicator, and tab selections move the
        // pager.
        viewPager2.registerOnPageChangeCallback(TabLayoutPageListener(tabLayout))
        tabLayout.addOnTabSelectedListener(ViewPagerTabSelectedListener(viewPager2, true))
        // The data observer lets the mediator react to changes in the adapter's item set.
        mediatorAdapter.registerAdapterDataObserver(MediatorDataObserver(mediator, 1))
        // Tabs are filled from the adapter before the scroll position is set, so the selected tab
        // exists when it is scrolled to.
        mediator.populateTabsFromPagerAdapter()
        tabLayout.setScrollPosition(viewPager2.currentItem, 0.0f, true, true)
        // A second tab listener, bound to this fragment, runs alongside the pager-syncing one.
        binding.tabLayout.addOnTabSelectedListener(OnTabSelectedCallback(this, 1))

        // All three observers use viewLifecycleOwner, so they stop receiving values once the view
        // is destroyed.
        appViewModel.firstLiveData.observe(viewLifecycleOwner, ConsumerObserver(8, ResultObserver(this, 0)))
        appViewModel.secondLiveData.observe(viewLifecycleOwner, ConsumerObserver(8, ResultObserver(this, 1)))
        appViewModel.thirdLiveData.observe(viewLifecycleOwner, ConsumerObserver(8, ResultObserver(this, 2)))

        // Each icon gets its own ResultFragmentAction index: back 0, setting 1, premium 2, delete
        // 3, share 4, selection delete 5, selection share 6, selection back 7, selection tick 8.
        b_2.E(binding.back, requireContext(), "result_back_clicked", 0L, ResultFragmentAction(this, 0), 4)
        b_2.E(binding.setting, requireContext(), "result_setting_clicked", 0L, ResultFragmentAction(this, 1), 4)
        b_2.E(binding.premiumIc, requireContext(), "result premium clicked", 0L, ResultFragmentAction(this, 2), 4)
        b_2.E(binding.delIc, requireContext(), "result del icon clicked", 0L, ResultFragmentAction(this, 3), 4)
        b_2.E(binding.shareIc, requireContext(), "result share icon clicked", 0L, ResultFragmentAction(this, 4), 4)
        b_2.E(binding.delSelectionIc, requireContext(), "result selection del icon clicked", 0L, ResultFragmentAction(this, 5), 4)
        b_2.E(binding.shareSelectionIc, requireContext(), "result selection share icon clicked", 0L, ResultFragmentAction(this, 6), 4)
        b_2.E(binding.backSelection, requireContext(), "result selection back icon clicked", 0L, ResultFragmentAction(this, 7), 4)
        b_2.E(binding.selectionIc, requireContext(), "result selection tick icon clicked", 0L, ResultFragmentAction(this, 8), 4)
        // INVISIBLE hides the premium icon but keeps its space in the layout. For non-premium
        // users the icon keeps the visibility set in the layout.
        if (AdConfig.isPremium) {
            binding.premiumIc.visibility = View.INVISIBLE
        }
    }
}
