/*
 * Runs the upload speed test screen: it shows the video chosen on the start-upload screen, starts
 * the measurement while testStarted is false, and shows results on later views. That companion
 * flag decides between two paths. One starts a SpeedTestThread with a jitter observer and a
 * delayed TaskRunner; the other goes straight to the results layout. The main-thread handler
 * holding that task is cleared in onDestroyView. onCreate registers one of two result launchers
 * depending on the SDK level, and onCreateView registers a third. onViewCreated fills the native
 * ad slot and wires the click handlers, and showInterstitialOrGoBack either shows an inner
 * interstitial or calls k_2.x(this).n().
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.b_2
import com.bumptech.glide.Glide
import com.fyber.inneractive.sdk.flow.a0_2
import com.gardevex.speedtestnew.ui.MainActivity
import app.ads.InterstitialAds
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.databinding.UploadTestBinding
import app.dispatch.MultiTypeCallback
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import app.tasks2.TaskRunner
import app.ui.callbacks.FragmentActionCallback
import app.ui.callbacks.MultiFragmentHiltBase
import app.ui.callbacks.PlayerEventListener
import app.ui.callbacks.UploadAdCallback
import app.ui.callbacks.UploadFilePickerCallback
import app.ui.callbacks.UploadTestCallback2 as UploadInterstitialCallback
import app.ui.callbacks.UploadTestAction
import app.ui.callbacks.UploadTestCallback
import contracts.PermissionRequestContract
import contracts.PickMediaContract
import config.AdConfig
import speedtest.SpeedTestThread
import v3.ConsumerObserver
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlin.jvm.internal.k_2

class UploadTestFragment : MultiFragmentHiltBase(5) {
    /**
     * Holds the task posted 200 ms after the test starts; the reference stays set even after the
     * handler queue is cleared in onDestroyView.
     */
    var timeoutRunnable: TaskRunner? = null
    /**
     * Bound to the main looper so posted tasks run on the UI thread; onDestroyView removes all its
     * callbacks and messages at once.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both view models must be assigned before onCreateView; they are read there without a check,
     * and reading them unassigned throws.
     */
    lateinit var appViewModel: AppViewModel
    lateinit var performTestModel: SpeedTestViewModel
    var lastSpeed = 0.0
    lateinit var backPressedCallback: FragmentActionCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics are posted and the PickMediaContract launcher is registered only on API 30;
        // every other level gets the PermissionRequestContract launcher, so exactly one of the two
        // fields is set after onCreate.
        if (Build.VERSION.SDK_INT == 30) {
            activity?.let {
                if (it is MainActivity) {
                    it.postAnalytic("upload_test_fragment_on_create")
                }
            }
            storagePermissionLauncher =
                registerForActivityResult(PickMediaContract(), UploadFilePickerCallback(this, 0))
        } else {
            permissionLauncher = registerForActivityResult(PermissionRequestContract(), UploadFilePickerCallback(this, 1))

        }
    }

    var mediaItemIndex: Int = 0
    var contentPosition: Long = 0L

    /**
     * Lazy, so it is inflated once per fragment instance and the same root is returned if the view
     * is recreated from the back stack.
     */
    val binding by lazy<UploadTestBinding> {
        UploadTestBinding.inflate(layoutInflater)
    }

    var player: ExoPlayer? = null
    var playWhenReady = true

    val eventListener: Player.Listener = PlayerEventListener(this, 1)
    var mediaPickerLauncher: ActivityResultLauncher<Intent>? = null
    var storagePermissionLauncher: ActivityResultLauncher<Intent>? = null
    var permissionLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    companion object {
        /**
         * Static and not reset in this class, so it carries over to new instances of this
         * fragment; once true, later views skip straight to the results.
         */
        @JvmField
        var testStarted = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        activity?.let { it ->
            if (it is MainActivity) {
                it.postAnalytic("upload_tst_frg_oncreatview")
                it.postScreenView("upload_tst_frg_oncreatview")
            }

        }

        // Registered again on each onCreateView call, replacing the previous launcher reference;
        // MultiTypeCallback(11) receives the picker result.
        mediaPickerLauncher = registerForActivityResult(PickMediaContract(), MultiTypeCallback(11))

        try {
            // Tied to viewLifecycleOwner; an exception leaves it unassigned, which onDestroyView
            // checks before removing it.
            backPressedCallback = FragmentActionCallback(this, 1)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (_: Exception) {

        }


        // Reads the video shared by StartUploadFragment; Glide loads its file into the video view,
        // and nothing is shown when it is null.
        if (StartUploadFragment.sharedUploadVideo != null) {
            Glide.with(
                requireContext(),
            )
                .load(StartUploadFragment.sharedUploadVideo!!.file.absoluteFile)
                .into(binding.video)
            binding.videoDuration.text =
                StartUploadFragment.sharedUploadVideo!!.videoDuration
        }
        // All three metric icons start in the hint color.
        binding.pingIc.setColorFilter(
            ContextCompat.getColor(
                requireContext(), R.color.hintTextColor
            )
        )
        binding.downloadIc.setColorFilter(
            ContextCompat.getColor(
                requireContext(), R.color.hintTextColor
            )
        )
        binding.uploadIc.setColorFilter(
            ContextCompat.getColor(
                requireContext(), R.color.hintTextColor
            )
        )

        // the test runs only once; later views show the results
        if (!testStarted) {
            // Set before the thread starts, so a view created while the test is still running also
            // takes the results branch.
            testStarted = true
            // A null session id falls back to an empty string, so the thread still starts.
            val sessionId = performTestModel.sessionId.value ?: ""
            val speedTestThread = SpeedTestThread(
                performTestModel,
                sessionId
            )
            speedTestThread.start()
            // The jitter observer is attached only on the first run and follows this view's
            // lifecycle.
            performTestModel.jitterValue.observe(
                viewLifecycleOwner,
                ConsumerObserver(16, UploadTestCallback(this, 0))
            )
            // Posted 200 ms after the start on the main handler; onDestroyView removes it if the
            // view is destroyed first.
            timeoutRunnable = TaskRunner(this, 29)
            mainHandler.postDelayed(timeoutRunnable!!, 200)
        } else {
            // Later views skip the loading layout and show the results and the test-again button.
            binding.testAgain.visibility = View.VISIBLE
            binding.resultsLayout.visibility = View.VISIBLE
            binding.loadingLayout.visibility = View.GONE
        }

        // Observed on every view creation, unlike the jitter value, which is only observed on the
        // first run.
        appViewModel.adStatus.observe(
            viewLifecycleOwner,
            ConsumerObserver(16, UploadTestCallback(this, 1))
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Player state is saved before release, then the reference is cleared.
        player?.let { exoPlayer ->
            contentPosition = exoPlayer.contentPosition
            mediaItemIndex = exoPlayer.currentMediaItemIndex
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
        }
        player = null
        // Drops the pending timeout task and anything else posted to mainHandler, so none of them
        // runs after the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.let {
                it.isEnabled = false
                it.remove()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            if (it is MainActivity) {
                // Same cascade as the start-upload screen: the cached ad, else a listener while
                // one loads, else the call below and a second check, else the ad area is hidden;
                // UploadAdCallback variant 0 marks the first check and 1 the second.
                val nativeAd = NativeAdHelper.innerNativeAd
                if (nativeAd != null) {
                    NativeAdHelper.populateNativeAdView(
                        nativeAd = nativeAd, context = it,
                        container = binding.nativeContainerMain,
                        adFrame = binding.admobNativeContainerMain,
                         style = NativeAdStyle.NATIVE_7B,
                        radius = AdConfig.nativeAdPrimary,
                        color = AdConfig.nativeAdSecondary,
                        textColor = AdConfig.nativeAdTertiary
                    )
                } else if (NativeAdHelper.innerLoading) {
                    NativeAdHelper.statusListener = UploadAdCallback(it, this, 0)
                } else {
                    a0_2.p(it, R.string.native_inner, "getString(...)", it)
                    val innerNativeAd = NativeAdHelper.innerNativeAd
                    if (innerNativeAd != null) {
                        NativeAdHelper.populateNativeAdView(
                            nativeAd = innerNativeAd, context = it,
                            container = binding.nativeContainerMain,
                            adFrame = binding.admobNativeContainerMain,
                             style = NativeAdStyle.NATIVE_7B,
                            radius = AdConfig.nativeAdPrimary,
                            color = AdConfig.nativeAdSecondary,
                            textColor = AdConfig.nativeAdTertiary
                        )
                    } else if (NativeAdHelper.innerLoading) {
                        NativeAdHelper.statusListener = UploadAdCallback(it, this, 1)
                    } else {
                        binding.nativeContainerMain.visibility = View.GONE
                    }
                }
            }
        }

        // Each view gets an UploadTestAction built with this fragment and its own number, 1 to 5.
        b_2.E(binding.backIc, null, null, 0L, UploadTestAction(this, 1), 7)
        b_2.E(binding.testAgain, null, null, 0L, UploadTestAction(this, 2), 7)
        b_2.E(binding.video, null, null, 0L, UploadTestAction(this, 3), 7)

        b_2.E(binding.pingTestLayout, null, null, 0L, UploadTestAction(this, 4), 7)
        b_2.E(binding.dataUsageLayout, null, null, 0L, UploadTestAction(this, 5), 7)
    }

    /**
     * Does nothing unless attached to MainActivity; with the inner interstitial flag on, the ad is
     * shown with a loading indicator and UploadInterstitialCallback variant 0 handles what
     * follows, otherwise k_2.x(this).n() runs at once.
     */
    fun showInterstitialOrGoBack() {
        activity?.let {
            if (it is MainActivity) {
                if (AdConfig.showInnerInterstitial) {
                    InterstitialAds.show(
                        context = it,
                        adUnitId = getString(R.string.inner_interstitial),
                        showLoading = true,
                        adName = "",
                        listener = UploadInterstitialCallback(this, 0)
                    )
                } else {
                    k_2.x(this).n()
                }
            }
        }

    }

}
