/*
 * Drives the tools home screen. onCreate registers one activity-result launcher, chosen by the
 * exact API level. onCreateView inflates the layout, looks up every required child view and builds
 * a ProfileBinding from them. It also strips the surrounding quotes from the Wi‑Fi name coming out
 * of the view model's LiveData. It shows or hides the native ad based on the premium flag and
 * NativeAdHelper's cache and loading state, switches between the permission panel and the content,
 * and attaches the click handlers. onResume repeats the permission check, and the small public
 * methods at the end expose base-class behaviour to the handler classes. wifiDetailsViewModel is
 * read in onCreateView, so it must be assigned before then.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.ui.MainActivity
import app.ui.callbacks.ToolsAdListener
import app.ui.callbacks.ToolsClickHandler
import app.ui.callbacks.ToolsFilePickerCallback
import app.ui.callbacks.ToolsFragmentBase
import app.ui.callbacks.ToolsMenuAction
import app.ui.extensions.click
import androidx.viewbinding.ViewBindings
import app.speedtest.WifiScanViewModel
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ComponentContextWrapper
import config.AdConfig
import app.databinding.ProfileBinding
import app.theme.AdColors
import internet.speedmeter.lite.netspeed.internetmeter.R

// ---------------------------------------------------------------------------
// ToolsFragment — main tools home screen (WiFi status, scan, speed test, etc.)
// ---------------------------------------------------------------------------
class ToolsFragment : ToolsFragmentBase() {

    /**
     * Assigned in onCreateView and read again by onResume and continueAfterPermission, so those
     * must not run before the view is created.
     */
    lateinit var binding: ProfileBinding
    lateinit var activityLauncher : ActivityResultLauncher<Intent>
    /**
     * Assigned only when the device runs API 30 (R); on other levels it stays uninitialized.
     */
    lateinit var settingsLauncher : ActivityResultLauncher<Intent>
    lateinit var permissionLauncher : ActivityResultLauncher<String>
    /**
     * Read in onCreateView to observe wifiInfoLiveData, so it has to be set before the view is
     * created.
     */
    lateinit var wifiDetailsViewModel : WifiScanViewModel

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    /**
     * Registers the activity-result launcher that fits the current API level.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as? MainActivity)?.postAnalytic("tools_fragment_on_create")

        // The check is an exact match, not a minimum, so only API 30 takes this branch. For
        // example, API 33 falls into the else branch and registers the photo-picker contract in
        // pickMedia instead of settingsLauncher.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            settingsLauncher = registerForActivityResult(StartActivityForResult(), ToolsFilePickerCallback(this, 0) as ActivityResultCallback<ActivityResult>)
        } else {
            pickMedia = registerForActivityResult(PickVisualMedia(), ToolsFilePickerCallback(this, 1) as ActivityResultCallback<Uri?>)
        }
    }

    /**
     * Inflates the tools screen, binds its views, shows the native ad and
     * wires up the tool buttons.
     */
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {

        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container.
        val view = inflater.inflate(R.layout.fragment_tools, container, false)

        // A required child view that is missing fails with its resource name
        fun missingView(id : Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Each lookup either yields the typed child or throws through missingView, so any missing
        // ID stops view creation with its resource name.
        val admobNativeContainerMain = ViewBindings.findChildViewById(view, R.id.admob_native_container_main) as FrameLayout?
            ?: throw missingView(R.id.admob_native_container_main)
        val allow = ViewBindings.findChildViewById(view, R.id.allow) as Button?
            ?: throw missingView(R.id.allow)
        // Some results are discarded and only their presence is checked, so a layout lacking
        // appbar, btn_start_go, close_ad, heading, imageView, loading_ad or location_tx fails here
        // even though the binding never holds them.
        ViewBindings.findChildViewById(view, R.id.appbar) as ConstraintLayout?
            ?: throw missingView(R.id.appbar)
        ViewBindings.findChildViewById(view, R.id.btn_start_go) as ImageView?
            ?: throw missingView(R.id.btn_start_go)
        ViewBindings.findChildViewById(view, R.id.close_ad) as ImageView?
            ?: throw missingView(R.id.close_ad)
        val constraintLayout3 = ViewBindings.findChildViewById(view, R.id.constraintLayout3) as ConstraintLayout?
            ?: throw missingView(R.id.constraintLayout3)
        val dataUsage = ViewBindings.findChildViewById(view, R.id.data_usage) as TextView?
            ?: throw missingView(R.id.data_usage)
        val exit = ViewBindings.findChildViewById(view, R.id.exit) as ImageView?
            ?: throw missingView(R.id.exit)
        ViewBindings.findChildViewById(view, R.id.heading) as TextView?
            ?: throw missingView(R.id.heading)
        ViewBindings.findChildViewById(view, R.id.imageView) as ImageView?
            ?: throw missingView(R.id.imageView)
        val lavSplash1 = ViewBindings.findChildViewById(view, R.id.lav_splash1) as ImageView?
            ?: throw missingView(R.id.lav_splash1)
        val lavSplash2 = ViewBindings.findChildViewById(view, R.id.lav_splash2) as ImageView?
            ?: throw missingView(R.id.lav_splash2)
        ViewBindings.findChildViewById(view, R.id.loading_ad) as ShimmerFrameLayout?
            ?: throw missingView(R.id.loading_ad)
        val locationHeading = ViewBindings.findChildViewById(view, R.id.location_heading) as TextView?
            ?: throw missingView(R.id.location_heading)
        val locationIc = ViewBindings.findChildViewById(view, R.id.location_ic) as ImageView?
            ?: throw missingView(R.id.location_ic)
        ViewBindings.findChildViewById(view, R.id.location_tx) as TextView?
            ?: throw missingView(R.id.location_tx)
        val menuIc = ViewBindings.findChildViewById(view, R.id.menu_ic) as ImageView?
            ?: throw missingView(R.id.menu_ic)
        val nativeContainerMain = ViewBindings.findChildViewById(view, R.id.native_container_main) as ConstraintLayout?
            ?: throw missingView(R.id.native_container_main)
        val permissionLayout = ViewBindings.findChildViewById(view, R.id.permission_layout) as ConstraintLayout?
            ?: throw missingView(R.id.permission_layout)
        val pingTest = ViewBindings.findChildViewById(view, R.id.ping_test) as TextView?
            ?: throw missingView(R.id.ping_test)
        val premium = ViewBindings.findChildViewById(view, R.id.premium) as LottieAnimationView?
            ?: throw missingView(R.id.premium)
        val scanQr = ViewBindings.findChildViewById(view, R.id.scan_qr) as TextView?
            ?: throw missingView(R.id.scan_qr)
        val scrollView = ViewBindings.findChildViewById(view, R.id.scrollView) as ScrollView?
            ?: throw missingView(R.id.scrollView)
        val setting = ViewBindings.findChildViewById(view, R.id.setting) as ImageView?
            ?: throw missingView(R.id.setting)
        val showWifiPass = ViewBindings.findChildViewById(view, R.id.show_wifi_pass) as TextView?
            ?: throw missingView(R.id.show_wifi_pass)
        val signalStrength = ViewBindings.findChildViewById(view, R.id.signal_strength) as TextView?
            ?: throw missingView(R.id.signal_strength)
        val speedTest = ViewBindings.findChildViewById(view, R.id.speed_test) as CardView?
            ?: throw missingView(R.id.speed_test)
        val statisticIc = ViewBindings.findChildViewById(view, R.id.statistic_ic) as ImageView?
            ?: throw missingView(R.id.statistic_ic)
        val tvSpeedTest = ViewBindings.findChildViewById(view, R.id.tv_speed_test) as TextView?
            ?: throw missingView(R.id.tv_speed_test)
        val tvWifiName = ViewBindings.findChildViewById(view, R.id.tv_wifi_name) as TextView?
            ?: throw missingView(R.id.tv_wifi_name)
        val tvWifiSecurity = ViewBindings.findChildViewById(view, R.id.tv_wifi_security) as TextView?
            ?: throw missingView(R.id.tv_wifi_security)
        val uploadTest = ViewBindings.findChildViewById(view, R.id.upload_test) as TextView?
            ?: throw missingView(R.id.upload_test)
        val videoDownloader = ViewBindings.findChildViewById(view, R.id.video_downloader) as TextView?
            ?: throw missingView(R.id.video_downloader)
        val videoTest = ViewBindings.findChildViewById(view, R.id.video_test) as TextView?
            ?: throw missingView(R.id.video_test)
        val videoTest1 = ViewBindings.findChildViewById(view, R.id.video_test1) as TextView?
            ?: throw missingView(R.id.video_test1)
        // view6 is typed as a plain View, so the generic form replaces a cast.
        val view6 = ViewBindings.findChildViewById<View>(view, R.id.view6)
            ?: throw missingView(R.id.view6)
        val wifiAnalyzer = ViewBindings.findChildViewById(view, R.id.wifi_analyzer) as TextView?
            ?: throw missingView(R.id.wifi_analyzer)
        val wifiPassGen = ViewBindings.findChildViewById(view, R.id.wifi_pass_gen) as TextView?
            ?: throw missingView(R.id.wifi_pass_gen)

        // The arguments are positional, so their order must match the constructor's parameters.
        // Casting the inflated root means fragment_tools must have a ConstraintLayout as its top
        // element.
        binding = ProfileBinding(
            view as ConstraintLayout,
            admobNativeContainerMain, allow, constraintLayout3, dataUsage, exit,
            lavSplash1, lavSplash2, locationHeading, locationIc, menuIc,
            nativeContainerMain, permissionLayout, pingTest, premium, scanQr,
            scrollView, setting, showWifiPass, signalStrength, speedTest,
            statisticIc, tvSpeedTest, tvWifiName, tvWifiSecurity, uploadTest,
            videoDownloader, videoTest, videoTest1, view6, wifiAnalyzer,
            wifiPassGen
        )

        (activity as? MainActivity)?.apply {
            // Both calls use the same event name and are skipped when the host is not a
            // MainActivity.
            postAnalytic("tool_frg_oncreatview")
            postScreenView("tool_frg_oncreatview")
        }

        // Both splash image views run the same fade_out animation.
        animateView(R.anim.fade_out, binding.lavSplash1)
        animateView(R.anim.fade_out, binding.lavSplash2)

        // Observe Wifi details
        wifiDetailsViewModel.wifiInfoLiveData.observe(viewLifecycleOwner) { wifiInfo ->
            binding.tvWifiName.text = wifiInfo?.wifiName?.removePrefix("\"")?.removeSuffix("\"")
        }

        // The launcher's callback is empty, so any result from an activity started through it is
        // ignored.
        activityLauncher = registerForActivityResult(StartActivityForResult()) { }

        // Premium users get the native ad container removed from the layout, and no ad request is
        // made.
        if (AdConfig.isPremium) {
            Log.i("MY_AD_TAG", "onCreateView: ")
            binding.nativeContainerMain.visibility = View.GONE
        } else {
            activity?.takeIf { it is MainActivity }?.let { act ->
                // Re-use the native ad if it is already loaded
                val cachedAd = NativeAdHelper.innerNativeAd
                // An ad already held by NativeAdHelper is rendered at once with the NATIVE_3A
                // style and the AdColors values.
                if (cachedAd != null) {
                    NativeAdHelper.populateNativeAdView(
                        nativeAd = cachedAd, context = act,
                        container = binding.nativeContainerMain, adFrame = binding.admobNativeContainerMain,
                        style = NativeAdStyle.NATIVE_3A,
                        radius = AdColors.headerColor, color = AdColors.bodyColor, textColor = AdColors.ctaColor
                    )
                } else if (NativeAdHelper.innerLoading) {
                    // An ad is loading but not ready, so a ToolsAdListener with selector 0 is
                    // handed to NativeAdHelper instead of rendering now.
                    NativeAdHelper.statusListener = ToolsAdListener(act, this, 0)
                } else {
                    // With no cached ad and no load in progress, a load is started using the
                    // native_inner string resource.
                    val requestedText = act.getString(R.string.native_inner)
                    NativeAdHelper.loadInnerNativeAd(act, requestedText)
                    // Check again after requesting the load
                    val resolvedAd = NativeAdHelper.innerNativeAd
                    // The state is checked again right after the request: the ad may already be
                    // available, or the helper may now report loading.
                    if (resolvedAd != null) {
                        NativeAdHelper.populateNativeAdView(
                            nativeAd = resolvedAd, context = act,
                            container = binding.nativeContainerMain, adFrame = binding.admobNativeContainerMain,
                            style = NativeAdStyle.NATIVE_3A,
                            radius = AdColors.headerColor, color = AdColors.bodyColor, textColor = AdColors.ctaColor
                        )
                    } else if (NativeAdHelper.innerLoading) {
                        // Same waiting path as above, but the listener is built with selector 1,
                        // which marks it as coming from the freshly started load.
                        NativeAdHelper.statusListener = ToolsAdListener(act, this, 1)
                    } else {
                        // Nothing is cached and nothing is loading, so the empty ad slot is
                        // hidden.
                        binding.nativeContainerMain.visibility = View.GONE
                    }
                }
            }
        }

        // Exactly one of the two panels is visible: the scrolling tools when canScanWifi() is
        // true, otherwise the permission prompt.
        if (canScanWifi()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.permissionLayout.visibility = View.GONE
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        }

        // These three handlers use the overload without a context or event name, so they attach
        // even if context is null.
        binding.allow.click(action = ToolsClickHandler(this, 0))

        binding.showWifiPass.click(action = ToolsClickHandler(this, 3))

        binding.wifiPassGen.click(action = ToolsClickHandler(this, 4))

        // INVISIBLE, unlike GONE, keeps the premium animation's space in the layout.
        if (AdConfig.isPremium) binding.premium.visibility = View.INVISIBLE

        // Setting the TextView as selected lets a marquee ellipsize scroll, if the layout
        // configures one.
        binding.uploadTest.isSelected = true
        // The handlers inside this block take the context and an event-name string. If the
        // fragment has no context, none of them are attached.
        context?.let { ctx ->
            binding.statisticIc.click(ctx, "analyzer_stat_clicked", action = ToolsClickHandler(this, 5))
            binding.exit.click(ctx, "tools_exit_clicked", action = ToolsClickHandler(this, 6))
            binding.setting.click(ctx, "tools_setting_clicked", action = ToolsClickHandler(this, 7))
            binding.premium.click(ctx, "tools_premium", action = ToolsClickHandler(this, 8))
            // ToolsMenuAction receives the context cast to the Hilt fragment context wrapper. A
            // context of any other type throws ClassCastException here.
            val hostActivity = ctx as ComponentContextWrapper
            binding.pingTest.click(ctx, "tools_ping_test", action = ToolsMenuAction(hostActivity, this, 4))
            binding.speedTest.click(ctx, "tools_speed_test", action = ToolsMenuAction(hostActivity, this, 5))
            binding.scanQr.click(ctx, "tools_scan_qr", action = ToolsClickHandler(this, 9))
            binding.uploadTest.click(ctx, "tools_upload_test", action = ToolsClickHandler(this, 1))
            binding.videoDownloader.click(ctx, "tools_downloader_clk", action = ToolsMenuAction(hostActivity, this))
            binding.videoTest1.click(ctx, "tools_video_test", action = ToolsMenuAction(hostActivity, this, 1))
            binding.signalStrength.click(ctx, "tool_signal_strength", action = ToolsClickHandler(this, 2))
            binding.wifiAnalyzer.click(ctx, "tools_wifi_analyzer", action = ToolsMenuAction(hostActivity, this, 2))
            binding.dataUsage.click(ctx, "tools_data_usage", action = ToolsMenuAction(hostActivity, this, 3))
        }

        // The root is the same view that was inflated, now reached through the binding.
        return binding.root
    }

    /**
     * The same gating as in onCreateView runs again, so access granted while the screen was in the
     * background shows the tools on return.
     */
    override fun onResume() {
        super.onResume()
        if (canScanWifi()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.permissionLayout.visibility = View.GONE
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        }

    }

    /**
     * Returns settingsLauncher, so it is usable only on API 30. On other levels reading it throws
     * UninitializedPropertyAccessException.
     */
    val pickVideos1: ActivityResultLauncher<Intent> get() = settingsLauncher
    /**
     * Assigned in onCreate on every API level except 30.
     */
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Delegates to the base class's exit dialog.
     */
    fun openDialog() = showExitDialog()

    /**
     * Passes the action to the base class's location-permission request.
     */
    fun checkPermissionThen(action: () -> Unit) = requestLocationPermission(action)

    /**
     * True exactly when canScanWifi() is false, matching the condition that shows the permission
     * panel.
     */
    fun needsPermissionPrompt(): Boolean = !canScanWifi()

    /**
     * Applies the same visibility pair as the granted branch in onCreateView and onResume.
     */
    fun continueAfterPermission() {
        binding.scrollView.visibility = View.VISIBLE
        binding.permissionLayout.visibility = View.GONE
    }

    /**
     * Reports whether location is enabled, using the base class's check.
     */
    fun hasRequiredAccess(): Boolean = isLocationEnabled()

    /**
     * Delegates to the base class's location dialog.
     */
    fun requestRequiredAccess() = showLocationDialog()

    companion object{
        const val DEFAULT_MODE = 0
    }
}
