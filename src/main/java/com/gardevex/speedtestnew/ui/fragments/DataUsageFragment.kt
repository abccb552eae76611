/*
 * Shows how much data each app in appViewModel.usageList used over Wi-Fi and mobile networks for a
 * chosen time range, and draws a live chart of device-wide download and upload rates. onCreateView
 * builds the view binding, wires the buttons, reads the saved range and network type, and starts
 * two background jobs on Dispatchers.IO: loadUsageStats and pollSpeedLoop. loadUsageStats checks
 * for usage access, fills networkStatsManager and subscriberId for queryUsageBytes, writes per-app
 * figures onto the list entries, and posts the totals to the views on the main thread.
 * pollSpeedLoop turns TrafficStats byte counters into a rate every second and feeds it to
 * addChartEntries, which needs the empty LineData that onViewCreated installs on the chart.
 */
package com.gardevex.speedtestnew.ui.fragments

import app.onboarding.DataUsageAdapter
import adtheme.NativeAdTheme
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import config.AdConfig
import prefs.AppPreferences
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fyber.inneractive.sdk.flow.a0_2
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.gardevex.speedtestnew.ui.MainActivity
import app.databinding.DataUsageBinding
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.callbacks.DataUsageActionHandler
import app.ui.callbacks.DataUsageAdListener2
import app.ui.callbacks.DataUsageFragmentBase
import app.ui.callbacks.DataUsageRefreshListener
import androidx.core.content.ContextCompat
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.speedtest.AppViewModel
import androidx.viewbinding.ViewBindings

/**
 * Fragment screen whose polling loop runs only while isActive is true; onCreateView sets the flag
 * and onDestroyView clears it.
 */
class DataUsageFragment : DataUsageFragmentBase() {

    /**
     * Assigned in onCreateView. onDestroyView does not clear it, so background work that finishes
     * late still reaches the old views.
     */
    lateinit var binding: DataUsageBinding
    /**
     * preferences, appViewModel and adapter must all hold values before onCreateView runs, because
     * that method reads all three.
     */
    lateinit var preferences: AppPreferences
    lateinit var appViewModel: AppViewModel
    lateinit var adapter: DataUsageAdapter
    var popupWindow: PopupWindow? = null

    /**
     * Registered again on each onCreateView, and each registration replaces the previous one. Its
     * result triggers a reload, just like the two permission launchers.
     */
    var usageStatsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * In onCreate only this launcher or the R30 one below is registered, chosen by API level. The
     * permission button launches whichever one is non-null, trying the R30 launcher first.
     */
    var usageStatsPermissionLauncher: ActivityResultLauncher<Intent>? = null

    var usageStatsPermissionLauncherR30: ActivityResultLauncher<Intent>? = null

    // Bytes from last poll — used to compute delta rate
    var lastRxBytes = 0L
    var lastTxBytes = 0L
    /**
     * Wall-clock time in ms of the previous sample. It is 0 before the first sample, so the first
     * elapsed time counts from the epoch.
     */
    var lastSampleTime = 0L

    /**
     * The polling loop checks this flag once per iteration. It is set in onCreateView and cleared
     * in onDestroyView.
     */
    var isActive: Boolean = true

    // getting total usage
    var totalWifiUsage = 0.0
    /**
     * Both totals are in MB, summed from received plus sent bytes. loadUsageStats resets them to
     * zero before each pass over the usage list.
     */
    var totalMobileUsage = 0.0
    /**
     * Read from the "TimeUsageData" preference. loadUsageStats recognises "Today", "Yesterday",
     * "7Days" and "30Days", and treats any other value as 30 days.
     */
    var timeRange: String = ""
    /**
     * Read from the "TypeUsageData" preference. Only "Mobile" selects mobile data; every other
     * value selects Wi-Fi.
     */
    var networkType: String = ""
    /**
     * Stays null until loadUsageStats passes the permission check. While it is null,
     * queryUsageBytes gets no stats object and returns zeros.
     */
    var networkStatsManager: NetworkStatsManager? = null
    /**
     * Passed to every queryDetailsForUid call. It is null when reading it from TelephonyManager
     * throws.
     */
    var subscriberId: String? = null

