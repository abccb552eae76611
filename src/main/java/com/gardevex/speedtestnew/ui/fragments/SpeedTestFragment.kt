/*
 * Drives a network speed test screen: onCreate registers an activity-result launcher and a
 * back-press callback, onCreateView inflates the layout and checks it child by child before
 * building the binding, and onViewCreated wires clicks and subscribes to LiveData. Values from
 * SpeedTestViewModel and AppViewModel reach the screen through observer objects, each told apart
 * by an integer index, so the fragment holds no test logic of its own. The lateinit view models
 * must be assigned before onViewCreated reads them. The companion's format and flags are static,
 * so every instance shares them.
 */
package com.gardevex.speedtestnew.ui.fragments

import config.AdConfig
import prefs.AppPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.p0_2
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentSpeedTestBinding as SpeedTestBinding
import app.rating.TaskCompletionDispatcher
import app.databinding.WifiProviderBinding
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import app.ui.callbacks.DialogActionCallback
import app.ui.callbacks.SpeedTestClickAction
import app.ui.callbacks.SpeedTestFilePickerCallback
import app.ui.callbacks.SpeedTestFragmentBase
import app.ui.callbacks.SpeedTestObserver
import app.ui.callbacks.SpeedTestStateObserver
import app.databinding.BottomSpeedLayoutBinding as ActivityMainBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.customviews.PointerSpeedometer
import com.gardevex.speedtestnew.ui.MainActivity
import contracts.IntentContract
import contracts.RequestPermissionContract
import inappreview.ReviewClient
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.math.RoundingMode
import java.text.DecimalFormat
import speedtest.model.DebouncedClickListener
import v3.ConsumerObserver
import app.databinding.PingJitterBinding
import speedtest.DownloadTest
import speedtest.PingTest
import app.databinding.WifiNameBinding

class SpeedTestFragment : SpeedTestFragmentBase() {

    /**
     * Assigned only when onCreateView finds every required child; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SpeedTestBinding
    /**
     * After onCreate exactly one of the two launchers is non-null: intentLauncher on API level R,
     * permissionLauncher on every other level.
     */
    var permissionLauncher: ActivityResultLauncher<*>? = null
    var intentLauncher: ActivityResultLauncher<*>? = null
    /**
     * This class never assigns these lateinit fields, so whoever creates the fragment must set
     * performTestModel and appViewModel before onViewCreated, or it throws.
     */
    lateinit var performTestModel: SpeedTestViewModel
    lateinit var pingJitterTest: PingTest
    lateinit var downloadTest: DownloadTest
    lateinit var appViewModel: AppViewModel
    lateinit var adHelper: AppPreferences

    /**
     * Kept in a field so onDestroyView can disable and remove the same instance it registered.
     */
    var backPressedCallback: p0_2? = null

    companion object {

        /**
         * The pattern allows at most two fractional digits and drops trailing zeros; with the DOWN
         * rounding set in onViewCreated, 12.349 formats as "12.34" and 5.0 as "5".
         */
        @JvmField
        val SPEED_FORMAT = DecimalFormat("#.##")
        /**
         * Static and mutable, so the value outlives any single fragment instance; nothing in this
         * class resets either flag.
         */
        @JvmField
        var isSpeedTestRunning = false
        @JvmField
        var isTestCompleted: Boolean = false

    }

