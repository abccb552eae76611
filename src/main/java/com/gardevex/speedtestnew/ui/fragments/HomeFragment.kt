/*
 * Runs the app's main screen: a drawer menu, a bottom navigation bar and one container holding
 * every child screen. All children are added in onActivityCreated and then switched by hiding and
 * showing them, never by replacing them. currentFrag records the visible child; navigateToFragment
 * swaps it, and goBack chooses what the back button does from whichever child is visible.
 * navigationTarget remembers which tab the menu or premium screen returns to. The lateinit
 * bindings, preferences and view models are read in onCreateView, so they must be assigned before
 * it runs, and currentFrag exists only after onActivityCreated finishes its setup.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gardevex.speedtestnew.ui.MainActivity
import startup.AppInitializer
import extensions.setDebouncedClick
import prefs.AppPreferences as PreferencesHelper
import internet.speedmeter.lite.netspeed.internetmeter.R
import callbacks.BillingObserver
import callbacks.HomeObserver
import callbacks.NavigationItemListener
import monetization.AdController
import monetization.BillingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import bindings.HomeBinding
import dialogs.ExitClickListener
import screens.BaseFragment
import screens.BottomSheetFragment
import screens.CloseRateUsListener
import screens.FeedbackClickListener
import screens.HistoryFragment
import screens.InfoFragment
import screens.IpFragment
import screens.MenuFragment
import screens.MenuToggleListener
import screens.PremiumClickListener
import screens.PremiumFragment
import screens.PrivacyClickListener
import screens.RateUsClickListener
import screens.RatingTouchListener
import screens.ServerFragment
import screens.SettingsFragment
import screens.ShareClickListener
import screens.SpeedFragment
import screens.TestFragment
import clicks.DebouncedClickListener
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel as PerformTestModel

/**
 * A single fragment owns the child stack and the back-button routing for all of its screens. The
 * companion keeps one shared reference to it.
 */