    /**
     * Result launchers have to be registered here, before the fragment is started, as the Activity
     * Result API requires. Each result, whatever its code, simply reloads the stats.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("dataUsage", "onCreate: dataUsage")
        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("data_usage_fragment_on_create")
        }
        // Only API 30 exactly uses the R30 launcher here. Every result, including cancellation,
        // triggers a reload.
        if (Build.VERSION.SDK_INT == 30) {
            // Each reload runs in a new CoroutineScope on IO that is not tied to the fragment's
            // lifecycle, so it can outlive the view.
            usageStatsPermissionLauncherR30 = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { _ -> CoroutineScope(Dispatchers.IO).launch { loadUsageStats() } }
        } else {
            usageStatsPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { _ -> CoroutineScope(Dispatchers.IO).launch { loadUsageStats() } }
        }
    }

    /**
     * Builds the binding by hand, hooks up the click actions, and starts the first stats load and
     * the rate-polling loop. The rest of the class depends on it running before any of that work.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and with the fragment's own layoutInflater rather than the
        // inflater parameter.
        val v = layoutInflater.inflate(R.layout.fragment_data_usage, null, false)
        // every required child view must be present, otherwise report the missing id
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Every lookup, including those whose result is thrown away, enforces that the id exists.
        // A missing view throws a NullPointerException naming its resource, for example
        // "...:id/appbar".
        val admob_native_container_main = ViewBindings.findChildViewById(v, R.id.admob_native_container_main) as FrameLayout?
            ?: missing(R.id.admob_native_container_main)
        ViewBindings.findChildViewById(v, R.id.appbar) as ConstraintLayout? ?: missing(R.id.appbar)
        ViewBindings.findChildViewById(v, R.id.arrow) as ImageView? ?: missing(R.id.arrow)
        val back = ViewBindings.findChildViewById(v, R.id.back) as ImageView? ?: missing(R.id.back)
        val btn_usage_stat_permission = ViewBindings.findChildViewById(v, R.id.btn_usage_stat_permission) as TextView?
            ?: missing(R.id.btn_usage_stat_permission)
        ViewBindings.findChildViewById(v, R.id.close_ad) as ImageView? ?: missing(R.id.close_ad)
        ViewBindings.findChildViewById(v, R.id.download_data) as TextView? ?: missing(R.id.download_data)
        val duration = ViewBindings.findChildViewById(v, R.id.duration) as TextView? ?: missing(R.id.duration)
        val error_text = ViewBindings.findChildViewById(v, R.id.error_text) as TextView? ?: missing(R.id.error_text)
        val exit = ViewBindings.findChildViewById(v, R.id.exit) as ImageView? ?: missing(R.id.exit)
        ViewBindings.findChildViewById(v, R.id.forward_arrow) as ImageView? ?: missing(R.id.forward_arrow)
        val graph_layout = ViewBindings.findChildViewById(v, R.id.graph_layout) as LineChart? ?: missing(R.id.graph_layout)
        ViewBindings.findChildViewById(v, R.id.heading_app) as TextView? ?: missing(R.id.heading_app)
        val heading_tx = ViewBindings.findChildViewById(v, R.id.heading_tx) as TextView? ?: missing(R.id.heading_tx)
        val layout_error = ViewBindings.findChildViewById(v, R.id.layout_error) as LinearLayout? ?: missing(R.id.layout_error)
        ViewBindings.findChildViewById(v, R.id.loading_ad) as ShimmerFrameLayout? ?: missing(R.id.loading_ad)
        val more_feature = ViewBindings.findChildViewById(v, R.id.more_feature) as TextView? ?: missing(R.id.more_feature)
        val native_container_main = ViewBindings.findChildViewById(v, R.id.native_container_main) as ConstraintLayout?
            ?: missing(R.id.native_container_main)
        ViewBindings.findChildViewById(v, R.id.network_heading) as TextView? ?: missing(R.id.network_heading)
        val network_tx = ViewBindings.findChildViewById(v, R.id.network_tx) as TextView? ?: missing(R.id.network_tx)
        val premium = ViewBindings.findChildViewById(v, R.id.premium) as LottieAnimationView? ?: missing(R.id.premium)
        val rv_data_usage = ViewBindings.findChildViewById(v, R.id.rv_data_usage) as RecyclerView? ?: missing(R.id.rv_data_usage)
        val setting = ViewBindings.findChildViewById(v, R.id.setting) as ImageView? ?: missing(R.id.setting)
        val srl_data_usage = ViewBindings.findChildViewById(v, R.id.srl_data_usage) as SwipeRefreshLayout? ?: missing(R.id.srl_data_usage)
        val statistic_ic = ViewBindings.findChildViewById(v, R.id.statistic_ic) as ImageView? ?: missing(R.id.statistic_ic)
        ViewBindings.findChildViewById(v, R.id.total_usage_heading) as TextView? ?: missing(R.id.total_usage_heading)
        val total_usage_tx = ViewBindings.findChildViewById(v, R.id.total_usage_tx) as TextView? ?: missing(R.id.total_usage_tx)
        ViewBindings.findChildViewById(v, R.id.upload_data) as TextView? ?: missing(R.id.upload_data)
        ViewBindings.findChildViewById(v, R.id.usage_layout) as ConstraintLayout? ?: missing(R.id.usage_layout)
        ViewBindings.findChildViewById(v, R.id.video_test_ic) as ImageView? ?: missing(R.id.video_test_ic)
        val video_test_layout = ViewBindings.findChildViewById(v, R.id.video_test_layout) as ConstraintLayout?
            ?: missing(R.id.video_test_layout)
        ViewBindings.findChildViewById(v, R.id.video_test_main) as AppCompatTextView? ?: missing(R.id.video_test_main)
        ViewBindings.findChildViewById(v, R.id.video_test_tx) as AppCompatTextView? ?: missing(R.id.video_test_tx)
        ViewBindings.findChildViewById(v, R.id.video_upload_ic) as ImageView? ?: missing(R.id.video_upload_ic)
        val video_upload_layout = ViewBindings.findChildViewById(v, R.id.video_upload_layout) as ConstraintLayout?
            ?: missing(R.id.video_upload_layout)
        ViewBindings.findChildViewById(v, R.id.video_upload_main) as AppCompatTextView? ?: missing(R.id.video_upload_main)
        ViewBindings.findChildViewById(v, R.id.video_upload_tx) as AppCompatTextView? ?: missing(R.id.video_upload_tx)
        val view = ViewBindings.findChildViewById(v, R.id.view1) as View? ?: missing(R.id.view1)
        val view2 = ViewBindings.findChildViewById(v, R.id.view2) as View? ?: missing(R.id.view2)
        ViewBindings.findChildViewById(v, R.id.wifi_heading) as TextView? ?: missing(R.id.wifi_heading)
        val wifi_tx = ViewBindings.findChildViewById(v, R.id.wifi_tx) as TextView? ?: missing(R.id.wifi_tx)
        // The 23 views after the root must be passed in exactly the order the DataUsageBinding
        // constructor expects. The binding's fields are reached only through that order.
        binding = DataUsageBinding(
            v as ConstraintLayout,
            admob_native_container_main, back, btn_usage_stat_permission, duration, error_text,
            exit, graph_layout, heading_tx, layout_error, more_feature,
            native_container_main, network_tx, premium, rv_data_usage, setting,
            srl_data_usage, statistic_ic, total_usage_tx, video_test_layout,
            video_upload_layout, view, view2, wifi_tx
        )

        val activity = activity
        if (activity is MainActivity) {
            activity.postAnalytic("data_usage_frg_oncreateview")
            activity.postScreenView("data_usage_frg_oncreateview")
        }
        // Each result starts a fresh background load, the same way the permission launchers do.
        usageStatsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ -> CoroutineScope(Dispatchers.IO).launch { loadUsageStats() } }

        // Premium users keep the icon's space in the layout (INVISIBLE), but the icon is not
        // shown.
        if (AdConfig.isPremium) {
            // if user is premium, hide premium icon
            binding.premium.setVisibility(View.INVISIBLE)
        }
        androidx.work.b_2.E(binding.statisticIc, requireContext(), "analyzer_stat_clicked", 0L, {
            // The statistics-icon action sets the "analyzer_stat_tag" flag, then navigates to the
            // detail screen and hides MainActivity's bottom bar.
            preferences.sharedPrefs().edit { putBoolean("analyzer_stat_tag", true) }
            findNavController().navigate(R.id.action_dataUsageFragment_to_usageDetailFragment)
            val activity2 = activity
            if (activity2 is MainActivity) {
                activity2.hideBottomNavigationBar()
            }
        }, 4)
        androidx.work.b_2.E(binding.exit, requireContext(), "speed_exit_clicked", 0L, {
            requireActivity().finish()
        }, 4)
        androidx.work.b_2.E(binding.setting, requireContext(), "speed_setting_clicked", 0L, DataUsageActionHandler(this, 2), 4)
        androidx.work.b_2.E(binding.premium, requireContext(), "speed premium clicked", 0L, {
            findNavController().navigate(R.id.premiumFragment)
        }, 4)
        androidx.work.b_2.F(binding.back) {
            findNavController().popBackStack()
        }
        androidx.work.b_2.F(binding.duration, DataUsageActionHandler(this, 5))
        androidx.work.b_2.F(binding.videoTestLayout) {
            findNavController().navigate(R.id.videoTestingFragment)
        }
        androidx.work.b_2.F(binding.videoUploadLayout) {
            findNavController().navigate(R.id.videoUploadingFragment)
        }
        // Both preferences have non-null defaults, so the !! fails only if a null was stored under
        // the key.
        timeRange = preferences.sharedPrefs().getString("TimeUsageData", "30Days")!!
        networkType = preferences.sharedPrefs().getString("TypeUsageData", "Wifi")!!
        // The first load starts before the list observer and adapter are attached. Its results
        // come back on the main thread through a separate scope.
        CoroutineScope(Dispatchers.IO).launch {
            loadUsageStats()
        }
        binding.srlDataUsage.setOnRefreshListener(DataUsageRefreshListener(this))
        // Any change to usageLiveData redraws the whole list, because the adapter gets no
        // finer-grained change calls.
        appViewModel.usageLiveData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        binding.rvDataUsage.adapter = adapter
        // Set back to true so that a view recreated after onDestroyView starts polling again.
        isActive = true
        CoroutineScope(Dispatchers.IO).launch {
            pollSpeedLoop()
        }
        return binding.root
    }

    /** What the exit button does (DataUsageActionHandler's id 1 runs it after its interstitial). */
    fun continueAfterAd() = requireActivity().finish()

