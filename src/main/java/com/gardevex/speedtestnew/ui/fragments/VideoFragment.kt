/*
 * Builds the video-test start screen, shows a native ad when one is available, and reacts to test
 * status and stored results. onCreateView inflates the layout by hand and looks up every required
 * child view, failing fast if one is absent, then packs a subset into FragmentVideoBinding. The ad
 * step either fills the ad container from NativeAdManager's cached ad, registers a
 * VideoAdCallbacks listener while a load is in progress, or hides the container. A back-press
 * callback is tied to the view lifecycle and is removed again in onDestroyView. LiveData observers
 * for appViewModel.videoStatus and the latest Room video result are scoped to viewLifecycleOwner,
 * and a one-shot failure dialog appears when VideoTestFragment.wasPaused is set.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import androidx.work.b_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.fyber.inneractive.sdk.flow.a0_2
import com.gardevex.speedtestnew.room.SpeedTestDB
import com.gardevex.speedtestnew.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import actions.ClickAction
import app.ads.NativeAdStyle as AdStyle
import app.ads.NativeAdHelper as NativeAdManager
import config.AdConfig
import app.databinding.FragmentVideoBinding
import app.ui.callbacks.FragmentActionCallback
import app.ui.callbacks.VideoAdCallbacks
import app.ui.callbacks.VideoAvailabilityObserver
import app.ui.callbacks.VideoFragmentAction
import app.ui.callbacks.HiltVideoFragmentBase
import speedtest.model.VideoResult
import helpers.VideoTestFailedBinding
import app.speedtest.callbacks.ClickActionDispatcher
import v3.ConsumerObserver
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Hilt entry point for this fragment; all of its view work happens in onCreateView, and the only
 * teardown is in onDestroyView.
 */
@AndroidEntryPoint
class VideoFragment : HiltVideoFragmentBase() {

    /**
     * Must be assigned before onCreateView runs, because videoStatus is read there; being
     * lateinit, an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var appViewModel: AppViewModel
    lateinit var performTestModel: SpeedTestViewModel
    val items by lazy { ArrayList<VideoResult>() }

    /**
     * Assigned inside a try block in onCreateView, so it can still be unset when onDestroyView
     * runs; that is why the teardown checks isInitialized first.
     */
    lateinit var backPressedCallback: FragmentActionCallback


