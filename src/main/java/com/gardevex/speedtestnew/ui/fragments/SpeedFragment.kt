/*
 * Runs the speed test start screen. It binds its views by hand, switches between the test layout
 * and a no-internet layout, forwards to the test screen and fills a native ad slot. View-model
 * LiveData drive the flow. Non-blank textInput makes updateTestState start a run once a session id
 * exists and canStart allows it. Each non-empty statusMessage hands a server host to the ping run,
 * and "Completed" moves to the result popup. The testInProgress flag controls back navigation in
 * handleBackPress and the redirect in onResume.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.work.b_2

import com.facebook.shimmer.ShimmerFrameLayout
import com.fyber.inneractive.sdk.flow.a0_2
import com.gardevex.speedtestnew.ui.MainActivity

import speedtest.PingTest

import config.AdConfig

import app.ui.callbacks.SpeedFragmentBase as BaseFragment

import dialogs.LoadingDialog

import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel

import internet.speedmeter.lite.netspeed.internetmeter.R

import app.databinding.WifiProviderBinding

import prefs.AppPreferences

import app.ads.NativeAdStyle
import app.ads.NativeAdManager

import app.databinding.FragmentSpeedBinding as ResultBinding

import speedtest.model.DebouncedClickListener

import androidx.viewbinding.ViewBindings

import app.databinding.WifiNameBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ui.callbacks.SpeedPingJitterAction

/**
 * The lateinit view models, speedHelper and preferences must be assigned before onViewCreated
 * runs, since each is read there and an early read throws UninitializedPropertyAccessException.
 */
class SpeedFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView once every required view is found. setConnectedState and
     * updateTestState read it, so neither may run before the view exists.
     */
    lateinit var binding: ResultBinding
    lateinit var performTestModel: SpeedTestViewModel
    lateinit var appViewModel: AppViewModel
    lateinit var speedHelper: PingTest
    lateinit var preferences: AppPreferences
    /**
     * While true, it blocks back navigation and makes onResume reopen the test screen. onResume
     * and every visible connectivity change in setConnectedState reset it to false.
     */
    private var testInProgress = false
    private var autoStart: Boolean = true
    var loadingDialog: LoadingDialog? = null
    /**
     * Created in onCreate and removed in onDestroyView, so system back reaches handleBackPress
     * only between those two calls.
     */
    private lateinit var backPressedCallback: OnBackPressedCallback

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Logs the creation event only when hosted by MainActivity, then routes system back presses
     * through handleBackPress.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainActivity = activity

        if (mainActivity is MainActivity) {
            mainActivity.postAnalytic("speed_fragment_on_create")
        }
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        // The fragment is the lifecycle owner, and the callback starts enabled because of the true
        // passed to it, so it intercepts back presses at once.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_speed, container, false)
        // Id of the first required view that could not be found
        var missingId = R.id.admob_native_container_main
        // Each lookup first stores its id in missingId, and a null result leaves the block through
        // return@run with that id kept. For example, a layout lacking btn_recheck ends the block
        // with missingId equal to R.id.btn_recheck.
        run {
            val admobNativeContainerMain =
                ViewBindings.findChildViewById(rootView, R.id.admob_native_container_main) as FrameLayout? ?: return@run
            missingId = R.id.anim_layout
            val animLayout = ViewBindings.findChildViewById(rootView, R.id.anim_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.appbar
            val appbar = ViewBindings.findChildViewById(rootView, R.id.appbar) as ConstraintLayout? ?: return@run
            missingId = R.id.back_ic
            val backIc = ViewBindings.findChildViewById(rootView, R.id.back_ic) as ImageView? ?: return@run
            missingId = R.id.btn_recheck
            val btnRecheck = ViewBindings.findChildViewById(rootView, R.id.btn_recheck) as AppCompatButton? ?: return@run
            missingId = R.id.btn_start_go
            val btnStartGo = ViewBindings.findChildViewById(rootView, R.id.btn_start_go) as ImageView? ?: return@run
            missingId = R.id.close_ad
            // close_ad must exist, but it is not passed into the binding. The same holds for
            // loading_ad below.
            ViewBindings.findChildViewById(rootView, R.id.close_ad) as ImageView? ?: return@run
            missingId = R.id.lav_splash1
            val lavSplash1 = ViewBindings.findChildViewById(rootView, R.id.lav_splash1) as ImageView? ?: return@run
            missingId = R.id.lav_splash2
            val lavSplash2 = ViewBindings.findChildViewById(rootView, R.id.lav_splash2) as ImageView? ?: return@run
            missingId = R.id.layout_no_internet
            val layoutNoInternet =
                ViewBindings.findChildViewById(rootView, R.id.layout_no_internet) as LinearLayout? ?: return@run
            missingId = R.id.loading_ad
            ViewBindings.findChildViewById(rootView, R.id.loading_ad) as ShimmerFrameLayout? ?: return@run
            missingId = R.id.native_container_main
            val nativeContainerMain =
                ViewBindings.findChildViewById(rootView, R.id.native_container_main) as ConstraintLayout? ?: return@run
            missingId = R.id.no_internet_heading
            val noInternetHeading =
                ViewBindings.findChildViewById(rootView, R.id.no_internet_heading) as TextView? ?: return@run
            missingId = R.id.no_internet_icon
            val noInternetIcon = ViewBindings.findChildViewById(rootView, R.id.no_internet_icon) as ImageView? ?: return@run
            missingId = R.id.no_internet_text
            val noInternetText = ViewBindings.findChildViewById(rootView, R.id.no_internet_text) as TextView? ?: return@run
            missingId = R.id.speed_test_title
            val speedTestTitle = ViewBindings.findChildViewById(rootView, R.id.speed_test_title) as TextView? ?: return@run
            missingId = R.id.wifi_detail
            val wifiDetail = ViewBindings.findChildViewById(rootView, R.id.wifi_detail) as ConstraintLayout? ?: return@run
            missingId = R.id.wifi_name
            val wifiNameView = ViewBindings.findChildViewById<View>(rootView, R.id.wifi_name) ?: return@run
            // The included wifi_name and wifi_provider layouts get their own bindings, which
            // become nested fields of the result binding.
            val wifiName = WifiNameBinding.bind(wifiNameView)
            missingId = R.id.wifi_provider
            val wifiProviderView = ViewBindings.findChildViewById<View>(rootView, R.id.wifi_provider) ?: return@run
            val wifiProvider = WifiProviderBinding.bind(wifiProviderView)
            // The root is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here rather than the NullPointerException below.
            binding = ResultBinding(
                rootView as ConstraintLayout, admobNativeContainerMain, animLayout, appbar, backIc, btnRecheck,
                btnStartGo, lavSplash1, lavSplash2, layoutNoInternet, nativeContainerMain, noInternetHeading,
                noInternetIcon, noInternetText, speedTestTitle, wifiDetail, wifiName, wifiProvider
            )
            val mainActivity = activity

            if (mainActivity is MainActivity) {
                mainActivity.postAnalytic("speed_frg_oncreatview")
                mainActivity.postScreenView("speed_frg_oncreatview")
            }
            return binding.root
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/name form of the id for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The back callback is disabled and unregistered with the view. Later back presses then go to
     * whatever other handling the activity has.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.isEnabled = false
        backPressedCallback.remove()
    }

    /**
     * Rechecks connectivity on every resume, but setConnectedState changes the screen only when
     * the state differs from what animLayout currently shows.
     */
    override fun onResume() {
        super.onResume()
        // Unlike the is-checks elsewhere in the class, this cast throws if the host is not a
        // MainActivity.
        val mainActivity = activity as MainActivity
        setConnectedState(mainActivity.isNetworkConnected())
        // Replaces this screen with the test screen, with SpeedTestFragment.isTestCompleted
        // cleared first. The flag is then reset so the redirect happens once.
        if (testInProgress){
            findNavController().popBackStack()
            SpeedTestFragment.isTestCompleted = false
            findNavController().navigate(R.id.speedTestFragment)
            testInProgress = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // backIc is passed with a lambda that calls handleBackPress, the same path the system back
        // callback takes.
        b_2.F(binding.backIc) { handleBackPress() }
        // Only clears the IsThemeChanged flag when it is set. apply writes the change
        // asynchronously.
        if(preferences.sharedPreferences().getBoolean("IsThemeChanged", false)){
            preferences.sharedPreferences().edit().putBoolean("IsThemeChanged", false).apply()
        }

        // Both splash images run fade_out each time the view is created.
        animateView(R.anim.fade_out, binding.lavSplash1)
        animateView(R.anim.fade_out, binding.lavSplash2)

        // With a connection and no scan running, this screen replaces itself with the test screen
        // at once. A null isScanning value is not equal to false, so no redirect happens then.
        if (performTestModel.isConnected.value == true && performTestModel.isScanning.value == false) {
            findNavController().popBackStack()
            findNavController().navigate(R.id.speedTestFragment)
        }

        // Whitespace-only text such as "  " fails the not-blank test and is not empty, so it
        // changes nothing. Empty text restores the start button only while isScanning is false.
        performTestModel.textInput.observe(viewLifecycleOwner) { text ->
            if (text.isNotEmpty() && text.isNotBlank()) {
                updateTestState(true) {}
            } else if (text.isEmpty() && performTestModel.isScanning.value == false) {
                updateTestState(false) {}
            }
        }

        performTestModel.ipAddress.observe(viewLifecycleOwner) { text ->
        }

        performTestModel.serverLocation.observe(viewLifecycleOwner) { text ->
        }

        performTestModel.serverName.observe(viewLifecycleOwner) { text ->
        }

        binding.wifiName.label.text=(activity as MainActivity).appLabel
        // "Completed" pops back to this screen, which stays on the stack because inclusive is
        // false, then opens the result popup. Empty messages are ignored.
        performTestModel.statusMessage.observe(viewLifecycleOwner) { msg ->
            if (msg == "Completed") {
                findNavController().apply {
                    popBackStack(R.id.speedFragment, false)
                    navigate(R.id.speedTestPopupFragment)
                }
            } else if (msg.isNotEmpty()) {
                // The chosen server's host: the ping, jitter and loss run against it.
                speedHelper.host = msg
                // The scope is built here, not taken from the view lifecycle, so the run goes on
                // after the view is destroyed.
                CoroutineScope(Dispatchers.IO).launch { SpeedPingJitterAction(this@SpeedFragment).run() }
            }
        }
        appViewModel.networkState.observe(viewLifecycleOwner) { isConnected ->

        }
        // Only with a MainActivity host: wifiDetail is passed with a lambda that opens
        // networkFragment, and lavSplash1 gets a DebouncedClickListener with 2000L that opens
        // speedTestFragment.
        with( activity as? MainActivity){
            this?.let {
                b_2.F(this@SpeedFragment.binding.wifiDetail) {
                    this.navigateTool(R.id.networkFragment, Bundle())
                }
                this@SpeedFragment.binding.lavSplash1.setOnClickListener (
                    DebouncedClickListener(2000L, "speed test start clicked") {
                        navigateTool(R.id.speedTestFragment, Bundle())
                    }
                )
            }
        }
        // Fills the ad slot in NATIVE_7B style. A ready innerNativeAd is shown at once, and one
        // still loading is shown through onInnerAdLoaded. Otherwise a0_2.p is called with
        // R.string.native_inner and the same checks repeat.
        with(binding){
            with(activity){
                if (this is MainActivity) {
                    val preLoadedInnerNativeAd = NativeAdManager.innerNativeAd
                    if (preLoadedInnerNativeAd != null) {
                        val container = nativeContainerMain
                        val admobContainer = admobNativeContainerMain
                        NativeAdManager.populateNativeAdView(
                            preLoadedInnerNativeAd,
                            this,
                            container,
                            admobContainer,
                            NativeAdStyle.NATIVE_7B,
                            AdConfig.AD_OPTION_MEDIA_GONE as Float,
                            AdConfig.AD_OPTION_MEDIA_VISIBLE as String,
                            AdConfig.AD_OPTION_FILP as String
                        )
                    } else {
                        if (NativeAdManager.innerLoading) {
                            // onInnerAdLoaded is assigned, not added to, so it holds only the
                            // handler set last. The handler captures this binding's containers.
                            NativeAdManager.onInnerAdLoaded = {
                                val loadedInnerNativeAd = NativeAdManager.innerNativeAd
                                if (loadedInnerNativeAd != null) {
                                    val container = nativeContainerMain
                                    val admobContainer = admobNativeContainerMain
                                    NativeAdManager.populateNativeAdView(
                                        loadedInnerNativeAd,
                                        this@with,
                                        container,
                                        admobContainer,
                                        NativeAdStyle.NATIVE_7B,
                                        AdConfig.AD_OPTION_MEDIA_GONE as Float,
                                        AdConfig.AD_OPTION_MEDIA_VISIBLE as String,
                                        AdConfig.AD_OPTION_FILP as String
                                    )
                                } else {
                                    // Loading finished without an ad, so the slot is hidden.
                                    nativeContainerMain.visibility = View.GONE
                                }
                            }
                        } else {
                            // Receives the activity twice along with R.string.native_inner and a
                            // literal label. The checks after it decide what the slot shows.
                            a0_2.p(
                                this@with,
                                R.string.native_inner,
                                "getString(...)",
                                this@with
                            )
                            // The ad may already be available right after the request
                            val loadedInnerNativeAd = NativeAdManager.innerNativeAd
                            if (loadedInnerNativeAd != null) {
                                val container = nativeContainerMain
                                val admobContainer = admobNativeContainerMain
                                NativeAdManager.populateNativeAdView(
                                    loadedInnerNativeAd,
                                    this@with,
                                    container,
                                    admobContainer,
                                    NativeAdStyle.NATIVE_7B,
                                    AdConfig.AD_OPTION_MEDIA_GONE as Float,
                                    AdConfig.AD_OPTION_MEDIA_VISIBLE as String,
                                    AdConfig.AD_OPTION_FILP as String
                                )
                            } else {
                                // If an ad is still loading, show it once loading finishes
                                if (NativeAdManager.innerLoading) {
                                    NativeAdManager.onInnerAdLoaded = {
                                        val loadedInnerNativeAd = NativeAdManager.innerNativeAd
                                        if (loadedInnerNativeAd != null) {
                                            val container = nativeContainerMain
                                            val admobContainer = admobNativeContainerMain
                                            NativeAdManager.populateNativeAdView(
                                                loadedInnerNativeAd,
                                                this@with,
                                                container,
                                                admobContainer,
                                                NativeAdStyle.NATIVE_7B,
                                                AdConfig.AD_OPTION_MEDIA_GONE as Float,
                                                AdConfig.AD_OPTION_MEDIA_VISIBLE as String,
                                                AdConfig.AD_OPTION_FILP as String
                                            )
                                        } else {
                                            nativeContainerMain.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    // After the call there is neither a ready ad nor a load in
                                    // progress, so the slot stays hidden.
                                    nativeContainerMain.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Starting hides the start button, resets jitter and latency to 0.0, then passes the session
     * id to handleStartButtonSpeedTest. Both paths to that call first require canStart to be true.
     */
    fun updateTestState(
        isRunning: Boolean,
        callBack: () -> Unit
    ) {
        if (isRunning) {
           binding.btnStartGo.visibility = View.GONE
            val mainActivity = activity as MainActivity
            val callback = { callBack.invoke() }
            mainActivity.performTestModel.jitterValue.value=0.0
            mainActivity.performTestModel.latencyValue.value=0.0
            // Wait for a session id if none has been published yet
            if (mainActivity.performTestModel.sessionId.version <= 0) {
                // This observer is tied to this fragment's view, so it goes with the view. A run
                // starts only while canStart allows it; the run itself blocks further starts.
                mainActivity.performTestModel.sessionId.observe(viewLifecycleOwner) { id ->
                    val sessionId = id.toString()
                    if (sessionId.isNotEmpty() && mainActivity.performTestModel.canStart) {
                        // canStart is cleared before the coroutine launches, so a second emission
                        // or call arriving meanwhile sees false and starts nothing.
                        mainActivity.performTestModel.canStart = false
                        CoroutineScope(Dispatchers.IO).launch {
                            // The callback runs on the IO dispatcher before the start call, so it
                            // must not touch views. Callers in this class pass an empty lambda.
                            callback.invoke()
                            mainActivity.handleStartButtonSpeedTest(sessionId)
                        }
                    }
                }
            } else if(mainActivity.performTestModel.sessionId.value.toString().isNotEmpty() && mainActivity.performTestModel.canStart) {
                // Reached when a session id has already been published and canStart holds. It uses
                // the same clear-then-launch order, and no observer is added.
                mainActivity.performTestModel.canStart = false
                val sessionId = mainActivity.performTestModel.sessionId.value.toString()
                CoroutineScope(Dispatchers.IO).launch {
                    callback.invoke()
                    mainActivity.handleStartButtonSpeedTest(sessionId)
                }
            }
        } else {
            // Stopping only shows the start button again. Jitter, latency and canStart keep their
            // values.
            binding.btnStartGo.visibility = View.VISIBLE
        }
    }

    /**
     * While testInProgress is true, a toast replaces navigation and the user stays here. Otherwise
     * this fragment is popped.
     */
    fun handleBackPress() {
        if (testInProgress) {
            activity?.let {
                Toast.makeText(it, R.string.can_not_go_back, Toast.LENGTH_SHORT).show()
            }
        } else findNavController().popBackStack()
    }

    /**
     * Acts only on a change that animLayout's visibility reveals: INVISIBLE means the no-internet
     * layout is up, and VISIBLE means the test layout is. A repeat call with the same state does
     * nothing. For example, resuming while connected with animLayout VISIBLE does not restart the
     * test. A GONE animLayout also matches neither branch.
     */
    fun setConnectedState(isConnected: Boolean) {
        when (isConnected) {
            true -> if (binding.animLayout.visibility == View.INVISIBLE) {
                testInProgress = false
                binding.animLayout.visibility = View.VISIBLE
                binding.layoutNoInternet.visibility = View.GONE
                with(binding) {
                    wifiDetail.visibility = View.VISIBLE
                    // The ad container stays hidden when adsDisabled is set.
                    if(!AdConfig.adsDisabled){
                        nativeContainerMain.visibility = View.VISIBLE
                    }
                }
                // restartTest runs only on a change from disconnected to connected.
                performTestModel.restartTest()
            }
            false -> if (binding.animLayout.visibility == View.VISIBLE) {
                testInProgress = false
                with(binding) {
                    wifiDetail.visibility = View.GONE
                    nativeContainerMain.visibility = View.GONE
                    animLayout.visibility = View.INVISIBLE
                    layoutNoInternet.visibility = View.VISIBLE
                    // btnRecheck gets a lambda that queries isNetworkConnected again and calls
                    // this method. Still offline, the false branch then does nothing because
                    // animLayout is already INVISIBLE.
                    b_2.F(btnRecheck) { setConnectedState((activity as MainActivity).isNetworkConnected()) }
                }
            }
        }
    }
}