    /**
     * The loop sees the cleared flag only after its current one-second delay, so one more sample
     * can still be added to the retained chart.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isActive = false // polling loop exits on next iteration
    }

    /**
     * Applies the simple-mode layout, the range label, the chart styling and the native ad. The
     * chart's LineData must be set here for addChartEntries to work.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isSimpleMode is a companion flag shared by every instance. It swaps the top-bar actions
        // for back navigation and the video shortcuts.
        if (isSimpleMode) {
            // show back navigation and feature shortcuts, hide the top bar actions
            binding.back.visibility = View.VISIBLE
            binding.moreFeature.visibility = View.VISIBLE
            binding.videoTestLayout.visibility = View.VISIBLE
            binding.videoUploadLayout.visibility = View.VISIBLE
            binding.premium.visibility = View.GONE
            binding.setting.visibility = View.GONE
            binding.exit.visibility = View.GONE
            binding.statisticIc.visibility = View.GONE
            binding.headingTx.setAllCaps(false)
        }

        // Only the three shown range values get their own label; any other stored value shows the
        // 30-day label.
        when (timeRange) {
            "Today" -> binding.duration.text = resources.getString(R.string.today)
            "7Days" -> binding.duration.text = resources.getString(R.string.siven_days)
            "30Days" -> binding.duration.text = resources.getString(R.string.thirty_days)
            else -> {
                binding.duration.text = resources.getString(R.string.thirty_days)
            }
        }

        //        Graph view
        val chart = binding.graphLayout

        // Touch, drag and pinch zoom let the user scroll through the growing series of per-second
        // samples.
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setDrawGridBackground(false)
        chart.setPinchZoom(true)

        // An empty LineData is installed here. addChartEntries ignores samples while the chart has
        // no data, and creates both datasets itself on its first call.
        val lineData = LineData()
        lineData.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.text_black_color))
        chart.setData(lineData)

        // X Axis
        val xAxis = chart.xAxis
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_black_color)
        xAxis.textSize = 8f
        xAxis.setDrawLabels(true)
        xAxis.setAvoidFirstLastClipping(true)
        // The x axis is hidden; its positions are just the sample indices 0, 1, 2 and so on.
        xAxis.isEnabled = false

        // axisLeft
        val axisLeft = chart.axisLeft
        axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.text_black_color)
        // Rates are never plotted below zero on the left axis, and the right axis is turned off.
        axisLeft.axisMinimum = 0f
        axisLeft.setDrawGridLines(true)

        chart.axisRight.isEnabled = false

        // get the legend
        val l = chart.legend

        // modify the legend ...
        l.form = Legend.LegendForm.LINE
        l.textColor = ContextCompat.getColor(requireContext(), R.color.text_black_color)
        l.textSize = 11f
        l.setFormLineWidth(3f)

        // Picks the native ad in order: a cached innerNativeAd is shown at once; an ad still
        // loading gets a DataUsageAdListener2 with variant 0; otherwise a0_2.p is called and the
        // same checks repeat, using variant 1. If none of these apply, the container is hidden.
        if (AdConfig.isPremium) {
            // if user is premium, hide premium icon & ads
            binding.nativeContainerMain.setVisibility(View.GONE)
        } else {
            val main = activity
            if (main is MainActivity) {

                val nativeAd = NativeAdHelper.innerNativeAd
                if (nativeAd != null) {
                    NativeAdHelper.populateNativeAdView(
                        nativeAd,
                        main, binding.nativeContainerMain, binding.admobNativeContainerMain, NativeAdStyle.NATIVE_3A,
                        NativeAdTheme.thirdStyleArg, NativeAdTheme.secondStyleArg,
                        NativeAdTheme.firstStyleArg
                    )
                } else if (NativeAdHelper.innerLoading) {
                    NativeAdHelper.statusListener = DataUsageAdListener2(main, this, 0)
                } else {
                    a0_2.p(main, R.string.native_inner, "getString(...)", main)
                    val innerNativeAd = NativeAdHelper.innerNativeAd
                    if (innerNativeAd != null) {
                        NativeAdHelper.populateNativeAdView(
                            innerNativeAd,
                            main, binding.nativeContainerMain, binding.admobNativeContainerMain, NativeAdStyle.NATIVE_3A,
                            NativeAdTheme.thirdStyleArg, NativeAdTheme.secondStyleArg,
                            NativeAdTheme.firstStyleArg
                        )
                    } else if (NativeAdHelper.innerLoading) {
                        NativeAdHelper.statusListener = DataUsageAdListener2(main, this, 1)
                    } else {
                        binding.nativeContainerMain.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Appends one download and one upload sample (KB/s) to the chart on the main thread. If the
     * chart has no LineData yet, the sample is dropped.
     */
    suspend fun addChartEntries(download: Float, upload: Float): Unit = withContext(Dispatchers.Main) {
        val data = binding.graphLayout.data as LineData?
        if (data != null) {
            // Index 0 holds download and index 1 holds upload. Both sets are created on the first
            // call, in that order, so the indices used by addEntry below line up.
            var downloadSet = data.getDataSetByIndex(0)
            var uploadSet = data.getDataSetByIndex(1)

            // Initialize the download set if it's null
            if (downloadSet == null) {
                downloadSet = createLineDataSet(R.color.dark_green_color, "Download data usage in Kb")
                data.addDataSet(downloadSet)
            }

            // Initialize the upload set if it's null
            if (uploadSet == null) {
                uploadSet = createLineDataSet(R.color.blue, "Upload data usage in Kb")
                data.addDataSet(uploadSet)
            }

            // Add entries to the respective data sets
            data.addEntry(Entry(downloadSet.entryCount.toFloat(), download), 0)
            data.addEntry(Entry(uploadSet.entryCount.toFloat(), upload), 1)

            // Notify the data change and invalidate the chart
            withContext(Dispatchers.Main) {
                // The LineData bounds have to be recomputed before the chart is told about the
                // change and redrawn.
                data.notifyDataChanged()
            }
            withContext(Dispatchers.Main) {
                binding.graphLayout.notifyDataSetChanged()
                binding.graphLayout.invalidate()
            }
        }
    }

