/*
 * Shows one speed test result: speeds in the user's chosen unit, ping, jitter, loss, a chart of
 * samples and the current connection. It also offers actions to share, delete or rerun the test,
 * or to open the ping, video, graph and map screens. onCreateView wires the handlers, sets up the
 * chart and picks the result. That result is either the history item in
 * appViewModel.internetItemClicked or the database row whose id equals
 * appViewModel.selectedResult. showResult stores it in testResult, which the share, delete and
 * navigation handlers read, and starts SingleResultLoader, while populateGraphView appends chart
 * points.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.Utils
import com.google.android.gms.maps.model.LatLng
import com.gardevex.speedtestnew.ui.MainActivity
import app.speedtest.AppViewModel
import app.speedtest.SpeedTestViewModel
import app.ui.callbacks.SingleResultFragmentBase
import app.ui.callbacks.SingleResultLoader
import com.gardevex.speedtestnew.room.SpeedTestDB
import app.ui.trackClick
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.ads.nativeLoadStatus
import app.databinding.FragmentSingleResultBinding as SignalStrengthBinding
import config.AdConfig
import speedtest.model.TestResult
import config.AdConfig as AppConfigFlags
import prefs.AppPreferences
import speedtest.DownloadTest
import speedtest.PingTest
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import java.text.DecimalFormat

class SingleResultFragment : SingleResultFragmentBase() {
    companion object {
        /**
         * updateOrientationLayout sets this to false just before it navigates up from portrait. As
         * a companion var it outlives this fragment and is shared by every instance.
         */
        var returnOnOrientation: Boolean = true
        var shouldNavigateBack: Boolean = true
        /**
         * onCreateView reads this to choose the mode. True shows the history item along with the
         * share and delete icons, and false looks the result up in the database. Being companion
         * state, it keeps its last value for the next instance, so it must be set before each
         * navigation to this screen.
         */
        var isFromHistory: Boolean = false

        /** Plots one download and upload point of a saved result. */
        suspend fun addEntries(fragment: SingleResultFragment, plot: Boolean, download: Float, upload: Float) =
            fragment.populateGraphView(plot, download, upload)
    }

    /**
     * onCreateView assigns this first. Every handler and helper below reads it, so none of them
     * may run before the view is created.
     */
    lateinit var binding : SignalStrengthBinding
    /**
     * appViewModel, performTestModel and preferences are lateinit and are read inside
     * onCreateView. They must be assigned before the view is created, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appViewModel : AppViewModel
    lateinit var performTestModel : SpeedTestViewModel
    lateinit var preferences : AppPreferences
    var pingTest: PingTest? = null
    var downloadTest: DownloadTest? = null
    private val decimalFormat = DecimalFormat("#.##")
    /**
     * Holds the delete confirmation returned by Dialogs.showQuestion. It is assigned only when
     * delete is clicked while a result is present.
     */
    lateinit var dialog: AlertDialog
    /**
     * onCreateView registers this inside a try block, so it may stay unassigned, and onDestroyView
     * checks isInitialized before touching it.
     */
    lateinit var backPressedCallback : OnBackPressedCallback
    /**
     * Null until showResult runs. While it is null, share and delete do nothing and the navigation
     * bundles carry null under "data". The database observer picks a row only while this is null,
     * so later list emissions neither replace nor replot the shown result.
     */
    var testResult: TestResult? = null
    /**
     * Starts at (0.0, 0.0). It is replaced when the inline map opens, taking the result's
     * coordinates or else the last known location.
     */
    var latLng = LatLng(0.0, 0.0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
     (activity as? MainActivity)?.postAnalytic("single_result_frg_on_create")

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignalStrengthBinding.inflate(layoutInflater)
        (activity as? MainActivity)?.apply {
            postAnalytic("single_result_frg_oncreatview")
            postScreenView("single_resul_frg_oncreatview")
        }
        try {
            // Setup back press handling with custom callback
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back never pops directly. Depending on orientation and the visible panels,
                    // updateOrientationLayout collapses the Wi-Fi panel, leaves the screen, or
                    // returns from landscape to portrait.
                    updateOrientationLayout()
                }
            }
            // The callback is bound to viewLifecycleOwner, so the dispatcher drops it when the
            // view is destroyed, and onDestroyView also removes it explicitly.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                backPressedCallback
            )
        } catch (e:Exception){}

        Log.i("fragment", "onCreateView: singleResult ")
        binding.back.trackClick(requireContext(), "Single Result fragment back clicked") {
            findNavController().navigateUp()
        }
        binding.shareIocn.trackClick(requireContext(), "Single Result fragment share clicked") {
            // Share and delete act only once showResult has set testResult.
            testResult?.let {
                performTestModel.sharePlainText(it,requireActivity())
            }
        }
        binding.deleteIcon.trackClick(requireContext(), "Single Result fragment del clicked") {
            testResult?.let {
                    // The deletion is passed as the last argument to Dialogs.showQuestion, so the
                    // click itself deletes nothing.
                    dialog = Dialogs.showQuestion(
                        requireActivity(),
                        "There’s no way to undo this action",
                        "DELETE THIS TEST RESULT ?",
                        "DELETE"
                    ) {
                        // navigateUp is passed as the completion callback of deleteTestResult
                        // rather than called here, so the screen stays until the view model
                        // invokes it.
                        performTestModel.deleteTestResult(it) {
                            findNavController().navigateUp()
                        }
                    }
                }
        }
        // Opened from history, share and delete are shown and "test again" is hidden. After a
        // test, share and delete are hidden and "test again" keeps its layout visibility.
        if (isFromHistory){
          binding.shareIocn.visibility = View.VISIBLE
          binding.deleteIcon.visibility = View.VISIBLE
          binding.testAgain.visibility = View.GONE
      }
      else{
          binding.shareIocn.visibility = View.GONE
          binding.deleteIcon.visibility = View.GONE
      }

      // The observed Boolean is treated as "on Wi-Fi". On API 33 and above without the
      // nearby-Wi-Fi permission, location and NEARBY_WIFI_DEVICES are requested again on every
      // emission. Wi-Fi details then appear only if the grant succeeds and the flag is true, so on
      // Wi-Fi with a refused grant the screen shows "-" and the mobile label. Otherwise SSID and
      // IP are read from WifiDetailsUtil whatever the flag, and only the label and icon follow it.
      appViewModel.networkLive.observe(viewLifecycleOwner) {
            // API 33 is the first level with the NEARBY_WIFI_DEVICES permission, so older devices
            // skip the request.
            if (Build.VERSION.SDK_INT >= 33) {
                if (!Permissions.checkPermissionForNearbyWifi(requireActivity())) {
                    val permission: MutableList<String> = mutableListOf()
                    permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
                    permission.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    permission.add(Manifest.permission.NEARBY_WIFI_DEVICES)

                    Permissions.requestPermission(
                        requireActivity().activityResultRegistry,
                        permission.toTypedArray()
                    ) { isGranted ->
                        if (isGranted && it) {
                            val wifiInfo = WifiDetailsUtil.getWifiInfo(requireContext())
                            binding.txtWifiName.text = wifiInfo[WifiDetailsUtil.SSID]
                            binding.txtIpAddress.text = wifiInfo[WifiDetailsUtil.IP_ADDRESS]
                            binding.connectionTx.text= "Connected to Wi-Fi Router"
                            binding.imgWifiName.setImageResource(R.drawable.wifi_icon)

                        } else {
                            binding.txtWifiName.text = "-"
                            binding.txtIpAddress.text ="-"
                            binding.connectionTx.text= "Connected to Mobile Network"
                            binding.imgWifiName.setImageResource(R.drawable.no_wifi_concept)
                        }

                    }
                }
                else{
                    val wifiInfo = WifiDetailsUtil.getWifiInfo(requireContext())
                    binding.txtWifiName.text = wifiInfo[WifiDetailsUtil.SSID]
                    binding.txtIpAddress.text = wifiInfo[WifiDetailsUtil.IP_ADDRESS]
                    if (it){
                        binding.connectionTx.text= "Connected to Wi-Fi Router"
                        binding.imgWifiName.setImageResource(R.drawable.wifi_icon)
                    }
                    else{
                        binding.connectionTx.text= "Connected to Mobile Network"
                        binding.imgWifiName.setImageResource(R.drawable.no_wifi_concept)
                    }
                }
            }
          else{

                    val wifiInfo = WifiDetailsUtil.getWifiInfo(requireContext())
                    binding.txtWifiName.text = wifiInfo[WifiDetailsUtil.SSID]
                binding.txtIpAddress.text = wifiInfo[WifiDetailsUtil.IP_ADDRESS]

                if (it){
                    binding.connectionTx.text= "Connected to Wi-Fi Router"
                    binding.imgWifiName.setImageResource(R.drawable.wifi_icon)
                }
                else{
                    binding.connectionTx.text= "Connected to Mobile Network"
                    binding.imgWifiName.setImageResource(R.drawable.no_wifi_concept)
                }

          }
     }

        // An empty LineData is set here because populateGraphView returns without plotting when
        // the chart has no line data. Touch, drag, scale and pinch are all off, so the chart is
        // static.
        binding.graphView.apply {
            description.isEnabled = false
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setDrawGridBackground(false)
            setPinchZoom(false)

            val lineData = LineData()
            lineData.setValueTextColor(ContextCompat.getColor(requireContext(),R.color.text_black_color))
            setData(lineData)

        }

        with(binding.graphView.legend) {
            textColor = ContextCompat.getColor(requireContext(),R.color.text_black_color)
            textSize = 11f
            form = Legend.LegendForm.LINE
            formLineWidth = 3f

        }
        with(binding.graphView.xAxis) {
            textColor = ContextCompat.getColor(requireContext(),R.color.text_black_color)
            textSize = 8f
            setDrawLabels(true)
            setDrawAxisLine(true)
            // Disabling the x axis hides it entirely, so the text and line settings above take
            // effect only if it is turned back on.
            isEnabled = false
        }


        val leftAxis: YAxis = binding.graphView.axisLeft
        binding.graphView.axisRight.isEnabled = false
        leftAxis.textColor = ContextCompat.getColor(requireContext(),R.color.text_black_color)
        // Only the left axis is shown, and its minimum of 0 makes every speed curve start from a
        // zero baseline.
        leftAxis.axisMinimum = 0f
        leftAxis.setDrawZeroLine(true)


        // History hands over the tapped item; after a test, selectedResult holds the saved row's id.
        if (isFromHistory) appViewModel.internetItemClicked.value?.let { showResult(it) }
        else SpeedTestDB.getInstance(requireContext()).speedTestDao().getAllTestResult().observe(viewLifecycleOwner) { list ->
            if (testResult == null) list.firstOrNull { it.id == appViewModel.selectedResult.value }?.let { showResult(it) }
        }

        // Sends the current result under the "data" key, which is null before showResult runs; the
        // graph and map handlers do the same.
        binding.pingTestLayout.trackClick(action = {
            binding.root.findNavController().navigate(R.id.PingTestFragment, bundleOf("data" to testResult))
        })
        // Navigation happens only when the settings provide a non-null video URL; otherwise the
        // click does nothing.
        binding.videoTestLayout.trackClick(action = {
            val videoUrl = constructAppSettings().streaming?.videoUrl
            if (videoUrl != null) {
                binding.root.findNavController().navigate(R.id.VideoStream, bundleOf("videoUrl" to videoUrl))
            }
        })
        // If tryCatch reports false for the navigation, the fallback posts a click on the chart
        // view on the main thread instead.
        binding.graphClick.trackClick(action = {
            if (!tryCatch {binding.root.findNavController().navigate(R.id.graphFragment, bundleOf("data" to testResult))}){
                lifecycleScope.launch { withContext(Dispatchers.Main) { binding.graphView.performClick() }}

            }
        })

        // If tryCatch reports the navigation to the map screen as failing, the map opens inline.
        // Inside MainActivity this happens only when AppConfig.isOriginalTheme is false; with the
        // original theme the click does nothing. In any other host the MapView is started by hand
        // and the centre is chosen. The map is then shown only if location permission is
        // confirmed; otherwise a declined-permission dialog appears.
        binding.showMap.trackClick(action = {
            if (!tryCatch {binding.root.findNavController().navigate(R.id.mapsFragment2, bundleOf("data" to testResult))}){
                val activity = requireActivity()
                if (activity is MainActivity) {
                    if (!AppConfig.isOriginalTheme) {
                        activity.lifecycleScope.launch {
                            // A pending ad request is shown now; without one, a banner is applied
                            // instead. Either way this happens before the map layout becomes
                            // visible.
                            if (activity.isAdRequested) {
                                activity.showAdToUser()
                            } else {
                                activity.applyBannerAd()
                            }
                            binding.mapLayout.visibility = View.VISIBLE
                            activity.hideBottomBar(true)
                            (activity as? MainActivity)?.listener?.update(Triple(false, false, false))
                        }
                    }
                } else {
                    requireParentFragment().lifecycleScope.launch(Dispatchers.Main) {
                        // A MapView does not render until its host forwards lifecycle calls, so
                        // onCreate and onResume are called here before the map is shown.
                        binding.map.onCreate(null)
                        binding.map.onResume()

                        // The result's position is used only if both coordinates are non-null.
                        // Otherwise the last known location is used, or (0.0, 0.0) if there is
                        // none. For example, lat 51.5 with long null falls through to the last
                        // known location.
                        if (testResult?.lat != null && testResult?.long != null) {
                            latLng = LatLng(testResult!!.lat!!, testResult!!.long!!)
                        } else {
                            latLng = MapsFragment.getLastKnownLocation(requireContext())?.toLatLng()
                                ?: LatLng(0.0, 0.0)
                        }
                        if (MapsFragment.confirmLocationPermission(requireActivity())) {

                            binding.mapLayout.visibility = View.VISIBLE
                            (activity as? MainActivity)?.hideBottomBar(true)
                            (activity as? MainActivity)?.listener?.update(Triple(false, false, false))
                        } else {
                            Dialogs.showLocationPermissionsDeclinedDialog(requireActivity())
                        }
                    }

                }
            }
        })
      // Both paths hide the map layout and send (true, true, true) to the listener. The bottom bar
      // is shown again and the analytics event posted only when tryCatch reports false.
      binding.mapBack.trackClick(action = {
          if (!tryCatch {
            (requireActivity() as? MainActivity)?.apply {
                listener?.update(Triple(true,true,true))
            }
            binding.mapLayout.visibility = View.GONE
        }){
              binding.mapLayout.visibility = View.GONE
            (requireActivity() as? MainActivity)?.apply {
                listener?.update(Triple(true,true,true))
                (requireActivity() as? MainActivity)?.hideBottomBar(false)
                (activity as? MainActivity)?.postAnalytic("map_back_sigle_frg")
            }
          }
        })
        // If the direct action is reported as failing, the bars are restored through the listener
        // and the SpeedTest destination is opened by id instead.
        binding.testAgain.trackClick(action = {

            if (!tryCatch {binding.root.findNavController().navigate(R.id.action_singleResultFragment_to_speedTestFragment)}){
                lifecycleScope.launch { withContext(Dispatchers.Main) { (activity as? MainActivity)?.listener?.update(Triple(true,true,true))
                    binding.root.findNavController().navigate(R.id.SpeedTest)
                } }

            }
        })



        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This guard is needed because the callback is created inside a try block in onCreateView
        // and may never have been assigned.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    /**
     * Fills nativeContainerMain only when the host is MainActivity. A cached inner ad is shown at
     * once, and if one is still loading, a status listener later shows it or hides the container.
     * Otherwise a load is started and the cache is checked right away: a synchronous load is shown
     * immediately, a pending one gets the same listener, and anything else hides the container.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("MY_SPEED_TEST_RESULT_TAG", "onViewCreated: ")
        val activity = this.activity
        if (activity is MainActivity) {
            val innerNativeAd = NativeAdHelper.innerNativeAd
            if (innerNativeAd != null) {
                NativeAdHelper.populateNativeAdView(
                    innerNativeAd,
                    activity,
                    binding.nativeContainerMain,
                    binding.admobNativeContainerMain,
                    NativeAdStyle.NATIVE_7B,
                    AdConfig.fontPath,
                    AdConfig.titleFontSize,
                    AdConfig.advertiserFontSize
                )
            }
            else {
                if (NativeAdHelper.innerLoading) {
                        // statusListener is a single shared slot on NativeAdHelper, so this
                        // assignment replaces any listener set earlier.
                        NativeAdHelper.statusListener = nativeLoadStatus { isLoaded ->
                            if (isLoaded) {
                                NativeAdHelper.populateNativeAdView(
                                    NativeAdHelper.innerNativeAd,
                                    activity,
                                    binding.nativeContainerMain,
                                    binding.admobNativeContainerMain,
                                    NativeAdStyle.NATIVE_7B,
                                    AdConfig.fontPath,
                                    AdConfig.titleFontSize,
                                    AdConfig.advertiserFontSize
                                )
                            } else {
                                binding.nativeContainerMain.visibility = View.GONE
                            }
                        }

                } else {
                    // The cache is read immediately after this call. The branch below therefore
                    // depends on whether loading has finished, is still running, or never started.
                    NativeAdHelper.loadNativeAd(activity, activity.getString(R.string.native_inner))
                    val loadedNativeAd = NativeAdHelper.innerNativeAd
                    if (loadedNativeAd != null) {
                        NativeAdHelper.populateNativeAdView(
                            loadedNativeAd,
                            activity,
                            binding.nativeContainerMain,
                            binding.admobNativeContainerMain,
                            NativeAdStyle.NATIVE_7B,
                            AdConfig.fontPath,
                            AdConfig.titleFontSize,
                            AdConfig.advertiserFontSize
                        )
                    } else {
                        if (NativeAdHelper.innerLoading) {
                                NativeAdHelper.statusListener = nativeLoadStatus { isLoaded ->
                                    if (isLoaded) {
                                        NativeAdHelper.populateNativeAdView(
                                            NativeAdHelper.innerNativeAd,
                                            activity,
                                            binding.nativeContainerMain,
                                            binding.admobNativeContainerMain,
                                            NativeAdStyle.NATIVE_7B,
                                            AdConfig.fontPath,
                                            AdConfig.titleFontSize,
                                            AdConfig.advertiserFontSize
                                        )
                                    }
                                    else {
                                        binding.nativeContainerMain.visibility = View.GONE
                                    }
                                }
                        } else {
                            binding.nativeContainerMain.visibility = View.GONE
                        }
                    }
                }
            }
        }

    }

    /** Shows the figures of [result] in the chosen unit and plots its samples. */
    private fun showResult(result: TestResult) {
        testResult = result
        // Speeds are multiplied as if stored in Mbps, each rounded to two places by roundTo. For
        // example, 80 Mbps shows as 10 MB/s (80 x 0.125) or 10000 KB/s (80 x 125). Any other unit
        // falls back to Mbps with a factor of 1.0.
        val (factor, unit) = when (preferences.speedUnit()) {
            SpeedUnit.MBPS -> 0.125 to "MB/s"
            SpeedUnit.KBPS -> 125.0 to "KB/s"
            else -> 1.0 to "Mbps"
        }
        binding.bottomSpeedLayout.downloadValue.text = appViewModel.roundTo(2, result.downloadSpeed * factor).toString()
        binding.bottomSpeedLayout.uploadValue.text = appViewModel.roundTo(2, result.uploadSpeed * factor).toString()
        binding.bottomSpeedLayout.downloadUnit.text = unit
        binding.bottomSpeedLayout.uploadUnit.text = unit
        // Ping and jitter get an "ms" suffix, while loss is shown exactly as stored.
        binding.pingJitter.pingValue.text = "${result.ping}ms"
        binding.pingJitter.jitterValue.text = "${result.jitter}ms"
        binding.pingJitter.lossValue.text = result.loss
        // The loader runs in the fragment's lifecycleScope, not viewLifecycleOwner's, and receives
        // this fragment along with the result.
        lifecycleScope.launch { SingleResultLoader(result, this@SingleResultFragment).load() }
    }

    /**
     * Appends one download point, plus one upload point when isUploadSpeedImplemented is true. The
     * data sets are created on first use at index 0 and 1, with a label that depends on the unit.
     * Values are plotted as given, with no unit conversion. Entries are added on the caller's
     * thread, and only the change notifications and the scroll switch to Main. Nothing happens if
     * the chart has no LineData.
     */
    suspend fun populateGraphView(isUploadSpeedImplemented: Boolean, downloadSpeed: Float, uploadSpeed: Float) {

        binding.graphView.lineData?.let { data ->
            Log.i("TAG", "populateGraphView: $downloadSpeed, $uploadSpeed")

            // getDataSetByIndex returns null for an index past the end, which is how the first
            // call knows to create the set.
            var downloadSet : LineDataSet? = data.getDataSetByIndex(0) as LineDataSet?
            if (downloadSet==null){
                downloadSet = createDataSet(R.color.text_blue_color, when (preferences.speedUnit()) {
                    SpeedUnit.MBPS-> getString(R.string.download_speed_in_mb_s)
                    SpeedUnit.KBPS-> getString(R.string.download_speed_in_kb_s)
                    else -> getString(R.string.download_speed_in_mbps)
                })
                data.addDataSet(downloadSet)
            }
            // x is the set's entry count before adding, so points get x = 0, 1, 2 in call order.
            data.addEntry(Entry(downloadSet.getEntryCount().toFloat(), downloadSpeed), 0)

            if(isUploadSpeedImplemented){

            // If upload points start only after some download-only calls, the upload set is still
            // created at index 1 and its x values start at 0.
            var uploadSet : LineDataSet? = data.getDataSetByIndex(1) as LineDataSet?
            if (uploadSet==null){
                uploadSet = createDataSet(R.color.blue, when (preferences.speedUnit()) {
                    SpeedUnit.MBPS-> getString(R.string.upload_speed_in_mb_s)
                    SpeedUnit.KBPS-> getString(R.string.upload_speed_in_kb_s)
                    else -> getString(R.string.upload_speed_in_mbps)
                })
                data.addDataSet(uploadSet)
            }
            data.addEntry(Entry(uploadSet.getEntryCount().toFloat(), uploadSpeed), 1)
            }

            // notifyDataChanged recomputes the data's bounds, and the chart's notifyDataSetChanged
            // rebuilds the axes from them. Both must run before the redraw, or new points may fall
            // outside the axis range.
            withContext(Dispatchers.Main) {
                data.notifyDataChanged()
            }

            withContext(Dispatchers.Main) {
                binding.graphView.notifyDataSetChanged()
                // entryCount counts the entries of all sets. For example, 30 download and 30
                // upload points give 60, so the view moves to x = -40.
                binding.graphView.moveViewToX(binding.graphView.data.entryCount - 100f)

            }

        } ?: return


    }


    /**
     * color is a resource id resolved through ContextCompat, so this needs an attached fragment;
     * requireContext throws otherwise. Circles and value labels are off, and the line is drawn as
     * a cubic curve. formSize converts 9 dp to pixels for the legend marker.
     */
    private fun createDataSet(color : Int , label : String): LineDataSet{

        val downloadSet = LineDataSet(null, label)
        downloadSet.apply {
            axisDependency = YAxis.AxisDependency.LEFT
            this.color = ContextCompat.getColor(requireContext(),color)
            this.valueTextColor = ContextCompat.getColor(requireContext(),color)
            setCircleColor(ContextCompat.getColor(requireContext(),color))
            setDrawCircles(false)
            setDrawValues(false)
            formSize = Utils.convertDpToPixel(9f)
            mode = LineDataSet.Mode.CUBIC_BEZIER

        }
        return downloadSet


    }

    /**
     * Handles back presses. In portrait, an open Wi-Fi name panel is first swapped back to the
     * user and provider panels; otherwise returnOnOrientation is cleared and the fragment
     * navigates up, ignoring exceptions. In landscape it requests portrait, resets chart offsets
     * and interaction, and shows the portrait views again, including the ad slot only when ads are
     * not removed. Any other orientation, or a missing activity, consumes the press with no
     * effect.
     */
    fun updateOrientationLayout(){
        when (activity?.resources?.configuration?.orientation){
            Configuration.ORIENTATION_PORTRAIT ->{

                if (binding.layoutWifiName.visibility == View.VISIBLE){

                        binding.layoutUserDetail.visibility = View.VISIBLE
                        binding.layoutWifiProvider.visibility = View.VISIBLE
                        binding.layoutWifiName.visibility = View.GONE

                }
                else{
                    try {
                        returnOnOrientation =false
                        findNavController().navigateUp()
                    }
                catch (e: Exception){

                }
                }

            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Back from the landscape graph: return to portrait and restore the hidden views
                activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)

                binding.graphView.apply {
                    setExtraOffsets(0f, 0f, 0f, 0f)
                    description.isEnabled = false
                    setTouchEnabled(false)
                    isDragEnabled = false
                    setScaleEnabled(false)
                    setDrawGridBackground(false)
                    setPinchZoom(false)
                }


                    if (!AppConfigFlags.adsRemoved){
                        binding.nativeContainerMain.visibility = View.VISIBLE
                    }

                    binding.pingJitter.root.visibility = View.VISIBLE
                    binding.bottomSpeedLayout.root.visibility = View.VISIBLE
                    binding.moreFeature.visibility = View.VISIBLE
                    binding.pingIc.visibility = View.VISIBLE
                    binding.videoTestIc.visibility = View.VISIBLE
                    binding.mapBar.visibility = View.VISIBLE

            }
        }
    }
    /**
     * Returns true only when the active network reports a Wi-Fi, cellular or Ethernet transport.
     * No active network, missing capabilities, or any other transport such as Bluetooth all give
     * false.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }


}
