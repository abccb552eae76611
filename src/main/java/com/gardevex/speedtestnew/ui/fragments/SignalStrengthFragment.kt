/*
 * Shows a Wi-Fi signal-strength screen by inflating the layout by hand, checking that every
 * required child view exists and wrapping them in a SignalStrengthBinding that the other methods
 * read. While building the view it registers a back-press callback tied to the view lifecycle, and
 * then fills the native ad slot, waits for it, starts a load or hides it, depending on what the
 * shared NativeAdHelper holds. onViewCreated wires the gauge and the two click handlers, and
 * switches straight to the meter when testRunning is already set. updateWifiInfo writes the
 * network name and a percentage into a given fragment and starts the background updater once per
 * fragment instance.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.p0_2
import androidx.lifecycle.lifecycleScope
import androidx.work.E
import data.WifiSignalRepository
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import adtheme.NativeAdTheme
import config.AdConfig
import app.databinding.SignalStrengthBinding
import app.speedtest.DeviceViewModel
import app.common.AdController
import app.ui.callbacks.HiltSignalStrengthBase
import app.ui.callbacks.NativeAdCallback
import app.ui.callbacks.SignalPermissionAction
import app.ui.callbacks.collectSignalStrength
import app.ui.callbacks.signalStrengthUpdater
import com.facebook.shimmer.ShimmerFrameLayout
import com.fyber.inneractive.sdk.flow.a0_2
import com.ironsource.rs
import com.sccomponents.gauges.library.ScArcGauge
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class SignalStrengthFragment : HiltSignalStrengthBase() {
    /**
     * Assigned in onCreateView, so reading it earlier, as updateWifiInfo does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SignalStrengthBinding
    /**
     * Can stay uninitialized if creating or registering it throws inside the try in onCreateView,
     * which is why onDestroyView checks isInitialized.
     */
    lateinit var backPressedCallback: p0_2
    /**
     * Set once by updateWifiInfo and never reset here, so the updater coroutine starts at most
     * once per fragment instance, even across view recreation.
     */
    var loadStarted = false
    /**
     * Holds a stepped value from 0.0 to 97.5: the level from calculateSignalLevel with 40 levels
     * is 0 to 39, multiplied by 2.5, so level 20 gives 50.0.
     */
    var signalPercent: Double? = 0.0
    var adController: DeviceViewModel? = null
    lateinit var wifiSignalRepository: WifiSignalRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A local copy lets the is-check smart-cast to MainActivity, which the activity property
        // getter cannot do.
        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("signal_strength_frg_on_create")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_signal_strength, container, false)

        // Looks up a required child view; the first missing one aborts with its resource name.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )

        // Lookups run in this order, so when several views are missing the exception names the
        // first one in this list.
        val admobNativeContainerMain: FrameLayout = requireChild(R.id.admob_native_container_main)
        val appBar: ConstraintLayout = requireChild(R.id.app_bar)
        val btnBack: ImageView = requireChild(R.id.btn_back)
        val btnStartGo: ImageView = requireChild(R.id.btn_start_go)
        val calculatingTx: TextView = requireChild(R.id.calculating_tx)
        val channel: TextView = requireChild(R.id.channel)
        val channelTx: TextView = requireChild(R.id.channel_tx)
        // close_ad and loading_ad are only checked for presence; they are not passed to the
        // binding.
        requireChild<ImageView>(R.id.close_ad)
        val containerGauge: FrameLayout = requireChild(R.id.container_gauge)
        val differentDeviceLayout: ConstraintLayout = requireChild(R.id.different_device_layout)
        val frequency: TextView = requireChild(R.id.frequency)
        val frequencyTx: TextView = requireChild(R.id.frequency_tx)
        val gauge: ScArcGauge = requireChild(R.id.gauge)
        val goLayout: ConstraintLayout = requireChild(R.id.go_layout)
        val imgWifiName: ImageView = requireChild(R.id.img_wifi_name)
        val indicator: ImageView = requireChild(R.id.indicator)
        val ip: TextView = requireChild(R.id.ip)
        val ipTx: TextView = requireChild(R.id.ip_tx)
        val lastResult: CardView = requireChild(R.id.last_result)
        val lavSplash1: ImageView = requireChild(R.id.lav_splash1)
        val lavSplash2: ImageView = requireChild(R.id.lav_splash2)
        val linear1: ConstraintLayout = requireChild(R.id.linear1)
        val linear2: ConstraintLayout = requireChild(R.id.linear2)
        val linear3: ConstraintLayout = requireChild(R.id.linear3)
        val linear4: ConstraintLayout = requireChild(R.id.linear4)
        val linear5: ConstraintLayout = requireChild(R.id.linear5)
        val linear6: ConstraintLayout = requireChild(R.id.linear6)
        requireChild<ShimmerFrameLayout>(R.id.loading_ad)
        val mac: TextView = requireChild(R.id.mac)
        val macTx: TextView = requireChild(R.id.mac_tx)
        val meterLayout: ScrollView = requireChild(R.id.meter_layout)
        val nativeContainerMain: ConstraintLayout = requireChild(R.id.native_container_main)
        val signal: TextView = requireChild(R.id.signal)
        val signalStrength: TextView = requireChild(R.id.signal_strength)
        val signalStrengthTx: TextView = requireChild(R.id.signal_strength_tx)
        val signalTxt: TextView = requireChild(R.id.signal_txt)
        val speed: TextView = requireChild(R.id.speed)
        val speedTx: TextView = requireChild(R.id.speed_tx)
        val testAgain: TextView = requireChild(R.id.test_again)
        val toolbarText: TextView = requireChild(R.id.toolbar_text)
        val txtStrengthpercent: TextView = requireChild(R.id.txt_strengthpercent)
        val wifi: TextView = requireChild(R.id.wifi)
        val wifiIc: ImageView = requireChild(R.id.wifi_ic)
        val wifiName: TextView = requireChild(R.id.wifi_name)
        val wifiNameTx: TextView = requireChild(R.id.wifi_name_tx)
        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = SignalStrengthBinding(
            view as ConstraintLayout, admobNativeContainerMain,
            appBar, btnBack, btnStartGo, calculatingTx, channel,
            channelTx, containerGauge, differentDeviceLayout, frequency, frequencyTx,
            gauge, goLayout, imgWifiName, indicator, ip,
            ipTx, lastResult, lavSplash1, lavSplash2, linear1,
            linear2, linear3, linear4, linear5,
            linear6, mac, macTx, meterLayout,
            nativeContainerMain, signal, signalStrength, signalStrengthTx,
            signalTxt, speed, speedTx, testAgain, toolbarText,
            txtStrengthpercent, wifi, wifiIc, wifiName, wifiNameTx,
        )

        // Any exception is swallowed, so the screen still opens without custom back handling; the
        // viewLifecycleOwner registration also removes the callback once the view is destroyed.
        try {
            backPressedCallback = p0_2(this, 23)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback,
            )
        } catch (ignored: Exception) {
        }
        val activity = activity
        if (activity is MainActivity) {
                // A cached ad is shown at once; if one is loading, a listener is registered;
                // otherwise a load is started before checking again.
                val ad = NativeAdHelper.innerNativeAd
                if (ad != null) {
                    NativeAdHelper.populateNativeAdView(
                        ad,
                        activity,
                        binding.nativeContainerMain,
                        binding.admobNativeContainerMain,
                        NativeAdStyle.NATIVE_7B,
                        NativeAdTheme.thirdStyleArg,
                        NativeAdTheme.secondStyleArg,
                        NativeAdTheme.firstStyleArg
                    )
                } else if (NativeAdHelper.innerLoading) {
                    // statusListener is a single shared property, so this replaces any listener
                    // set earlier and only the latest fragment is notified.
                    NativeAdHelper.statusListener = NativeAdCallback(activity, this, 0)
                } else {
                    // Starts loading the inner native ad, then checks the cache again.
                    a0_2.p(activity, R.string.native_inner, "getString(...)", activity)
                    // The cache is read again because the load call may already have filled it
                    // synchronously.
                    val ad = NativeAdHelper.innerNativeAd
                    if (ad != null) {
                        NativeAdHelper.populateNativeAdView(
                            ad,
                            activity,
                            binding.nativeContainerMain,
                            binding.admobNativeContainerMain,
                            NativeAdStyle.NATIVE_7B,
                            NativeAdTheme.thirdStyleArg,
                            NativeAdTheme.secondStyleArg,
                            NativeAdTheme.firstStyleArg
                        )
                    } else if (NativeAdHelper.innerLoading) {
                        // Same waiting path as above, but the callback gets 1 instead of 0,
                        // marking that it was registered after this fragment started the load.
                        NativeAdHelper.statusListener = NativeAdCallback(activity, this, 1)
                    } else {
                        // With no ad ready and none loading, the container is hidden so no empty
                        // ad space stays on screen.
                        binding.nativeContainerMain.visibility = View.GONE
                    }
                }

        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The static flag is cleared with the view, so the meter-resume branch in onViewCreated
        // runs only if something sets it again before the next view is created.
        testRunning = false
        if (::backPressedCallback.isInitialized) {
            // The callback is disabled and detached here too, covering the case where it must stop
            // before the lifecycle-based removal.
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animateView(R.anim.fade_out, binding.lavSplash1)
        animateView(R.anim.fade_out, binding.lavSplash2)
        // Pivot values are in pixels, so the indicator rotates about a point on its left edge, 30
        // px from the top.
        binding.indicator.pivotX = 0f
        binding.indicator.pivotY = 30f
        binding.gauge.highValue = 60f
        binding.gauge.progress
        binding.gauge.setOnEventListener(rs(this, 11))
        // Both handlers build a SignalPermissionAction for this fragment and invoke it at once,
        // differing only in the integer (0 here, 1 for back) and the string passed alongside.
        binding.lavSplash1.E(requireContext(), "signal_strength_go") {
            SignalPermissionAction(
                this,
                0
            ).invoke()
        }
        binding.btnBack.E(requireContext(), "signal_strength_back") {
            SignalPermissionAction(
                this,
                1
            ).invoke()
        }
        // The go screen is skipped and collection restarts in the fragment's lifecycleScope, which
        // is cancelled when the fragment, not just its view, is destroyed.
        if (testRunning) {
            binding.goLayout.visibility = View.GONE
            binding.meterLayout.visibility = View.VISIBLE
            lifecycleScope.launch { collectSignalStrength() }
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached.
     */
    fun isWifiConnected(): Boolean = AdController.isWifiAvailable(requireContext())

    fun showWifiDialog() {
        // The OK button has no listener, so pressing it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.check_your_wifi))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        /**
         * A companion field is shared by every instance for the whole process and is not saved in
         * instance state.
         */
        @JvmStatic
        var testRunning = false

        @JvmStatic
        fun updateWifiInfo(fragment: SignalStrengthFragment, wifiInfo: WifiInfo) {
            // Android reports UTF-8 SSIDs wrapped in double quotes; every quote is removed, so
            // "Home" becomes Home, including any quotes inside the name.
            val ssid = wifiInfo.ssid.replace("\"", "")
            fragment.binding.wifiName.text = ssid
            // 40 signal levels scaled to a 0-100 percentage.
            fragment.signalPercent = WifiManager.calculateSignalLevel(wifiInfo.rssi, 40) * 2.5
            if (!fragment.loadStarted) {
                fragment.loadStarted = true
                // Runs on the IO dispatcher in the fragment's lifecycleScope, so the updater stays
                // off the main thread and is cancelled with the fragment.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    signalStrengthUpdater(wifiInfo, fragment)
                }
            }
        }
    }
}