    // Helper function to create a LineDataSet with common properties
    private fun createLineDataSet(colorResImage: Int, label: String): LineDataSet {
        // Starts with no entries. Values are not drawn on the points, and CUBIC_BEZIER smooths the
        // line between samples.
        val lineDataSet = LineDataSet(null, label)
        lineDataSet.axisDependency = YAxis.AxisDependency.LEFT
        lineDataSet.color = ContextCompat.getColor(requireContext(), colorResImage)
        lineDataSet.color = ContextCompat.getColor(requireContext(), colorResImage)
        lineDataSet.setCircleColor(ContextCompat.getColor(requireContext(), colorResImage))
        lineDataSet.lineWidth = 2f
        lineDataSet.setCircleRadius(4f)
        lineDataSet.setHighLightColor(ContextCompat.getColor(requireContext(), colorResImage))
        lineDataSet.setValueTextSize(9f)
        lineDataSet.setDrawValues(false)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        return lineDataSet
    }


    // Queries received/sent usage in MB via NetworkStatsManager for a specific UID
    private fun queryUsageBytes(uid: Int, startTime: Long, networkType: Int): DoubleArray {
        // Each query covers startTime up to the current moment. Calendar's epoch milliseconds do
        // not depend on the locale passed in.
        val endTime = Calendar.getInstance(Locale.ROOT).timeInMillis
        // 0 and 1 are the ConnectivityManager network types for mobile and Wi-Fi. Any other type
        // returns [0.0, 0.0] without querying.
        return if (networkType == 0 || networkType == 1) {
            val networkStats = networkStatsManager?.queryDetailsForUid(
                networkType,
                subscriberId,
                startTime,
                endTime,
                uid
            )

            var rxBytes = 0L
            var txBytes = 0L
            val bucket = NetworkStats.Bucket()

            // A null stats object skips the loop, so both byte counts stay 0. Each bucket is
            // reused as a buffer for the next read.
            while (networkStats?.hasNextBucket() == true) {
                networkStats.getNextBucket(bucket)
                rxBytes += bucket.rxBytes
                txBytes += bucket.txBytes
            }

            // Bytes are turned into MB by dividing by 1024 twice. For example, 3,145,728 bytes
            // becomes 3.0, which is then passed to roundTo with 2.
            val rx = appViewModel.roundTo(2, rxBytes.toDouble() / 1024 / 1024)
            val tx = appViewModel.roundTo(2, txBytes.toDouble() / 1024 / 1024)
            doubleArrayOf(rx, tx)
        } else {
            doubleArrayOf(0.0, 0.0)
        }
    }

