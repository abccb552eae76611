/*
 * Shows the details of the device held in the shared `selectedDevice` field and wires four
 * controls to `DeviceDetailAction`, one index each. It then fills a native ad slot. `onCreateView`
 * must run first, because it assigns the `lateinit` binding that `onViewCreated` reads. The ad
 * path uses a ready inner ad if there is one. If that ad is still loading, it registers
 * `AdCallbackBinder` as the status listener. Otherwise it starts a load, re-checks, and hides the
 * slot if nothing can come.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.p0_2
import androidx.work.b_2
import com.fyber.inneractive.sdk.flow.a0_2
import com.gardevex.speedtestnew.model.WhoisDevice
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import app.ui.callbacks.AdCallbackBinder
import app.ui.callbacks.DeviceDetailAction
import app.ui.callbacks.MultiFragmentHiltBase
import app.speedtest.DeviceViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.databinding.DetailSheetBinding

class DeviceDetailFragment : MultiFragmentHiltBase(0) {

    lateinit var renameDialog: AlertDialog
    lateinit var binding: DetailSheetBinding
    /**
     * Assigned only inside the try block of `onCreateView`, so it can stay uninitialized;
     * `onDestroyView` checks for that before touching it.
     */
    lateinit var backPressedCallback: p0_2
    lateinit var whoIsUsingWifiViewModel: DeviceViewModel

    /**
     * A static field on the JVM, shared by every instance; it is read once in `onViewCreated`, so
     * callers set it before the view is created.
     */
    companion object {
        @JvmField
        var selectedDevice: WhoisDevice? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            if (it is MainActivity) {
                it.postAnalytic("device_detail_screen_on_create")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The four registrations differ only in the view, the event name and the
        // `DeviceDetailAction` index: 0 back, 1 rename, 2 ping, 3 signal.
        b_2.E(
            binding.btnBack,
            requireContext(),
            "device_detail_back",
            0L,
            DeviceDetailAction(this, 0),
            4
        )
        b_2.E(binding.editName, requireContext(), "device_detail_rename", 0L, DeviceDetailAction(this, 1), 4)
        b_2.E(
            binding.pingTestLayout,
            requireContext(),
            "device_detail_ping",
            0L,
            DeviceDetailAction(this, 2),
            4
        )
        b_2.E(
            binding.signalTestLayout,
            requireContext(),
            "device_detail_signal",
            0L,
            DeviceDetailAction(this, 3),
            4
        )
        // When no device is selected, every text view keeps its layout default.
        selectedDevice?.let {
            binding.languageView.text = it.devicename
            binding.ratingView.text = it.devicename
            // Year and subtitle always show the unknown string; only name, IP and MAC come from
            // the device.
            binding.yearView.text = getString(R.string.unknown)
            binding.subtitleView.text = getString(R.string.unknown)
            binding.castView.text = it.ipaddress
            binding.synopsisView.text = it.macaddress
        }

        // The device fields are already filled by here, so a missing or non-`MainActivity` host
        // skips only the ad.
        val activity = activity ?: return
        if (activity !is MainActivity) return

        // Declared `var` because it is read again after a load is started below.
        var ad = NativeAdHelper.innerNativeAd
        if (ad != null) {
            NativeAdHelper.populateNativeAdView(
                ad,
                activity,
                binding.nativeContainerMain,
                binding.admobNativeContainerMain,
                NativeAdStyle.NATIVE_6B,
                AdConfig.nativeButtonColor,
                AdConfig.nativeTextColor,
                AdConfig.nativeBackgroundColor
            )
        } else {
            if (NativeAdHelper.innerLoading){
                // `statusListener` is a single shared field, so this assignment replaces whatever
                // listener was set before; index 0 marks the first-check path.
                NativeAdHelper.statusListener = AdCallbackBinder(activity, this, 0)
            }
            else{
                // Starts loading the inner native ad, then checks whether one is ready
                a0_2.p(activity, R.string.native_inner, "getString(...)", activity)
                // Read again because the call above may have filled the shared field.
                ad = NativeAdHelper.innerNativeAd
                if (ad != null) {
                    NativeAdHelper.populateNativeAdView(
                        ad,
                        activity,
                        binding.nativeContainerMain,
                        binding.admobNativeContainerMain,
                        NativeAdStyle.NATIVE_6B,
                        AdConfig.nativeButtonColor,
                        AdConfig.nativeTextColor,
                        AdConfig.nativeBackgroundColor
                    )
                } else {
                    if (NativeAdHelper.innerLoading){
                        // Index 1 tells the listener the load was started from this fragment.
                        NativeAdHelper.statusListener = AdCallbackBinder(activity, this, 1)
                    }else{
                        // `GONE` removes the slot from layout, so the details close up when no ad
                        // can arrive.
                        binding.nativeContainerMain.visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailSheetBinding.inflate(inflater, container, false)
        // Any exception is swallowed so the view is still returned; the callback field may then
        // stay unset.
        try {
            backPressedCallback = p0_2(this, 4)
            // Registered against `viewLifecycleOwner`, so the callback follows the view's
            // lifetime, not the fragment's.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disabling before removal stops it from handling a back press during teardown.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }
}
