/*
 * Shows the load time, resolution and buffering of one video test, and lets the user go back, test
 * again, share, delete, pick another video or open the ping test. A shared companion flag,
 * isDeleted, picks the data source in AppViewModel and the button layout: when set, the clicked
 * saved result with a delete icon; otherwise the pending result with a test-again button. onCreate
 * registers the file-picker launcher that the upload click in onCreateView later launches. Back
 * presses, the back button and test-again all go through navigateBack, which resets a shared flag
 * before navigating up.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import app.ui.callbacks.MultiFragmentHiltBase
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.work.b_2
import com.fyber.inneractive.sdk.flow.a0_2
import com.gardevex.speedtestnew.ui.MainActivity
import contracts.GetContentContract
import contracts.ManageStorageContract
import config.AdConfig
import app.ui.callbacks.SingleVideoTestAdListener
import app.speedtest.AppViewModel
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import dagger.hilt.android.AndroidEntryPoint
import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.databinding.FragmentSingleVideoTestBinding
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import speedtest.model.VideoResult

@AndroidEntryPoint
class SingleVideoTestFragment : MultiFragmentHiltBase(4) {

    /**
     * Companion fields exist once per process, so a value set by one instance is what the next
     * instance reads in onCreateView and navigateBack.
     */
    companion object {
        @JvmField
        var isDeleted = false
        val testResult = MutableLiveData(VideoResult(null, 0, 0.0, 0.0, "", "", "", "", 0L))
    }

    /**
     * Formats the load time with at most two decimals; with RoundingMode.DOWN set in onCreateView,
     * 2.349 shows as "2.34" and 3.0 shows as "3".
     */
    val decimalFormat = DecimalFormat("#.##")

    /**
     * Only one of the two launchers is registered per instance, chosen by whether the device runs
     * API 30; the upload click repeats the same check, so it launches the non-null one.
     */
    var launcherSdk30: ActivityResultLauncher<Unit>? = null
    var launcherDefault: ActivityResultLauncher<String>? = null
    lateinit var backPressedCallback: OnBackPressedCallback

    @Inject
    lateinit var appViewModel: AppViewModel

    lateinit var binding: FragmentSingleVideoTestBinding
    lateinit var dialog: AlertDialog
    var videoResult: VideoResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("single_video_test_on_create")
        }

        // registerForActivityResult must be called before the fragment is started, which is why
        // the launchers are created here rather than in the click handler.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            launcherSdk30 = registerForActivityResult(ManageStorageContract()) {
                // The picked video's Uri is read from the result intent's data; a null result or
                // null data is ignored without any message on this path.
                it?.data?.data?.let {
                    gotoSingleVideo(it)
                }
            }
        } else {
            launcherDefault =
                registerForActivityResult(GetContentContract()) { result ->
                    result?.let { uri ->
                        gotoSingleVideo(uri)
                    } ?: run {
                        // Exceptions are swallowed, for example when the fragment is detached and
                        // requireContext throws.
                        try {
                            requireContext().showErrorToast(resources.getString(R.string.cant_find_media_file))
                        } catch (e: Exception) {
                        }
                    }
                }
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSingleVideoTestBinding.inflate(inflater, container, false)

        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("single_video_frg_oncreatview")
            activity.postScreenView("single_video_frg_oncreatview")
        }

        // The callback is tied to viewLifecycleOwner, so it goes away with the view; if
        // registration throws, backPressedCallback stays uninitialized, which onDestroyView checks
        // for.
        try {
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
        }


        Log.i("fragment", "onCreateView: singleVideoTest ")


        binding.loadHeading.isSelected = true
        binding.resolutionHeading.isSelected = true
        binding.bufferingHeading.isSelected = true



        decimalFormat.roundingMode = RoundingMode.DOWN
        // If the chosen LiveData holds null, the three fields keep whatever text the layout gives
        // them.
        videoResult = if (isDeleted) appViewModel.videoItemClicked.value else appViewModel.pendingVideoResult.value
        videoResult?.let {
            binding.loadTime.text = decimalFormat.format(it.loadTime)
            binding.resolution.text = it.videoQuality
            binding.buffering.text = it.buffering
        }

        // The two actions exclude each other: a saved result can be deleted but not retested, and
        // a fresh one can be retested but not deleted.
        if (isDeleted) {
            binding.testAgain.visibility = View.GONE
            binding.deleteIcon.visibility = View.VISIBLE
        } else {
            binding.testAgain.visibility = View.VISIBLE
            binding.deleteIcon.visibility = View.GONE
        }
        binding.apply {
            b_2.F(testAgain) {
                if (!isDeleted) {
                    navigateBack()
                }
            }
            b_2.E(back, requireContext(), "Single Video Test fragment back clicked") {
                navigateBack()
            }
            b_2.F(shareIocn) {
                videoResult?.let { requireContext().share(it) }
            }
            // This handler navigates up directly instead of calling navigateBack, so isDeleted is
            // left set to true.
            b_2.E(deleteIcon, requireContext(), "Single Video Result fragment del clicked") {
                isDeleted = true
                findNavController().navigateUp()
            }

            b_2.F(videoUploadLayout) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    launcherSdk30?.launch(Unit)
                } else {
                    launcherDefault?.launch("video/*")
                }
            }

            b_2.F(pingTestLayout) {
                findNavController().navigate(R.id.action_singleVideoTest_to_pingTest)
            }

        }

        // The upload and ping layouts are clickable only while internetStatus holds false.
        appViewModel.internetStatus.observe(viewLifecycleOwner) {
            binding.pingTestLayout.isClickable = !it
            binding.videoUploadLayout.isClickable = !it
        }

        val activity1 = activity
        if (activity1 is MainActivity) {
            // Uses the cached inner native ad if there is one; otherwise, while a load is in
            // progress, registers a listener tagged 0 to handle the ad when loading finishes.
            val nativeAd = NativeAdHelper.innerNativeAd
            if (nativeAd != null) {
                NativeAdHelper.populateNativeAdView(nativeAd, activity1, binding.nativeContainerMain, binding.admobNativeContainerMain, NativeAdStyle.NATIVE_6B, AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)
            } else if (NativeAdHelper.innerLoading) {
                NativeAdHelper.statusListener = SingleVideoTestAdListener(
                    activity1,
                    this,
                    0
                )
            } else {
                // After this call the cached ad and the loading flag are checked again; a load in
                // flight gets a listener tagged 1, and if neither applies the ad container is
                // hidden.
                a0_2.p(activity1, R.string.native_inner, "getString(...)", activity1)
                val nativeAd2 = NativeAdHelper.innerNativeAd
                if (nativeAd2 != null) {
                    NativeAdHelper.populateNativeAdView(nativeAd2, activity1, binding.nativeContainerMain, binding.admobNativeContainerMain, NativeAdStyle.NATIVE_6B, AdConfig.nativeAdPrimary, AdConfig.nativeAdSecondary, AdConfig.nativeAdTertiary)
                } else if (NativeAdHelper.innerLoading) {
                    NativeAdHelper.statusListener = SingleVideoTestAdListener(activity1, this, 1)
                } else {
                    binding.nativeContainerMain.visibility = View.GONE
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared wasPaused flag whenever this view is torn down.
        VideoTestFragment.wasPaused = false
        // The check covers the case where the try block in onCreateView threw before the
        // assignment; disabling before removal stops further back events from reaching
        // navigateBack.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false

            backPressedCallback.remove()
        }
    }

    /**
     * Both branches navigate up and swallow exceptions, for example when no NavController is
     * found; they differ only in which shared flag is reset: wasPaused for a fresh result,
     * isDeleted for a saved one.
     */
    fun navigateBack() {
        if (!isDeleted) {
            VideoTestFragment.wasPaused = false
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {
            }

        } else {
            isDeleted = false
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {
            }

        }
    }
}