    /**
     * Reassigned on every onCreateView, so after a view is recreated it always points at the
     * current view tree. Any read before the first onCreateView throws.
     */
    lateinit var binding  : FragmentVideoBinding

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Sends the creation event only when the host is MainActivity; any other host activity skips
     * it without error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            if (it is MainActivity){
                it.postAnalytic("video_fragment_on_create")
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Log.i("fragment", "onCreateView: video ")
        // Uses the fragment's layoutInflater rather than the inflater parameter, with a null
        // parent and attachToRoot false; the fragment manager attaches the returned root to the
        // container itself.
        val resultView = layoutInflater.inflate(R.layout.fragment_video, null, false)

        // Every lookup follows the same pattern: a missing id throws NullPointerException that
        // names the resource. Renaming or removing a view in fragment_video therefore crashes here
        // rather than later at first use.
        val admobContainer = ViewBindings.findChildViewById<FrameLayout>(resultView, R.id.admob_native_container_main)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.admob_native_container_main))
        val animLayout = ViewBindings.findChildViewById<RelativeLayout>(resultView, R.id.anim_layout)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.anim_layout))
        val appbar = ViewBindings.findChildViewById<ConstraintLayout>(resultView, R.id.appbar)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.appbar))
        val back = ViewBindings.findChildViewById<ImageView>(resultView, R.id.back)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.back))
        val btnRecheck = ViewBindings.findChildViewById<AppCompatButton>(resultView, R.id.btn_recheck)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.btn_recheck))
        val btnStartConnecting =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.btn_start_connecting)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.btn_start_connecting))
        val btnStartGo = ViewBindings.findChildViewById<ImageView>(resultView, R.id.btn_start_go)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.btn_start_go))
        val closeAd = ViewBindings.findChildViewById<ImageView>(resultView, R.id.close_ad)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.close_ad))
        val dummyText = ViewBindings.findChildViewById<TextView>(resultView, R.id.dummy_text)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.dummy_text))
        val imageCard = ViewBindings.findChildViewById<CardView>(resultView, R.id.image_card)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.image_card))
        val lavSplash1 =
            ViewBindings.findChildViewById<ImageView>(resultView, R.id.lav_splash1)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.lav_splash1))
        val lavSplash2 =
            ViewBindings.findChildViewById<ImageView>(resultView, R.id.lav_splash2)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.lav_splash2))
        val layoutNoInternet =
            ViewBindings.findChildViewById<LinearLayout>(resultView, R.id.layout_no_internet)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.layout_no_internet))
        val loadingAd = ViewBindings.findChildViewById<ShimmerFrameLayout>(resultView, R.id.loading_ad)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.loading_ad))
        val mainGroup = ViewBindings.findChildViewById<Group>(resultView, R.id.main_group)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.main_group))
        val menuIc = ViewBindings.findChildViewById<ImageView>(resultView, R.id.menu_ic)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.menu_ic))
        val nativeContainerMain =
            ViewBindings.findChildViewById<ConstraintLayout>(resultView, R.id.native_container_main)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.native_container_main))
        val noInternetHeading =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.no_internet_heading)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.no_internet_heading))
        val noInternetIcon =
            ViewBindings.findChildViewById<ImageView>(resultView, R.id.no_internet_icon)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.no_internet_icon))
        val noInternetText =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.no_internet_text)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.no_internet_text))
        val premiumIc =
            ViewBindings.findChildViewById<ImageView>(resultView, R.id.premium_ic)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.premium_ic))
        val quality =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.quality)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.quality))
        val qualityTx =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.quality_tx)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.quality_tx))
        val recentResultCard =
            ViewBindings.findChildViewById<CardView>(resultView, R.id.recent_result_card)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.recent_result_card))
        val recentTx =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.recent_tx)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.recent_tx))
        val tapToStart =
            ViewBindings.findChildViewById<TextView>(resultView, R.id.tap_to_start)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.tap_to_start))
        val testImage =
            ViewBindings.findChildViewById<ImageView>(resultView, R.id.test_image)
                ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(R.id.test_image))

        // The root is cast to ConstraintLayout, so the layout's root element must stay a
        // ConstraintLayout or this throws ClassCastException. The arguments are positional, so
        // their order must match the binding constructor exactly.
        binding = FragmentVideoBinding(
            resultView as ConstraintLayout,
            admobContainer,
            back,
            btnRecheck,
            dummyText,
            lavSplash1,
            lavSplash2,
            layoutNoInternet,
            mainGroup,
            nativeContainerMain,
            premiumIc,
            quality,
            recentResultCard,
            recentTx,
            tapToStart
        )
        // The same string is sent both as an analytic event and as a screen view.
        if (activity is MainActivity){
            (activity as MainActivity).apply {
                postAnalytic("video_frg_oncreatview")
                postScreenView("video_frg_oncreatview")

            }
        }

        // Three ad cases. If a cached inner native ad exists, it is rendered at once in NATIVE_7B
        // style with the three AdConfig values. If a load is running, a listener waits for it.
        // Otherwise a request path runs, and the cache and loading flag are checked again
        // afterwards.
        if (activity is MainActivity) {

            val nativeAd =  NativeAdManager.innerNativeAd
            if (nativeAd != null) {
                NativeAdManager.populateNativeAdView(  nativeAd
                    , context = (activity as MainActivity), binding.nativeContainerMain,
                    binding.admobNativeContainerMain,  AdStyle.NATIVE_7B
                    , AdConfig.nativeAdPrimary,
                    AdConfig.nativeAdSecondary,
                    AdConfig.nativeAdTertiary)

            }
            else {

                if(NativeAdManager.innerLoading){

                    // While a load is in flight, the listener is registered instead of rendering
                    // anything now; the container stays in its layout-defined state until the
                    // listener acts.
                    NativeAdManager.statusListener = VideoAdCallbacks((activity as MainActivity), this, 0)
                }else{
                    a0_2.p((activity as MainActivity), R.string.native_inner, "getString(...)", (activity as MainActivity))

                    // Reads both fields again after the call above and handles three outcomes: an
                    // ad is now cached, a load is now running, or neither.
                    val nativeAd =NativeAdManager.innerNativeAd

                    if (nativeAd != null) {
                        NativeAdManager.populateNativeAdView(  nativeAd
                            , context = (activity as MainActivity), binding.nativeContainerMain,
                            binding.admobNativeContainerMain,  AdStyle.NATIVE_7B
                            , AdConfig.nativeAdPrimary,
                            AdConfig.nativeAdSecondary,
                            AdConfig.nativeAdTertiary)

                    }
                    else if (NativeAdManager.innerLoading) {
                        NativeAdManager.statusListener = VideoAdCallbacks((activity as MainActivity), this, 1)
                    }
                    else{
                        // GONE rather than INVISIBLE, so the empty ad area takes no space in the
                        // layout.
                        binding.nativeContainerMain.visibility = View.GONE

                    }
                }
            }

        }



        //set back press on fragment
        try {
            // Registered with viewLifecycleOwner, so the dispatcher also drops it when the view is
            // destroyed. If construction or registration throws, the exception is caught and the
            // field may stay unset.
            backPressedCallback = FragmentActionCallback(this, 2)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
        }

        // Both splash images get the same fade_out animation through the base-class helper.
        animateView(R.anim.fade_out, lavSplash1)
        animateView(R.anim.fade_out, lavSplash2)

        b_2.E(premiumIc, requireContext(), "video premium clicked", 0L, ClickAction(19), 4)

        // INVISIBLE keeps the icon's space, so the app bar layout does not shift for premium
        // users.
        if (AdConfig.isPremium){
            premiumIc.visibility = View.INVISIBLE
        }



        b_2.E(lavSplash1, requireContext(), "video test start clicked", 0L, VideoFragmentAction(this, 0), 4)

        b_2.F(recentResultCard, VideoFragmentAction(this, 1))
        b_2.F(back, VideoFragmentAction(this, 2))

        // Scoped to viewLifecycleOwner, so each view recreation gets one fresh observer. Old
        // observers are removed with the old view instead of piling up.
        appViewModel.videoStatus.observe(viewLifecycleOwner, ConsumerObserver(

            17,
            VideoAvailabilityObserver(
                this,
                0
            )
        ))
        // A static flag on VideoTestFragment. It is cleared before the dialog is built, so the
        // dialog shows once for each time the flag is set, even if this view is recreated.
        if (VideoTestFragment.wasPaused) {

            VideoTestFragment.wasPaused = false

            val dialogView =
                layoutInflater.inflate(R.layout.video_test_failed, null, false)


            // Uses the same fail-fast lookup as the main layout, here applied to the dialog's
            // video_test_failed layout.
            val ok = ViewBindings.findChildViewById<TextView>(dialogView, R.id.ok)
                ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.ok))
            val videoTestFailed =
                ViewBindings.findChildViewById<TextView>(dialogView, R.id.video_test_failed)
                    ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.video_test_failed))



            // This local binding shadows the fragment's binding field inside this block, so
            // binding.ok and binding.root below refer to the dialog's views.
            val binding = VideoTestFailedBinding(
                dialogView as ConstraintLayout,
                ok,
                videoTestFailed,
                21
            )

            val dialogBuilder = AlertDialog.Builder(requireContext()).setView(binding.root)

            val dialog = dialogBuilder.create()



            // ColorDrawable(0) is fully transparent, so only the dialog layout's own background is
            // visible rather than the default dialog frame.
            dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }

            dialog.setCancelable(true)
            // The window is sized after create() and before show(). MATCH_PARENT in both
            // directions makes the dialog window fill the screen, and gravity centres the content.
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog.window!!.setGravity(Gravity.CENTER)

            // The OK handler is attached just after show(). Because cancelable is true, the dialog
            // can also be dismissed with back or an outside tap without going through that
            // handler.
            dialog.show()

            // Passes the dialog itself to the dispatcher, so the OK handler has a reference to
            // this dialog instance.
            b_2.F(binding.ok, ClickActionDispatcher(dialog, 6))

        }

        // Observe the latest video result
        SpeedTestDB.getInstance(requireContext()).databaseDao().getLatestVideoResult()
            .observe(
            viewLifecycleOwner,
            ConsumerObserver(17, VideoAvailabilityObserver(this, 1))
        )
        // Returns the view inflated at the start, the same object cast to ConstraintLayout for the
        // binding.
        return binding.root
    }


    /**
     * Runs whenever the view is torn down, including on back-stack transitions where the fragment
     * itself survives and onCreateView registers a new callback later.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // The guard is needed because the assignment in onCreateView sits inside a try and may
        // never have happened. Disabling the callback and then removing it means no further back
        // presses reach this fragment's handler.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false // disable callback
            backPressedCallback.remove()  // remove callback
        }
    }
}
