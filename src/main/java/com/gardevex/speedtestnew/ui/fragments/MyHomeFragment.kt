/*
 * Home screen fragment. On creation it posts an analytics event and may fetch an ad. On view
 * creation it counts launches, ties back-press handling to the view, asks for notification
 * permission, preloads an exit native ad, follows one-shot navigation extras on the activity
 * intent, wires click handlers and shows or hides the inner native ad. Location permission gates
 * the whole screen: observeNetworkState switches between the scroll content and a permission
 * layout and subscribes to the Wi-Fi and network LiveData. Static companion flags steer ad
 * fetching, the no-internet dialog and the automatic premium opening.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.p0_2
import androidx.navigation.fragment.findNavController
import androidx.work.b_2
import com.fyber.inneractive.sdk.flow.a0_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.gardevex.speedtestnew.MyApplication
import com.gardevex.speedtestnew.advertisement.ExitNativeAdListener
import com.gardevex.speedtestnew.ui.MainActivity
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import analytics.AnalyticsEvents
import config.AdConfig
import prefs.AppPreferences
import app.databinding.ProfileBinding
import network.NetworkUtils as AdController
import v3.ConsumerObserver
import permissions.PermissionOptions
import remote.RemoteConfig
import app.ui.callbacks.FlagSettingHandler
import app.ui.callbacks.LocationSettingsClickListener
import app.ui.callbacks.MyHomeAdCallback
import app.ui.callbacks.MyHomeClickHandler
import app.ui.callbacks.MyHomeFragmentBase
import app.ui.callbacks.WifiStatusCallback
import utils.PermissionUtils
import app.speedtest.AppViewModel
import app.speedtest.WifiScanViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R

class MyHomeFragment : MyHomeFragmentBase() {

    /**
     * Assigned in onCreateView and then read by onViewCreated, onResume and observeNetworkState;
     * onDestroyView does not clear it, so it keeps pointing at the last inflated view.
     */
    lateinit var binding: ProfileBinding
    /**
     * A null wifiInfoLiveData value is what makes observeNetworkState call updateWifiInfo; once a
     * value is cached, later calls reuse it.
     */
    lateinit var wifiDetailsViewModel: WifiScanViewModel
    /**
     * Read in onCreateView for the launch counter; being lateinit, it must be assigned before the
     * view is created or access throws.
     */
    lateinit var preferences: AppPreferences
    lateinit var appViewModel: AppViewModel
    /**
     * A fresh instance is made for every view and registered against viewLifecycleOwner, so it
     * only receives back presses while that view is alive.
     */
    lateinit var backPressedCallback: p0_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("MY_HOME_TAG", "onCreate: Inside home fragment onCreate")

        // Runs only when the host is MainActivity. The ad fetch is skipped when skipAdOnCreate is
        // set, and the safe call makes it a no-op when sharedComponent is null.
        val context = getActivity()
        if (context != null && context is MainActivity) {
            context.postAnalytic("home_fragment_on_create")
            if (!skipAdOnCreate) {
                MyApplication.sharedComponent?.fetchAd()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_home, container, false)
                .also { rootView ->
                    binding = ProfileBinding.bind(rootView)
                    // Reads "launchCount" with a default of 0 and writes back one more, so the
                    // first view creation stores 1 and the next stores 2. It counts every view
                    // creation, including returns from the back stack.
                    val counter = preferences.prefs().getInt("launchCount", 0) + 1
                    // apply() commits the new value asynchronously, so the method does not wait
                    // for the disk write.
                    preferences.prefs().edit().putInt("launchCount", counter).apply()

                    binding.moreDetailsTv.paint?.isUnderlineText = true

                    // If the fragment has no activity, the callback is created but never
                    // registered.
                    backPressedCallback = p0_2(this, 11)
                    val dispatcher = activity?.onBackPressedDispatcher
                    if (dispatcher != null)
                        dispatcher.addCallback(
                            viewLifecycleOwner,
                            backPressedCallback
                        )

                }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The isInitialized check avoids the exception that reading an unassigned lateinit field
        // would throw.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    override fun onResume() {
        super.onResume()
        observeNetworkState()

        val activity = getActivity()
        if (activity != null && activity is MainActivity) {

            // With skipLaunchPremium false, being offline shows the dialog only after the first
            // launch. For example, first launch offline gives no dialog, but a later offline
            // resume does. With skipLaunchPremium true, any offline resume shows it.
            if (!RemoteConfig.skipLaunchPremium) {
                if (!activity.isNetworkConnected() && !isFirstLaunch)
                    activity.showNoInternetDialog()
            } else {
                if (!activity.isNetworkConnected()) activity.showNoInternetDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("MY_HOME_TAG", "onViewCreated: ")

        // Notification permission is only requested on non-first launches and on Android 13
        // (TIRAMISU) or later, where POST_NOTIFICATIONS is a runtime permission.
        if (!isFirstLaunch) {
            val androidVer = Build.VERSION.SDK_INT
            if (androidVer >= Build.VERSION_CODES.TIRAMISU) {

                val isPermissionGranted = if (androidVer >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
                } else true

                if (isPermissionGranted) {
                    Log.i("permission_tag", "Permission already granted.")
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    AlertDialog.Builder(requireContext())
                        .setTitle("Permission Needed")
                        .setMessage("This app needs notification permission to notify you about important updates.")
                        .setPositiveButton("Grant", LocationSettingsClickListener(this, 0))
                        .setNegativeButton(R.string.p1_cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                } else {
                    val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                    val config = PermissionOptions()
                    config.dialogTitle = "Notification Permission"
                    config.settingsText = "Settings"
                    PermissionUtils.requestPermission(requireContext(), permissions, "", config, FlagSettingHandler())
                }
            }
        }

        // Exit ad preloading is skipped entirely when a secondary ad is already cached. Premium
        // users report "Purchased" to the status listener instead of loading.
        if (NativeAdHelper.secondaryNativeAd == null) {
            Log.i("MY_HOME_TAG", "onViewCreated: 01")
            val activity = activity
            if (activity != null && activity is MainActivity) {

                val adUnitId = activity.getString(R.string.native_exit)

                if (AdConfig.isPremium) {
                    NativeAdHelper.statusListener?.setStatus("Purchased")
                } else {
                    if (NativeAdHelper.secondaryNativeAd == null && !NativeAdHelper.secondaryLoading) {
                        Log.i("native_ad_log", "PreLoadNative: Loading Exit Native Ad with ID: $adUnitId")
                        // The flag is raised before loadAd so a repeat onViewCreated during the
                        // load takes the "already loading" branch; the success callback stores the
                        // ad and lowers it.
                        NativeAdHelper.secondaryLoading = true

                        AdLoader.Builder(activity, adUnitId)
                            .forNativeAd { NativeAdHelper.secondaryNativeAd = it; NativeAdHelper.secondaryLoading = false }
                            .withAdListener(ExitNativeAdListener(activity))
                            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                            .build().also {
                                AnalyticsEvents.logEvent(activity, "exit_native_ready_to_request")
                                it.loadAd(AdRequest.Builder().build())
                            }
                    } else {
                        Log.i("native_ad_log", "PreLoadNative: Exit Native ad is already loaded or loading")
                    }
                }
            }
        }
        val activity1 = getActivity()
        if (activity1 != null && activity1 is MainActivity) {
            // Each navigation extra is removed after it is acted on, so a later onViewCreated with
            // the same activity intent does not navigate again.
            val openFragment = activity1.intent.getStringExtra("open_feedback_fragment")
            Log.i("intent_tag", "onCreate: $openFragment")
            if (openFragment == "feedback_fragment_open") {
                Log.i("intent_tag", "onCreate: navigate to feedback")
                findNavController().navigate(R.id.feedBackFragment, null)
                activity1.intent.removeExtra("open_feedback_fragment")
            }
            // The signal result's cards open MainActivity with these extras.
            if (activity1.intent.getIntExtra("isPingTest", 0) == 1) {
                findNavController().navigate(R.id.pingFragment, null)
                activity1.intent.removeExtra("isPingTest")
            }
            // This extra must equal 5, while the ping extra must equal 1. Any other value,
            // including the default 0, leaves the extra in place and does nothing. If several
            // extras are present, navigations run in order: feedback, ping, then whoIs.
            if (activity1.intent.getIntExtra("isWhoIsCard", 0) == 5) {
                findNavController().navigate(R.id.whoIsUsingMyWifiFragment, null)
                activity1.intent.removeExtra("isWhoIsCard")
            }
        }
        val activity2 = getActivity()
        if (activity2 != null && activity2 is MainActivity) {
            val openFragment = activity2.intent.getStringExtra("open_home_fragment")
            Log.i("intent_tag", "onCreate: $openFragment")
            // This extra is only consumed; no navigation follows.
            if (openFragment == "open_home_fragment") {
                Log.i("intent_tag", "onCreate: navigate to home")
                activity2.intent.removeExtra("open_home_fragment")
            }
        }

        // Also called from onResume, so permission layout visibility is re-evaluated when the user
        // comes back, for example from system settings.
        observeNetworkState()

        val ctx = requireContext()
        if (AdConfig.isPremium) {
            // INVISIBLE rather than GONE keeps the button's layout space.
            binding.premium.visibility = View.INVISIBLE
        }
        b_2.E(binding.premium, ctx, "tools_premium", 0L, MyHomeClickHandler(this, 0), 4)

        // On the first launch the premium screen is opened automatically for non-premium users
        if (MainActivity.logEnabled && isFirstLaunch && !AdConfig.isPremium) {
            // The flag is set even when skipLaunchPremium blocks the simulated tap below.
            autoOpenPremium = true
            if (!RemoteConfig.skipLaunchPremium) binding.premium.performClick()
        }

        b_2.E(binding.statisticIc, ctx, "analyzer_stat_clicked", 0L, MyHomeClickHandler(this, 2), 4)

        b_2.E(binding.exit, ctx, "tools_exit_clicked", 0L, MyHomeClickHandler(this, 3), 4)

        b_2.E(binding.setting, ctx, "tools_setting_clicked", 0L, MyHomeClickHandler(this, 4), 4)

        b_2.E(binding.premium, ctx, "tools_premium", 0L, MyHomeClickHandler(this, 5), 4)


        b_2.E(binding.moreDetailsTv, null, null, 0L, MyHomeClickHandler(this, 6), 7)
        b_2.E(binding.allow, null, null, 0L, MyHomeClickHandler(this, 7), 7)
        b_2.E(binding.pingTest, null, null, 0L, MyHomeClickHandler(this, 8), 7)
        b_2.E(binding.wifiPassGen, null, null, 0L, MyHomeClickHandler(this, 9), 7)
        b_2.E(binding.showWifiPass, null, null, 0L, MyHomeClickHandler(this, 10), 7)
        b_2.E(binding.qrCodeGen, null, null, 0L, MyHomeClickHandler(this, 1), 7)

        // For the inner native ad: a cached ad is rendered at once with the NATIVE_3A style and
        // remote colours. If none is cached and none is loading, a0_2.p is called and the cache is
        // checked again. An ad is then rendered, the container is hidden if nothing is loading, or
        // MyHomeAdCallback mode 1 becomes the status listener. If a load was already running, mode
        // 0 is registered.
        if (!AdConfig.isPremium) {
            Log.i(
                "HOME_SCREEN_NATIVE_AD",
                "loadAndShowNativeAd:is generic ad ${NativeAdHelper.innerNativeAd}"
            )
            val activity = activity
            if (activity != null && activity is MainActivity) {
                if (NativeAdHelper.innerNativeAd != null) {
                    NativeAdHelper.populateNativeAdView(NativeAdHelper.innerNativeAd!!, activity, binding.nativeContainerMain, binding.admobNativeContainerMain, NativeAdStyle.NATIVE_3A, RemoteConfig.nativeAdCtaColor, RemoteConfig.nativeAdTextColor, RemoteConfig.nativeAdBackgroundColor)
                } else {
                    if (!NativeAdHelper.innerLoading) {
                        a0_2.p(activity, R.string.native_inner, "getString(...)", activity)
                        if (NativeAdHelper.innerNativeAd != null) {
                            NativeAdHelper.populateNativeAdView(NativeAdHelper.innerNativeAd!!, activity, binding.nativeContainerMain, binding.admobNativeContainerMain, NativeAdStyle.NATIVE_3A, RemoteConfig.nativeAdCtaColor, RemoteConfig.nativeAdTextColor, RemoteConfig.nativeAdBackgroundColor)
                        } else {
                            if (!NativeAdHelper.innerLoading) {
                                // GONE collapses the container so no blank ad space remains.
                                binding.nativeContainerMain.visibility = View.GONE
                            } else {
                                NativeAdHelper.statusListener = MyHomeAdCallback(activity, this, 1)
                            }
                        }
                    } else {
                        NativeAdHelper.statusListener = MyHomeAdCallback(activity, this, 0)
                    }
                }
            }
        } else {
            // Premium users never see the inner native container.
            binding.nativeContainerMain.visibility = View.GONE
        }
    }

    /**
     * With location permission granted, it shows the content and refreshes Wi-Fi info only when a
     * context exists, the device is online and no value is cached. Without permission, it shows
     * the permission layout. The observers attach in both cases. Because viewLifecycleOwner throws
     * when no view exists, this must only be called while the view is alive.
     */
    fun observeNetworkState() {
        if (isPermissionGranted()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.permissionLayout.visibility = View.GONE
            val isNet = context
            if (isNet != null && AdController.isOnline(isNet) && wifiDetailsViewModel.wifiInfoLiveData.value == null) {
                wifiDetailsViewModel.updateWifiInfo()
            }
        } else {
            binding.permissionLayout.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        }

        wifiDetailsViewModel.wifiInfoLiveData.observe(
            viewLifecycleOwner,
            ConsumerObserver(6, WifiStatusCallback(this, 0))
        )
        appViewModel.networkState.observe(
            viewLifecycleOwner,
            ConsumerObserver(6, WifiStatusCallback(this, 1))
        )
    }

    /**
     * Only fine location is checked, so a grant of coarse location alone counts as not granted.
     */
    fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Passes observeNetworkState as the callback so the screen layout can be re-evaluated after
     * the location request.
     */
    fun requestPermission() = requestLocationPermission { observeNetworkState() }

    fun checkPermissionAndRun(action: () -> Unit) {
        // When permission is missing, the action is dropped rather than queued; the user has to
        // trigger it again after granting.
        if (isPermissionGranted()) action() else requestPermission()
    }

    /**
     * JvmField makes these plain static fields shared by all instances. isFirstLaunch starts true
     * and nothing shown here resets it.
     */
    companion object {
        @JvmField
        var skipAdOnCreate: Boolean = false
        @JvmField
        var autoOpenPremium: Boolean = false
        @JvmField
        var isFirstLaunch: Boolean = true
    }

}