class HomeFragment : BaseFragment() {
    lateinit var binding: HomeBinding
    lateinit var preferences: PreferencesHelper
    lateinit var performTestModel: PerformTestModel
    lateinit var appViewModel: AppViewModel
    lateinit var billingUtilsIAP : BillingUtils
    var mainActivity: MainActivity? = null
    /**
     * Read by goBack when leaving the menu or premium screen. 1, 2 and 4 open the bottom sheet,
     * history and speed screens, and each of these resets it to 0. Any other value, including 0,
     * leaves the current screen in place.
     */
    var navigationTarget: Int = 0
    lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Holds the visible child screen. It is set at the end of the setup in onActivityCreated and
     * after each successful navigateToFragment. Reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentFrag:Fragment
    /**
     * Reassigned every time showRateUsDialog runs, so it always refers to the most recently built
     * rate dialog.
     */
    lateinit var dialog : AlertDialog
    /**
     * Children are created on first access, which for most of them happens during
     * onActivityCreated. testFragment, by contrast, is built together with this fragment. goBack
     * picks its branch by comparing currentFrag against these exact instances.
     */
    val bottomSheetFragment: BottomSheetFragment by lazy { BottomSheetFragment() }
    val speedFragment: SpeedFragment by lazy { SpeedFragment() }
    var testFragment: TestFragment = TestFragment()
    val serverFragment: ServerFragment by lazy { ServerFragment() }
    val settingsFragment: SettingsFragment by lazy { SettingsFragment() }
    val infoFragment: InfoFragment by lazy { InfoFragment() }
    val historyFragment: HistoryFragment by lazy { HistoryFragment() }
    val premiumFragment: PremiumFragment by lazy { PremiumFragment() }
    val menuFragment: MenuFragment by lazy { MenuFragment() }
    val ipFragment: IpFragment by lazy { IpFragment() }
    /**
     * Builds a full-screen AlertDialog around the rate layout, with a transparent window
     * background so only the layout shows. The dialog is shown before any listeners are attached.
     * The close icon goes through DebouncedClickListener with a 600L argument, and star touches go
     * to RatingTouchListener. The lint suppression covers the touch listener set on the rating
     * bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun showRateUsDialog() {
        val inflater = LayoutInflater.from(requireContext())
        val rateView = inflater.inflate(R.layout.rate_us, null)

        dialog = AlertDialog.Builder(requireContext())
            .setView(rateView)
            .create().apply {

                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(true)
                window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                window!!.setGravity(Gravity.CENTER)
                show()
            }
        val cancel = rateView.findViewById<ImageView>(R.id.close)
        val rate = rateView.findViewById<RatingBar>(R.id.rate1)

        cancel.setOnClickListener(DebouncedClickListener(600L,CloseRateUsListener(this)))

        rate.setOnTouchListener(RatingTouchListener(rate,this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Each add and each hide is its own asynchronously committed transaction; they run in
            // the order queued, so every child is added before it is hidden.
            val childManager = childFragmentManager

            // Each child screen is added once and kept hidden until navigated to
            if (childManager.findFragmentByTag("10") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, ipFragment, "11").commit()
            }
            childManager.beginTransaction().hide(ipFragment).commit()

            if (childManager.findFragmentByTag("9") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, premiumFragment, "10").commit()
            }
            childManager.beginTransaction().hide(premiumFragment).commit()

            if (childManager.findFragmentByTag("8") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, menuFragment, "9").commit()
            }
            childManager.beginTransaction().hide(menuFragment).commit()

            if (childManager.findFragmentByTag("7") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, infoFragment, "8").commit()
            }
            childManager.beginTransaction().hide(infoFragment).commit()

            if (childManager.findFragmentByTag("6") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, settingsFragment, "7").commit()
            }
            childManager.beginTransaction().hide(settingsFragment).commit()

            if (childManager.findFragmentByTag("5") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, serverFragment, "6").commit()
            }
            childManager.beginTransaction().hide(serverFragment).commit()

            if (childManager.findFragmentByTag("4") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, testFragment, "5").commit()
            }
            childManager.beginTransaction().hide(testFragment).commit()

            if (childManager.findFragmentByTag("3") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, speedFragment, "4").commit()
            }
            childManager.beginTransaction().hide(speedFragment).commit()

            if (childManager.findFragmentByTag("2") == null) {
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, historyFragment, "2").commit()
            }
            childManager.beginTransaction().hide(historyFragment).commit()

            if (childManager.findFragmentByTag("1") == null) {
                // The bottom sheet is the only child that is never hidden, so it is the screen
                // visible when setup completes.
                childManager.beginTransaction().add(R.id.nav_host_fragment_inner, bottomSheetFragment, "1").commit()
            }

            // If a commit above throws IllegalStateException, this line is skipped and currentFrag
            // stays unset.
            currentFrag = bottomSheetFragment

        } catch (e: IllegalStateException) {
        }

        // Runs even when the child setup failed, so the drawer switch always reflects the stored
        // preference.
        binding.menu.toggle.isChecked = preferences.isMenuSwitchOn()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the host activity is not MainActivity. The field
        // is later used by goBack for the exit dialog.
        mainActivity = requireActivity() as MainActivity
        // Publishes this fragment as the shared companion instance, overwriting any earlier one.
        instance = this
        Log.i("fragment", "onCreateView: home ")
        try {
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
            val onBackPressedDispatcher=requireActivity().onBackPressedDispatcher
            // Registering with viewLifecycleOwner makes the dispatcher use the callback only while
            // the view is at least STARTED and drop it when the view is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (_: Exception) {
        }
        // Both observers are bound to the view lifecycle, so they stop receiving updates after
        // onDestroyView and are registered again on the next onCreateView.
        appViewModel.speedState.observe(viewLifecycleOwner, HomeObserver(this,11))

        billingUtilsIAP.premiumStatus.observe(viewLifecycleOwner, BillingObserver(this,4))
        (activity as? MainActivity)?.refreshAds()

        (activity as? MainActivity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The binding is not inflated here, so it must already exist when this method runs.
        return binding.root
    }

    /**
     * Disables and detaches the back callback so a destroyed view no longer handles back presses.
     * A fresh callback is created in the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }
    /**
     * Ads are refreshed on every resume as well as when the view is created.
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.refreshAds()
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A null tint list keeps the bottom-nav icons in their own drawable colours instead of a
        // single tint.
        binding.bottomNav.setItemIconTintList(null)
        binding.menu.icon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.iconColors))
        // Selecting a bottom-nav item, including programmatically through setSelectedItemId in
        // goBack, is routed to NavigationItemListener.
        binding.bottomNav.setOnNavigationItemSelectedListener(NavigationItemListener(this,6))

        // Each drawer row gets a listener that receives this fragment; the rows use
        // setDebouncedClick, while the switch gets a plain change listener.
        binding.menu.apply {
            layoutPremium.setDebouncedClick(PremiumClickListener(this@HomeFragment))
            toggle.setOnCheckedChangeListener(MenuToggleListener(this@HomeFragment))
            layoutShare.setDebouncedClick(ShareClickListener(this@HomeFragment))
            layoutRateUs.setDebouncedClick(RateUsClickListener(this@HomeFragment))
            layoutFeedback.setDebouncedClick(FeedbackClickListener(this@HomeFragment))
            layoutPrivacyPolicy.setDebouncedClick(PrivacyClickListener(this@HomeFragment))
        }
    }
    /**
     * An open drawer takes priority and is only closed. Otherwise the branch is chosen by the
     * exact child instance in currentFrag, and a child that matches none of the branches makes
     * back do nothing.
     */
    fun goBack() {
       if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawers()
        } else if (currentFrag == menuFragment) {
            // Leaving the menu first resets all eight items to untagged and default tint, empties
            // the selection, the item list and the search text, and only then returns to the tab
            // named by navigationTarget.
            menuFragment.binding.menuItem1.tag="Unchecked"
            menuFragment.binding.menuItem1.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem2.tag="Unchecked"
            menuFragment.binding.menuItem2.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem3.tag="Unchecked"
            menuFragment.binding.menuItem3.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem4.tag="Unchecked"
            menuFragment.binding.menuItem4.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem5.tag="Unchecked"
            menuFragment.binding.menuItem5.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem6.tag="Unchecked"
            menuFragment.binding.menuItem6.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem7.tag="Unchecked"
            menuFragment.binding.menuItem7.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.binding.menuItem8.tag="Unchecked"
            menuFragment.binding.menuItem8.backgroundTintList=menuFragment.resources.getColorStateList(R.color.menuColor)

            menuFragment.selectedItems= ArrayList()
            menuFragment.setSelectedItems(menuFragment.selectedItems)
            menuFragment.menuItems.clear()
            menuFragment.binding.searchField.text.clear()

            // For example, navigationTarget 2 shows the bottom bar, switches to history and stores
            // 0. With 0 the menu is reset but stays visible.
            when (navigationTarget) {
                1 -> {
                    binding.bottomNav.setVisibility(View.VISIBLE)
                    navigateToFragment(bottomSheetFragment)
                    navigationTarget = 0
                }
                2 -> {
                    binding.bottomNav.setVisibility(View.VISIBLE)
                    navigateToFragment(historyFragment)
                    navigationTarget = 0
                }
                4 -> {
                    binding.bottomNav.setVisibility(View.VISIBLE)
                    navigateToFragment(speedFragment)
                    navigationTarget = 0
                }
            }
        } else if(currentFrag==premiumFragment){
            val activity = activity
            if (activity != null) {
                if (activity is MainActivity) {
                    // The event is logged only when the host is a MainActivity; the ad still runs
                    // for any non-null activity.
                    activity.logEvent("premium back")
                }
                if(!preferences.isPremium()) {
                    // Navigation happens only inside the AdController callback, so the screen
                    // changes after the ad step and only for users who are not premium.
                    AdController.showAd(activity) {
                        when (navigationTarget) {
                            1 -> {
                                binding.bottomNav.setVisibility(View.VISIBLE)
                                navigateToFragment(bottomSheetFragment)
                                navigationTarget = 0
                            }

                            2 -> {
                                binding.bottomNav.setVisibility(View.VISIBLE)
                                navigateToFragment(historyFragment)
                                navigationTarget = 0
                            }

                            4 -> {
                                binding.bottomNav.setVisibility(View.VISIBLE)
                                navigateToFragment(speedFragment)
                                navigationTarget = 0
                            }
                        }
                    }
                }
            }

            (activity as? MainActivity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else if(currentFrag==settingsFragment){
            // Editing is cleared and the settings saved before leaving, and back from settings
            // always lands on history.
            settingsFragment.isEditing=false
            settingsFragment.saveSettings()
            binding.bottomNav.setVisibility(View.VISIBLE)
            navigateToFragment(historyFragment)
        } else if (currentFrag==historyFragment){
            // Any open history popup is closed first. Selecting the speed tab then lets the
            // registered navigation listener perform the switch.
            if (historyFragment.isPopupShowing) {
                historyFragment.popupWindow.dismiss()
            }
            binding.bottomNav.setSelectedItemId(R.id.bot_nav_speed)
        } else if(currentFrag==bottomSheetFragment){
            val sheet = bottomSheetFragment.behavior

            // The first back press on an expanded sheet only collapses it. Only a further press,
            // with the sheet not expanded, reaches the exit dialog.
            if (sheet!=null &&sheet.state==BottomSheetBehavior.STATE_EXPANDED){
                sheet.setState(BottomSheetBehavior.STATE_COLLAPSED)
                return
            }
            Log.i("exit", "goBack: exit called ")
            // An open sheet dialog is dismissed so it does not stay on screen behind the exit
            // dialog.
            if (bottomSheetFragment.isDialogShowing) {
                bottomSheetFragment.bottomSheetDialog.dismiss()
            }
            val activity= mainActivity
            if (activity!=null) {
                val exitDialog = Dialog(activity)
                exitDialog.setContentView(R.layout.dialog_exit)
                exitDialog.findViewById<TextView>(R.id.tv_tap_to_exit)
                    .setOnClickListener(ExitClickListener(exitDialog, activity, 1))
                // The exit dialog's window attributes are copied and changed to full width, wrap
                // height and bottom gravity before being assigned back.
                val params = WindowManager.LayoutParams()
                params.copyFrom(exitDialog.window?.attributes)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                exitDialog.window!!.attributes = params
                exitDialog.setCancelable(true)
                try {
                    // Showing a dialog on a finishing or destroyed activity fails, so it is
                    // skipped in that case. A BadTokenException from a stale window is caught as
                    // well.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        exitDialog.show()
                    }
                } catch (e: WindowManager.BadTokenException) {
                }
            }

        } else if(currentFrag==testFragment){

            // When testRunning is true, it is set to false and the code waits 1000 ms, then
            // switches to Main to show the bottom bar and return to the bottom sheet with
            // isOpenedFromTest cleared. When it is false or null, only the toast is shown and the
            // screen stays.
            if(performTestModel.testRunning.value == true) {
                CoroutineScope(Dispatchers.Default).launch {
                    performTestModel.testRunning.value = false
                    delay(1000)

                     withContext(Dispatchers.Main){
                         binding.bottomNav.setVisibility(View.VISIBLE)
                         bottomSheetFragment.isOpenedFromTest=false
                         navigateToFragment(bottomSheetFragment)
                    }
                }
            } else {
                (activity as MainActivity).showToast("Cannot go back while performing test.")
            }
        }else if(currentFrag==speedFragment){
            // While a test is in progress, back only sets backBlocked to true and the screen
            // stays. Otherwise any popup is closed and the speed tab is reselected.
            if (appViewModel.testInProgress.value == true) {
                appViewModel.backBlocked.value=true
                return
            }else {
                if(speedFragment.isPopupShowing) speedFragment.popupWindow.dismiss()
                binding.bottomNav.setSelectedItemId(R.id.bot_nav_speed)
            }
        }else if(currentFrag==infoFragment){
            // Info always returns to history.
            binding.bottomNav.setVisibility(View.VISIBLE)
            navigateToFragment(historyFragment)
        }else if(currentFrag==ipFragment || currentFrag == serverFragment){
            // Both the ip and server screens return to the speed screen.
            binding.bottomNav.setVisibility(View.VISIBLE)
            navigateToFragment(speedFragment)
        }
    }

