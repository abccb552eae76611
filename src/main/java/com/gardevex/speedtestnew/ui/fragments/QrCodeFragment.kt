/*
 * Hosts a QR scanner screen. It builds a QrScannerController on the fragment's scanner view,
 * routes its decode and error output to ScannerListener instances, stops it on pause and starts it
 * again on resume. The share, connect and retry buttons each run QrCodeActions with their own
 * code, but only once a present scanner reports a ready camera. The native ad area shows the
 * shared inner ad from NativeAdHelper in one of three ways: at once, after an in-flight load
 * reports through a status listener, or after starting a new load. It hides the container when
 * none of these yields an ad.
 */
package com.gardevex.speedtestnew.ui.fragments

import app.ads.NativeAdHelper as NativeAdManager
import app.ads.NativeAdStyle
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.work.E
import app.ui.callbacks.QrCodeActions
import app.ui.callbacks.QrNativeAdListener as NativeAdListener
import callbacks.ScannerListener
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import databinding.FragmentQrCodeBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import scanner.QrScannerController

class QrCodeFragment : Fragment() {

    lateinit var binding: FragmentQrCodeBinding
    /**
     * Null until onViewCreated runs with an attached activity; every use goes through ?. so a
     * missing scanner simply skips the call.
     */
    var qrScanner: QrScannerController? = null

    companion object {
        /**
         * Any entry on the back stack lets the back button pop rather than navigate to the
         * dashboard.
         */
        const val UNSET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.apply {
            postAnalytic("qr_code_fragment_on_create")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        // Only a running scanner is touched. When its camera is also ready, the callback is first
        // detached from cameraHolder and the paused flag is cleared, and then stop() runs.
        qrScanner?.run {
            if (isRunning) {
                if (isCameraReady && isRunning && isCameraReady) {
                    cameraHolder.removeCallback(callback)
                    setPaused(false)
                }
                stop()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the scanner that onPause stopped; if onViewCreated has not created one, this
        // does nothing.
        qrScanner?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize scanner
        activity?.let { _activity ->
            qrScanner = QrScannerController(_activity, binding.scannerView).apply {
                setFlash(false)
                setSoundEnabled(false)
                start()
            }
        }

        // The two nulls fill the slots that PremiumFragment fills with a context and an event
        // name.
        binding.btnBack.E(null, null, action = {
            if (parentFragmentManager.backStackEntryCount > UNSET) {
                parentFragmentManager.popBackStack()

            } else {
                (activity as? MainActivity)?.navigateToDashboard(createHomeFragment = true)
            }
        })

        // Share, connect and retry pass codes 1, 2 and 3 to QrCodeActions, and each one gates on
        // the camera in the same way.
        binding.btnShare.E(null, null, action = {
            qrScanner?.apply {
                // Leaves the lambda only when a scanner exists and its camera is not ready; with
                // no scanner at all, the action still runs.
                if (!isCameraReady) return@E
            }
            QrCodeActions(this@QrCodeFragment, 1)()
        })

        binding.btnConnect.E(null, null, action = {
            qrScanner?.apply {
                if (!isCameraReady) return@E
            }
            QrCodeActions(this@QrCodeFragment, 2)()
        })

        binding.btnRetry.E(null, null, action = {
            qrScanner?.apply {
                if (!isCameraReady) return@E
            }
            QrCodeActions(this@QrCodeFragment, 3)()
        })


        // Handle scan results
        qrScanner?.let { scanner ->
            val listener = ScannerListener(this)
            // Both assignments happen under scanner.lock, so any other code that holds that lock
            // sees them as one step.
            synchronized(scanner.lock) {
                scanner.decodeCallback = listener
                // The scanner was already started above, so its current decoder also needs the
                // listener; setting only decodeCallback would leave that decoder's result callback
                // unchanged.
                if (scanner.isRunning) {
                    val wrapper = scanner.decoderWrapper
                    if (wrapper != null) {
                        wrapper.decoder.resultCallback = listener
                    }
                }
            }
        }
        // A separate ScannerListener instance is used as the error listener.
        qrScanner?.errorListener = ScannerListener(this)

        (activity as? MainActivity)?.let { mainActivity ->
            val ad = NativeAdManager.innerNativeAd
            // First case: an ad is already cached, so it is shown at once.
            if (ad != null) {
                NativeAdManager.populateNativeAdView(
                    ad,
                    mainActivity,
                    binding.nativeContainerMain,
                    binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.primaryAdOption,
                    AdConfig.secondaryAdOption,
                    AdConfig.tertiaryAdOption,
                )
            } else if (NativeAdManager.innerLoading) {
                // Second case: a load is in flight, so the listener with code 0 handles its
                // outcome later.
                NativeAdManager.statusListener = NativeAdListener(
                    mainActivity,
                    this@QrCodeFragment, 0
                )
            } else {
                // Third case: nothing is cached or loading, so a load starts with the native_inner
                // id string. The cache and loading flag are read again right after, in case the
                // call has already filled or flagged them.
                NativeAdManager.loadNativeAd(
                    mainActivity,
                    mainActivity.getString(R.string.native_inner),
                )
                val vAd = NativeAdManager.innerNativeAd
                if (vAd != null) {
                    NativeAdManager.populateNativeAdView(
                        vAd,
                        mainActivity,
                        binding.nativeContainerMain,
                        binding.admobNativeContainerMain,
                        NativeAdStyle.NATIVE_7B,
                        AdConfig.primaryAdOption,
                        AdConfig.secondaryAdOption,
                        AdConfig.tertiaryAdOption,
                    )
                } else if (NativeAdManager.innerLoading) {
                    // Code 1 separates this wait from the one that finds a load already running,
                    // which uses code 0.
                    NativeAdManager.statusListener = NativeAdListener(
                        mainActivity,
                        this@QrCodeFragment, 1
                    )
                } else {
                   // No ad and no pending load, so the container is removed from the layout.
                   binding.nativeContainerMain.visibility = View.GONE
                }
            }
        }

    }
}
