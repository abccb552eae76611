/*
 * A full-screen dialog offers three shortcuts plus cancel and exit buttons, all routed through
 * `ExitDialogClickListener` by index. Unless ads are disabled, it fills its slot with the shared
 * secondary native ad. If that ad is still loading, it hands `ExitDialogAdListener` to
 * `NativeAdHelper`; otherwise it leaves the slot blank. The binding is created lazily on first
 * access, which happens in `onCreateView`.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import app.ui.callbacks.ExitDialogClickListener
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.concurrent.CopyOnWriteArrayList
import config.AdConfig as AdState
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.ui.callbacks.ExitDialogAdListener
import app.databinding.ExitDialogBinding

class ExitDialogFragment : DialogFragment() {

    /**
     * Inflated with the fragment's own `layoutInflater` on first read; `onViewCreated` then reuses
     * the same instance.
     */
    val binding: ExitDialogBinding by lazy { ExitDialogBinding.inflate(layoutInflater) }

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in `onCreate`, before the dialog and its window are built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle2)
        CopyOnWriteArrayList<Any>()
        activity?.let {
            if (it is MainActivity) {
                it.postAnalytic("exit_fragment_on_create")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            if (it is MainActivity) {
                it.postAnalytic("exit_dialog_show")
            }
        }
        // Listener indices: 0 Wi-Fi security, 1 ping test, 2 video test, 3 cancel, 4 exit.
        binding.clWifiSec.setOnClickListener(ExitDialogClickListener(this, 0))
        binding.exitCancelBtn.setOnClickListener(ExitDialogClickListener(this, 3))
        binding.exitBtn.setOnClickListener(ExitDialogClickListener(this, 4))
        binding.clPingTest.setOnClickListener(ExitDialogClickListener(this, 1))
        binding.clVideoTest.setOnClickListener(ExitDialogClickListener(this, 2))

        // With ads disabled, the container keeps its layout visibility and no ad work runs.
        if (!AdState.adsDisabled){
            binding.nativeContainerMain.visibility = View.VISIBLE
            // Click listeners are already set, so an early return here affects only the ad.
            val activity = activity ?: return
            if (activity !is MainActivity) return

            val ad = NativeAdHelper.secondaryNativeAd
            if (ad != null) {
                NativeAdHelper.populateNativeAdView(
                    ad,
                    activity,
                    binding.nativeContainerMain,
                    binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.nativeButtonColor,
                    AdConfig.nativeTextColor,
                    AdConfig.nativeBackgroundColor
                )
            } else {
                if (NativeAdHelper.secondaryLoading){
                    // Replaces the single shared listener, so a loading ad reports to this dialog
                    // instead of any earlier screen.
                    NativeAdHelper.statusListener = ExitDialogAdListener(activity, this)
                }else{
                    // `INVISIBLE` keeps the slot's space, so the buttons do not shift if it stays
                    // empty.
                    binding.nativeContainerMain.visibility = View.INVISIBLE
                }
            }
        }
    }
}