    /**
     * Hides currentFrag and shows the target in one transaction. For example, from infoFragment to
     * historyFragment, info is hidden, history is shown and currentFrag becomes historyFragment.
     * currentFrag changes only if commit does not throw. After an IllegalStateException it keeps
     * the old screen and a toast is shown; any other exception is ignored silently.
     */
    fun navigateToFragment(fragment: Fragment) {
        try {

            (activity as? MainActivity)?.logEvent("user navigate from $currentFrag to $fragment")
            Log.i("gotofragment", "goToFragment: current fragment $currentFrag and $fragment")
            val fragmentManager = childFragmentManager
            fragmentManager.beginTransaction()
                .hide(currentFrag)
                .show(fragment)
                .commit()
            currentFrag = fragment
        } catch (stateException : IllegalStateException){
            (activity as? MainActivity)?.showToast("Unable to change screen. Please try again.")
        }catch (e: Exception){
        }
    }

    /**
     * Starts the rotate_speed animation on the given view. requireContext throws when the fragment
     * is detached; that exception is caught and only printed.
     */
    fun rotateView(view : View) {
        try {
            val rotateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_speed)
            view.startAnimation(rotateAnimation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    companion object {
        var instance: HomeFragment? = null

        /**
         * Runs AppInitializer.initialize once, when the class is first initialized, which happens
         * before any instance is created.
         */
        init {
            AppInitializer.initialize()
        }

        /**
         * Returns the stored instance, creating one only when none is stored. onCreateView also
         * overwrites the stored instance, so the result may be whichever fragment created its view
         * last.
         */
        fun getOrCreate(): HomeFragment {
            if (instance == null) {
                instance = HomeFragment()
            }
            return instance!!
        }
    }
}
