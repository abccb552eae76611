/*
 * Shows the details of one Wi-Fi connection, read from two static fields in the companion object
 * that must be set before this fragment's view is created. onCreateView inflates the layout and
 * builds the binding by hand, failing at once if any view is missing, then registers a back
 * handler that does nothing. onViewCreated fills the native ad slot from the ad kept in
 * NativeAdHelper, or starts or waits for a load. It then writes the SSID, strength, link speed,
 * IP, MAC, frequency and channel, and a colored verdict. It also wires the buttons, which mostly
 * go back to MainActivity through intents.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.databinding.SignalStrengthBinding
import app.ui.callbacks.SignalStrengthAdListener
import extensions.setSafeClickListener

import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.ui.MainActivity

import adtheme.NativeAdTheme
import config.AdConfig

import internet.speedmeter.lite.netspeed.internetmeter.R

import java.net.NetworkInterface
import java.util.Collections

class SignalStrengthResultFragment : Fragment() {
    /**
     * Set in onCreateView; its empty handler swallows back presses while the view exists. It is
     * lateinit because the assignment sits inside a try, which is why onDestroyView checks
     * isInitialized.
     */
    lateinit var backPressedCallback: OnBackPressedCallback
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("signal_strength_result_frg_on_create")
    }

    lateinit var binding: SignalStrengthBinding
    /**
     * Static and shared by every instance, so a later caller overwrites the values for all of
     * them. When wifiInfo is null, every Wi-Fi field keeps its layout default.
     */
    companion object{
        @JvmField
        var signalStrength: Int? = null
        @JvmField
        var wifiInfo: WifiInfo? = null
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_signal_strength_result, container, false)

        // Every view of the layout must be present
        fun <T : View> requireViewById(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Required by the layout but not kept in the binding
        requireViewById<ImageView>(R.id.forward_arrow)
        // These two views are only checked for presence; the binding has no field for them.
        requireViewById<ShimmerFrameLayout>(R.id.loading_ad)

        // Each lookup throws NullPointerException with the resource name if the ID is absent, so a
        // layout mismatch fails here instead of in onViewCreated. The cast assumes the layout's
        // root is a ConstraintLayout.
        binding = SignalStrengthBinding(
            mainRoot = view as ConstraintLayout,

            admobNativeContainerMain = requireViewById(R.id.admob_native_container_main),
            appBar = requireViewById(R.id.app_bar),

            btnBack = requireViewById(R.id.btn_back),
            calculatingTx = requireViewById(R.id.calculating_tx),
            channel = requireViewById(R.id.channel),
            channelTx = requireViewById(R.id.channel_tx),
            closeAd = requireViewById(R.id.close_ad),
            differentDeviceLayout = requireViewById(R.id.different_device_layout),

            frequency = requireViewById(R.id.frequency),
            frequencyTx = requireViewById(R.id.frequency_tx),

            imgWifiName = requireViewById(R.id.img_wifi_name),
            ip = requireViewById(R.id.ip),
            ipTx = requireViewById(R.id.ip_tx),

            lastResult = requireViewById(R.id.last_result),
            linear1 = requireViewById(R.id.linear1),
            linear2 = requireViewById(R.id.linear2),
            linear3 = requireViewById(R.id.linear3),
            linear4 = requireViewById(R.id.linear4),
            linear5 = requireViewById(R.id.linear5),
            linear6 = requireViewById(R.id.linear6),
            mac = requireViewById(R.id.mac),
            macTx = requireViewById(R.id.mac_tx),
            moreFeature = requireViewById(R.id.more_feature),

            nativeContainerMain = requireViewById(R.id.native_container_main),

            pingIc = requireViewById(R.id.ping_ic),
            pingMain = requireViewById(R.id.ping_main),
            pingTestLayout = requireViewById(R.id.ping_test_layout),
            pingTx = requireViewById(R.id.ping_tx),

            signal = requireViewById(R.id.signal),
            signalStrength = requireViewById(R.id.signal_strength),
            signalStrengthTx = requireViewById(R.id.signal_strength_tx),
            signalTxt = requireViewById(R.id.signal_txt),
            speed = requireViewById(R.id.speed),
            speedTx = requireViewById(R.id.speed_tx),

            testAgain = requireViewById(R.id.test_again),
            toolbarText = requireViewById(R.id.toolbar_text),

            whoIsArrow = requireViewById(R.id.who_is_arrow),
            whoIsIc = requireViewById(R.id.who_is_ic),
            whoIsLayout = requireViewById(R.id.who_is_layout),
            whoIsMain = requireViewById(R.id.who_is_main),
            whoIsTx = requireViewById(R.id.who_is_tx),

            wifiName = requireViewById(R.id.wifi_name),
            wifiNameTx = requireViewById(R.id.wifi_name_tx)
        )

        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed. Any exception, for example from requireActivity on a detached fragment, is
        // ignored and leaves back presses unhandled here.
        try {
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {}

        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Guards the case where the try block failed before assignment; touching an unset lateinit
        // would throw.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()

        }
    }
    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a MainActivity host, the whole ad section is skipped and the container keeps its
        // layout state.
        val mainActivity = activity as? MainActivity

        if (mainActivity != null) {
            // There are three outcomes: a cached ad is shown at once, a load already in progress
            // gets a listener, or a new load is requested.
            NativeAdHelper.innerNativeAd?.let { nativeAd ->
                NativeAdHelper.populateNativeAdView(
                    nativeAd,
                    mainActivity,
                    binding.nativeContainerMain,
                    binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_6B,
                    NativeAdTheme.thirdStyleArg,
                    NativeAdTheme.secondStyleArg,
                    NativeAdTheme.firstStyleArg
                )
            } ?: when {
                NativeAdHelper.innerLoading -> {
                    // Assigning the single statusListener field replaces any listener set earlier
                    // by another screen. The third argument is 0 on this path and 1 on the path
                    // after a fresh load.
                    NativeAdHelper.statusListener = SignalStrengthAdListener(mainActivity,this,0)
                }

                else -> {
                    // The cache is checked again right after the load request, in case it was
                    // filled before the call returned. If it is still empty, a running load gets a
                    // listener, and with no load at all the ad container is hidden.
                    NativeAdHelper.loadNativeAd(mainActivity, mainActivity.getString(R.string.native_inner))
                    NativeAdHelper.innerNativeAd?.let { nativeAd ->
                        NativeAdHelper.populateNativeAdView(
                            nativeAd,
                            mainActivity,
                            binding.nativeContainerMain,
                            binding.admobNativeContainerMain,
                            NativeAdStyle.NATIVE_6B,
                            NativeAdTheme.thirdStyleArg,
                            NativeAdTheme.secondStyleArg,
                            NativeAdTheme.firstStyleArg
                        )
                    } ?: when {
                        NativeAdHelper.innerLoading -> NativeAdHelper.statusListener = SignalStrengthAdListener(mainActivity,this,1)
                        else -> binding.nativeContainerMain.isVisible = false
                    }
                }
            }
        }


        // Get Wi-Fi information
        val wifiInfo: WifiInfo? = SignalStrengthResultFragment.wifiInfo
        // All Wi-Fi fields and the verdict depend on wifiInfo, so a null value leaves them
        // untouched.
        if (wifiInfo != null) {
            // WiFi Name (SSID)
            val wifiSsid: String = wifiInfo.ssid
            // Android wraps UTF-8 SSIDs in double quotes, so "Home" in quotes becomes Home. The
            // replace also strips any quote inside the name.
            binding.wifiNameTx.text = wifiSsid.replace("\"", "") // Remove quotes around SSID

            // Signal Strength (in % and dBm)
            binding.signalStrengthTx.text = signalStrength.toString()+"%" // In percentage form
            // The link speed is in Mbps and the RSSI is in dBm; the percentage text uses the
            // static signalStrength, not the RSSI.
            binding.speedTx.text = "${wifiInfo.linkSpeed} Mbps" // Link Speed in Mbps
            binding.signalTxt.text = "${wifiInfo.rssi} dBm" // In dBm form

            // IP Address
            val ipAddress: Int = wifiInfo.ipAddress
            // formatIpAddress reads the int as an IPv4 address in little-endian byte order, so
            // 0x0101A8C0 becomes 192.168.1.1. Its deprecation is covered by the @Suppress on this
            // method.
            val readableIp = Formatter.formatIpAddress(ipAddress)
            binding.ipTx.text = readableIp // IP Address

            // MAC address of the wlan0 interface
            val macAddress = try {
                // If getNetworkInterfaces returns null, Collections.list throws, and the catch
                // turns that into a null MAC.
                val all = Collections.list(NetworkInterface.getNetworkInterfaces())
                val wlan0 = all.find { it.name == "wlan0" }
                // A null result comes either from no interface named wlan0 or from a null hardware
                // address.
                val hardwareAddress = wlan0?.hardwareAddress

                // Each byte becomes two uppercase hex digits joined by colons, so the bytes 0x0A
                // and 0xAB give 0A:AB.
                hardwareAddress?.joinToString(":") { "%02X".format(it) }
            } catch (e: Exception) {
                null
            }
            // A null MAC from any of the failure paths above shows the not_available string.
            if (macAddress == null){
                binding.macTx.text = getString(R.string.not_available)
            }
            else{
                binding.macTx.text = macAddress
            }

            // Frequency in MHz
            val frequency: Int = wifiInfo.frequency
            binding.frequencyTx.text = "$frequency MHz"

            // Channel (calculated from frequency)
            val channel = if (frequency in 2412..2484) {
                // 2.4 GHz Band
                (frequency - 2412) / 5 + 1

            } else if (frequency in 5170..5825) {
                // 5 GHz Band
                (frequency - 5170) / 5 + 34

            } else {
                -1 // Invalid channel
            }
            // Channel examples: 2437 MHz gives (2437-2412)/5+1 = 6, and 5180 MHz gives
            // (5180-5170)/5+34 = 36. Frequencies outside both ranges, such as 6 GHz, show -1.
            binding.channelTx.text = channel.toString()

            wifiInfo.rssi

            // Set Signal Strength text and color based on value
            if (signalStrength in 80..100) {
                // signalStrength 65 falls in 50..79 and shows the normal text in yellow. Values of
                // 80 to 100 are green, and anything else, including null, negative or above 100,
                // takes the red weak branch.
                binding.calculatingTx.text = getString(R.string.signals_strength_is_good)
                var greenColor = ContextCompat.getColor(requireContext(),
                    R.color.greenPing)
                binding.calculatingTx.setTextColor(greenColor)
            }
            else if (signalStrength in 50..79) {
                binding.calculatingTx.text = getString(R.string.signals_strength_is_normal)
                var yellowColor = ContextCompat.getColor(requireContext(),
                    R.color.yellowJilter)
                binding.calculatingTx.setTextColor(yellowColor)
            }
            else {
                binding.calculatingTx.text = getString(R.string.signal_strength_is_weak)
                var redColor = ContextCompat.getColor(requireContext(),
                    R.color.lossRed)
                binding.calculatingTx.setTextColor(redColor)
            }
        }

        // The back button starts MainActivity with a plain intent instead of popping this
        // fragment.
        binding.btnBack.setSafeClickListener(requireContext(), "signal_strength_result_go") {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
        }
// Test Again
        binding.testAgain.setSafeClickListener(requireContext(), "signal_strength_result_tst_again") {

            val activity = requireActivity()
            // With two or more back stack entries, the previous fragment is popped. With one or
            // none, MainActivity is started, since there is nothing else to return to in this
            // stack.
            if (activity.supportFragmentManager.backStackEntryCount > 1) {

                activity.supportFragmentManager.popBackStack()

            } else {
                activity.startActivity(
                    Intent(requireActivity(), MainActivity::class.java)
                )
            }
        }

// Ping Test Layout
        binding.pingTestLayout.setSafeClickListener(requireContext(), "signal_strength_result_ping") {
            // The isPingTest extra (1) and the isWhoIsCard extra (5) used below mark which card
            // started MainActivity.
            requireActivity().startActivity(
                Intent(requireActivity(), MainActivity::class.java)
                    .putExtra("isPingTest", 1)
            )
        }

// Who Is Layout
        binding.whoIsLayout.setSafeClickListener(requireContext(), "signal_strength_result_who_is") {
            requireActivity().startActivity(
                Intent(requireActivity(), MainActivity::class.java)
                    .putExtra("isWhoIsCard", 5)
            )
        }
    }

}