    /**
     * Checks for usage access, queries usage for each app in appViewModel.usageList over the
     * chosen range, stores the figures on each entry, sorts the list, and shows the totals. View
     * updates switch to the main thread.
     */
    suspend fun loadUsageStats() {
        try {
            val ctx = activity ?: return

            val appOps = ctx.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Android Q and later use unsafeCheckOpNoThrow; older versions use the deprecated
            // checkOpNoThrow. Both return the mode without throwing.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    ctx.packageName
                )
            } else {
                @Suppress("DEPRECATION")
                appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(),
                    ctx.packageName
                )
            }

            // Without access, the error layout replaces the list, and the button opens the
            // usage-access settings. The launcher's result calls this method again.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                withContext(Dispatchers.Main) {
                    binding.layoutError.visibility = View.VISIBLE
                    binding.srlDataUsage.visibility = View.GONE
                    binding.btnUsageStatPermission.setOnClickListener {
                        (usageStatsPermissionLauncherR30 ?: usageStatsPermissionLauncher)
                            ?.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
                    }
                }
                return
            }

            withContext(Dispatchers.Main) {
                binding.layoutError.visibility = View.GONE
                binding.srlDataUsage.visibility = View.VISIBLE
            }

            networkStatsManager = ctx.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
            val telephonyManager = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Reading the subscriber id can throw. In that case null is stored and the queries run
            // without it.
            subscriberId = try {
                @Suppress("DEPRECATION")
                telephonyManager.subscriberId
            } catch (_: Exception) {
                null
            }

            // The start is a fixed number of days before now. "Today" covers the last 24 hours and
            // "Yesterday" the last 48, both ending at the current moment.
            val c = Calendar.getInstance(Locale.ROOT)
            when (timeRange) {
                "Today"     -> c.add(Calendar.DAY_OF_MONTH, -1)
                "Yesterday" -> c.add(Calendar.DAY_OF_MONTH, -2)
                "7Days"     -> c.add(Calendar.DAY_OF_MONTH, -7)
                "30Days"    -> c.add(Calendar.DAY_OF_MONTH, -30)
                else        -> c.add(Calendar.DAY_OF_MONTH, -30)
            }

            // Only "Mobile" maps to type 0; every other value, including "Wifi", maps to 1.
            val network = if (networkType == "Wifi" || networkType != "Mobile") 1 else 0
            val stats = appViewModel.usageList.iterator()

            // Any exception in this block, such as a package that is no longer installed, ends the
            // pass early and skips the sort. The totals gathered so far are still shown.
            try {
                totalMobileUsage = 0.0
                totalWifiUsage = 0.0

                while (stats.hasNext()) {
                    val stat = stats.next()
                    // getApplicationInfo throws NameNotFoundException for a package that is not
                    // installed.
                    val uid = ctx.packageManager.getApplicationInfo(stat.packageName, 0).uid

                    // Three queries run per app. The first uses the selected network and supplies
                    // download and upload; the other two always query Wi-Fi and mobile to fill in
                    // the totals.
                    val usage = queryUsageBytes(uid, c.timeInMillis, network)
                    val usageWifi = queryUsageBytes(uid, c.timeInMillis, 1)
                    val usageMobile = queryUsageBytes(uid, c.timeInMillis, 0)

                    totalWifiUsage += usageWifi[0] + usageWifi[1]
                    totalMobileUsage += usageMobile[0] + usageMobile[1]

                    stat.overWifi = usageWifi[0] + usageWifi[1]
                    stat.overData = usageMobile[0] + usageMobile[1]
                    // The total for each app is its mobile plus Wi-Fi MB. For example, 1.5 + 2.25
                    // gives 3.75.
                    stat.totalUsage = (usageMobile[0] + usageMobile[1]) + (usageWifi[0] + usageWifi[1])
                    stat.download = usage[0]
                    stat.upload = usage[1]
                }

                // The heaviest users move to the top. The list is sorted in place, so the adapter
                // sees the new order when it is notified.
                appViewModel.usageList.sortByDescending { it.totalUsage }
            } catch (_: Exception) {}

            // The views are updated from a new Main scope that this method does not wait for, and
            // the pull-to-refresh spinner is stopped there.
            val scope = CoroutineScope(Dispatchers.Main)
            scope.launch {
                binding.srlDataUsage.isRefreshing = false
                binding.wifiTx.text = totalWifiUsage.toString()
                binding.networkTx.text = totalMobileUsage.toString()
                binding.totalUsageTx.text = (totalWifiUsage + totalMobileUsage).toString()
                adapter.notifyDataSetChanged()
            }

        } catch (_: IllegalStateException) {
        }
    }

    /**
     * Samples the device-wide received and sent byte counters about once a second and charts the
     * difference as KB/s, until isActive turns false.
     */
    suspend fun pollSpeedLoop() {
        while (isActive) {
            val currentRxBytes = TrafficStats.getTotalRxBytes()
            val currentTxBytes = TrafficStats.getTotalTxBytes()
            val deltaRxBytes = currentRxBytes - lastRxBytes
            val deltaTxBytes = currentTxBytes - lastTxBytes
            lastRxBytes = currentRxBytes
            lastTxBytes = currentTxBytes
            val nowSampleTime: Long = System.currentTimeMillis()
            val elapsedMillis: Long = nowSampleTime - lastSampleTime
            lastSampleTime = nowSampleTime

            // Samples with no elapsed time are skipped, which avoids a division by zero; the
            // counters are still moved forward.
            if (elapsedMillis > 0) {
                // KB/s = (delta bytes x 1000 / elapsed ms) / 1024 bytes
                val dlKbPerSec: Double = appViewModel.roundTo(2, (deltaRxBytes * 1000 / elapsedMillis / 1024).toDouble())
                val ulKbPerSec: Double = appViewModel.roundTo(2, (deltaTxBytes * 1000 / elapsedMillis / 1024).toDouble())
                addChartEntries(
                    dlKbPerSec.toFloat(),
                    ulKbPerSec.toFloat()
                )
            }
            // The delay sets the sampling interval and is where the coroutine suspends between
            // checks of isActive.
            delay(1000L)
        }
    }

    companion object {
        /**
         * Static flag read in onViewCreated, so it has to be set before this fragment's view is
         * created.
         */
        var isSimpleMode = false
    }
}