    /**
     * Launchers are registered here because the Activity Result API requires registration before
     * the fragment reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("speed_test_frg_on_create")

        // An equality check, so only API 30 takes the intent contract; 29 and 31 both use the
        // permission contract. The same callback class is used in both branches, told apart by its
        // second argument, 0 or 1.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            intentLauncher = registerForActivityResult(
                IntentContract(),
                SpeedTestFilePickerCallback(this, 0)
            )
        } else {
            permissionLauncher = registerForActivityResult(
                RequestPermissionContract(),
                SpeedTestFilePickerCallback(this, 1)
            )
        }

        // Registering with the fragment as lifecycle owner lets the dispatcher consult the
        // callback only while the fragment is started. Any exception, such as requireActivity
        // failing when detached, is swallowed, so the field may be set without the callback ever
        // being registered.
        try {
            backPressedCallback = p0_2(this, 29)
            requireActivity()
                .onBackPressedDispatcher
                .addCallback(this, backPressedCallback!!)
        } catch (e: Exception) {
        }


    }

    /**
     * Inflates through the fragment's own layoutInflater with a null parent, so the container
     * argument is ignored. Returns the root on success and otherwise throws a NullPointerException
     * naming the first missing id.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_speed_test, null, false)
        // Looks up every required child view; the last id tried names the one that is missing.
        var missingId = R.id.admob_native_container_main
        run bind@{
            val admobNativeContainerMain =
                ViewBindings.findChildViewById(view, R.id.admob_native_container_main) as FrameLayout? ?: return@bind
            missingId = R.id.appbar
            // The app bar is only checked for presence; no binding field keeps it.
            if (ViewBindings.findChildViewById(view, R.id.appbar) as ConstraintLayout? == null) return@bind
            missingId = R.id.back_ic
            val backIc = ViewBindings.findChildViewById(view, R.id.back_ic) as ImageView? ?: return@bind
            missingId = R.id.bottom_speed_layout
            val bottomSpeedView = ViewBindings.findChildViewById(view, R.id.bottom_speed_layout) as View? ?: return@bind
            // Included layouts are located as plain views and then wrapped in their own binding
            // classes.
            val bottomSpeedLayout = ActivityMainBinding.bind(bottomSpeedView)
            missingId = R.id.close_ad
            val closeAd = ViewBindings.findChildViewById(view, R.id.close_ad) as ImageView? ?: return@bind
            missingId = R.id.custom_view
            val customView = ViewBindings.findChildViewById(view, R.id.custom_view) as PointerSpeedometer? ?: return@bind
            missingId = R.id.forward_arrow
            val forwardArrow = ViewBindings.findChildViewById(view, R.id.forward_arrow) as ImageView? ?: return@bind
            missingId = R.id.group_end_layout
            val groupEndLayout = ViewBindings.findChildViewById(view, R.id.group_end_layout) as Group? ?: return@bind
            missingId = R.id.group_start_layout
            val groupStartLayout = ViewBindings.findChildViewById(view, R.id.group_start_layout) as Group? ?: return@bind
            missingId = R.id.imageView2
            val imageView2 = ViewBindings.findChildViewById(view, R.id.imageView2) as ImageView? ?: return@bind
            missingId = R.id.layout_ping_jitter
            val pingJitterView = ViewBindings.findChildViewById(view, R.id.layout_ping_jitter) as View? ?: return@bind
            val layoutPingJitter = PingJitterBinding.bind(pingJitterView)
            missingId = R.id.loading_ad
            val loadingAd = ViewBindings.findChildViewById(view, R.id.loading_ad) as ShimmerFrameLayout? ?: return@bind
            missingId = R.id.more_detail
            val moreDetail = ViewBindings.findChildViewById(view, R.id.more_detail) as TextView? ?: return@bind
            missingId = R.id.more_feature
            val moreFeature = ViewBindings.findChildViewById(view, R.id.more_feature) as TextView? ?: return@bind
            // A layout whose root is not a ConstraintLayout fails here with ClassCastException,
            // not the missing-view exception.
            val root = view as ConstraintLayout
            missingId = R.id.native_container_main
            val nativeContainerMain =
                ViewBindings.findChildViewById(view, R.id.native_container_main) as ConstraintLayout? ?: return@bind
            missingId = R.id.ping_ic
            val pingIc = ViewBindings.findChildViewById(view, R.id.ping_ic) as ImageView? ?: return@bind
            missingId = R.id.ping_main
            val pingMain = ViewBindings.findChildViewById(view, R.id.ping_main) as AppCompatTextView? ?: return@bind
            missingId = R.id.ping_test_layout
            val pingTestLayout =
                ViewBindings.findChildViewById(view, R.id.ping_test_layout) as ConstraintLayout? ?: return@bind
            missingId = R.id.ping_tx
            val pingTx = ViewBindings.findChildViewById(view, R.id.ping_tx) as AppCompatTextView? ?: return@bind
            missingId = R.id.speed_test_title
            val speedTestTitle = ViewBindings.findChildViewById(view, R.id.speed_test_title) as TextView? ?: return@bind
            missingId = R.id.test_again
            val testAgain = ViewBindings.findChildViewById(view, R.id.test_again) as TextView? ?: return@bind
            missingId = R.id.upload_ic
            val uploadIc = ViewBindings.findChildViewById(view, R.id.upload_ic) as ImageView? ?: return@bind
            missingId = R.id.upload_main
            val uploadMain = ViewBindings.findChildViewById(view, R.id.upload_main) as AppCompatTextView? ?: return@bind
            missingId = R.id.upload_tx
            val uploadTx = ViewBindings.findChildViewById(view, R.id.upload_tx) as AppCompatTextView? ?: return@bind
            missingId = R.id.video_upload_layout
            val videoUploadLayout =
                ViewBindings.findChildViewById(view, R.id.video_upload_layout) as ConstraintLayout? ?: return@bind
            missingId = R.id.wifi_name
            val wifiNameView = ViewBindings.findChildViewById(view, R.id.wifi_name) as View? ?: return@bind
            val wifiName = WifiNameBinding.bind(wifiNameView)
            missingId = R.id.wifi_provider
            val wifiProviderView = ViewBindings.findChildViewById(view, R.id.wifi_provider) as View? ?: return@bind
            val wifiProvider = WifiProviderBinding.bind(wifiProviderView)
            // The arguments are positional and must follow the binding constructor's order; root
            // fills two slots.
            binding = SpeedTestBinding(
                root, admobNativeContainerMain, backIc, bottomSpeedLayout, closeAd,
                customView, forwardArrow, groupEndLayout, groupStartLayout,
                imageView2, layoutPingJitter, loadingAd, moreDetail, moreFeature,
                root, nativeContainerMain, pingIc, pingMain,
                pingTestLayout, pingTx, speedTestTitle, testAgain, uploadIc,
                uploadMain, uploadTx, videoUploadLayout, wifiName, wifiProvider
            )
            (activity as? MainActivity)?.postAnalytic("speed_tst_frg_oncreatview")
            (activity as? MainActivity)?.postScreenView("speed_tst_frg_oncreatview")
            // A non-local return from onCreateView, which skips the throw below.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Once the view is gone back presses no longer reach this callback, and onCreate is the only
     * place that registers one.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        backPressedCallback?.apply {
            isEnabled = false
            remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside apply, "this" is the activity, so the callback receives the activity and the
        // fragment; clicks within 600 ms of each other are debounced.
        activity?.apply {
            binding.backIc.setOnClickListener(
                DebouncedClickListener(
                    600L,
                    "Speed Test fragment back clicked",
                    DialogActionCallback(
                        8,
                        this,
                        this@SpeedTestFragment
                    )
                )
            )
        }

        // An unchecked cast, unlike the safe casts elsewhere; a host that is not MainActivity
        // throws ClassCastException here.
        binding.wifiNameView.text.text = (activity as MainActivity).appLabel



        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view subscribes afresh without stacking duplicates.
        performTestModel.isRestartAllowed.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestStateObserver(this, 0))
        )

        performTestModel.progressLive.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestObserver(this, performTestModel, 0))
        )
        performTestModel.statusLive.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestObserver(this, performTestModel, 1))
        )
        performTestModel.errorLive.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestObserver(this, performTestModel, 2))
        )
        performTestModel.latencyValue.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestObserver(this, performTestModel, 3))
        )
        performTestModel.jitterValue.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestObserver(this, performTestModel, 4))
        )
        performTestModel.isScanning.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestStateObserver(this, 1))
        )


        // Ad load results go to the same state observer class as the view model flags, told apart
        // by indices 2 and 3.
        appViewModel.adLoadedState.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestStateObserver(this, 2))
        )
        appViewModel.adFailedState.observe(viewLifecycleOwner,
            ConsumerObserver(14, SpeedTestStateObserver(this, 3))
        )

        // Set on every view creation; the format is static, so this affects every caller that uses
        // SPEED_FORMAT.
        SPEED_FORMAT.roundingMode = RoundingMode.DOWN

        // Hidden unconditionally, so the check below can only hide it again and never shows it.
        binding.nativeContainerMain.visibility = View.GONE

        binding.customView.indicator

        if (binding.groupEndLayout.visibility == View.VISIBLE && AdConfig.isAdEnabled) binding.nativeContainerMain.visibility =
            View.GONE

        // Four views receive click actions with indices 0 to 3; only testAgain passes a context
        // and a label.
        androidx.work.b_2.E(binding.pingTestLayout, null, null, 0L, SpeedTestClickAction(this, 0), 7)


        androidx.work.b_2.E(binding.videoUploadLayout, null, null, 0L, SpeedTestClickAction(this, 1), 7)
        androidx.work.b_2.E(
            binding.testAgain, requireContext(), "Speed Test fragment ReTest clicked", 0L,
            SpeedTestClickAction(this, 2), 4
        )

        androidx.work.b_2.E(binding.moreDetail, null, null, 0L, SpeedTestClickAction(this, 3), 7)

    }


    /**
     * true shows the indicator and pointer in dark green, false hides them and uses blue; text and
     * unit colours are the same in both branches.
     */
    fun updateSpeedometerColors(pointerVisible: Boolean) {
        if (pointerVisible) {
            binding.customView.apply {
                indicatorVisible = true
                isPointerVisible = true
                speedometerColor = (resources.getColor(R.color.dark_green_color))
                pointerColor = (resources.getColor(R.color.dark_green_color))
                speedTextColor = (resources.getColor(R.color.text_black_color))
                unitTextColor = (resources.getColor(R.color.unit_color))
            }
        } else {
            binding.customView.apply {
                indicatorVisible = false
                isPointerVisible = false
                speedometerColor = (resources.getColor(R.color.blue))
                pointerColor = (resources.getColor(R.color.blue))
                speedTextColor = (resources.getColor(R.color.text_black_color))
                unitTextColor = (resources.getColor(R.color.unit_color))
            }
        }
    }

    fun requestInAppReview() {
        val context = requireContext()
        // Uses the application context when one is available and otherwise falls back to the
        // fragment's context.
        val reviewContext = context.applicationContext ?: context
        val manager = com.google.android.play.core.review.b_2(ReviewClient(reviewContext))
        // The review request is asynchronous, so this method returns before any result. Completion
        // is handled by TaskCompletionDispatcher, which receives the fragment, the manager and
        // index 2.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(TaskCompletionDispatcher(this, manager, 2))

    }


}
