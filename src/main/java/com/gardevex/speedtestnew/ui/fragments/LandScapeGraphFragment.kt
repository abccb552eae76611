/*
 * Draws download speed, and optionally upload speed, as a line chart on a screen that switches the
 * device to landscape. onCreateView configures the chart with an empty LineData and copies any
 * "data" argument into the view model's landscapeGraph LiveData. The observer on that LiveData
 * launches a coroutine that passes the result and this fragment to landscapeGraphPopulator.
 * populateGraph appends one point per call to dataset 0 (download) and dataset 1 (upload), creates
 * each dataset on first use with a unit-dependent label, and then refreshes the chart on the main
 * thread. The back button pops the navigation stack.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.callbacks.LandScapeGraphFragmentBase
import androidx.fragment.app.p0_2
import androidx.navigation.findNavController
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.gardevex.speedtestnew.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.speedtest.AppViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.databinding.FragmentLandScapeGraphBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPreferences
import v3.ConsumerObserver
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.landscapeGraphPopulator
import kotlinx.coroutines.launch
import speedtest.model.TestResult
import speedtest.model.DebouncedClickListener

@AndroidEntryPoint
class LandScapeGraphFragment : LandScapeGraphFragmentBase() {

    lateinit var binding: FragmentLandScapeGraphBinding
    @Inject
    lateinit var preferences: AppPreferences
    @Inject
    lateinit var appViewModel: AppViewModel
    private lateinit var backPressedCallback: p0_2
    companion object {
        const val modeDefault: Int = 0
    }

     override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("landscape_graph_frg_on_create")
    }

     override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
        binding = FragmentLandScapeGraphBinding.inflate(inflater, container, false)

        (activity as? MainActivity)?.run {
            postAnalytic("landscape_graph_oncreatview")
            postScreenView("landscape_graph_oncreatview")
        }
        // Any exception while creating or registering the callback is swallowed, leaving the
        // activity's default back handling in place.
        try {
            backPressedCallback = p0_2(
                this,8
            )
            requireActivity().onBackPressedDispatcher.addCallback( viewLifecycleOwner,
                backPressedCallback)

        }catch (e:Exception) {

        }

        // The result the detail screen hands over is the one drawn.
        arguments?.getSerializable("data")?.let { appViewModel.landscapeGraph.value = it }
        // The argument is stored before observing, so the observer receives it once started; each
        // emission launches a new coroutine in the fragment's lifecycleScope, and a value that is
        // not a TestResult throws ClassCastException.
        appViewModel.landscapeGraph.observe(viewLifecycleOwner, ConsumerObserver(4) { result -> lifecycleScope.launch { landscapeGraphPopulator(result as TestResult, this@LandScapeGraphFragment) } })

        binding.graphView.apply {

            description.apply { isEnabled = false  }

            setTouchEnabled(true)
            isDragEnabled = true
            setScaleEnabled(true)
            setDrawGridBackground(false)
            setPinchZoom(true)
            // Starting with an empty LineData is what lets populateGraph proceed; with no data it
            // returns at its first line.
            data = LineData().apply {  setValueTextColor(Color.WHITE) }

            legend.apply {
                form = Legend.LegendForm.LINE
                textColor = Color.WHITE
                textSize = 11f
                xEntrySpace = 3f
            }
            xAxis.apply {
                textColor = Color.WHITE
                textSize = 8f
                setDrawLabels(true)
                setDrawAxisLine(true)
                // With the axis disabled it is not drawn, so the label and line settings above do
                // not show.
                isEnabled = false
            }
            axisLeft.apply {
                textColor = Color.WHITE
                // Pins the Y axis at zero, so small speeds are not stretched to fill the chart
                // height.
                axisMinimum = 0f
                isGranularityEnabled = true
            }

            axisRight.apply {
                isEnabled = false
            }

        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only requests landscape when currently portrait; the requested orientation then stays
        // set on the activity after this fragment is left.
        if (activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.back.setOnClickListener(DebouncedClickListener(600L, "") {
            // The nav controller is looked up from the back view, which must be inside a
            // navigation host.
            binding.back.findNavController().popBackStack()
        })

    }

    @SuppressLint("SuspiciousIndentation")
    suspend fun populateGraph(isUpload: Boolean, download: Float, upload: Float) {
        // Returns silently when the chart has no data, so nothing is plotted.
        val data = binding.graphView.lineData ?: return
        Log.i("TAG", "populateGraphView: $download, $upload")
        // Index 0 is download and index 1 is upload; download is created first, before any upload,
        // so this order holds as long as nothing else adds datasets.
        var downloadDataSet = data.getDataSetByIndex(0) as LineDataSet?
        if (downloadDataSet == null) {

            // Speed-unit codes 0, 1 and 2 pick a label; any other value falls back to the Mbps
            // label.
            val downloadSpeed = when (preferences.getSpeedUnit()) {
                0 -> getString(R.string.download_speed_in_mbps)
                1 -> getString(R.string.download_speed_in_mb_s)
                2 -> getString(R.string.download_speed_in_kb_s)
                else -> getString(R.string.download_speed_in_mbps)
            }

            downloadDataSet = this.createLineDataSet(R.color.dark_green_color, downloadSpeed)
            data.addDataSet(downloadDataSet)
        }

        // The x value is the number of points already in the set, so samples land at x = 0, 1, 2…;
        // the third download sample gets x = 2.
        data.addEntry(Entry(downloadDataSet.entryCount.toFloat(), download), 0)

        if (isUpload) {
            var uploadDataSet = data.getDataSetByIndex(1) as LineDataSet?
            if (uploadDataSet == null) {

                val uploadSpeed = when (preferences.getSpeedUnit()) {
                    0 -> getString(R.string.upload_speed_in_mbps)
                    1 -> getString(R.string.upload_speed_in_mb_s)
                    2 -> getString(R.string.upload_speed_in_kb_s)
                    else -> getString(R.string.upload_speed_in_mbps)
                }

                uploadDataSet = this.createLineDataSet(R.color.blue, uploadSpeed)

                data.addDataSet(uploadDataSet)

            }
            // Upload x counts from its own first sample, so if uploads begin after five downloads,
            // the first upload plots at x = 0 while download is at x = 5.
            data.addEntry(Entry(uploadDataSet.entryCount.toFloat(), upload), 1)
        }
        // addEntry has already run on the caller's dispatcher; notifyDataChanged recomputes the
        // data bounds before the chart recalculates and redraws on the main thread.
        withContext(Dispatchers.Main) {
            data.notifyDataChanged()
        }

        withContext(Dispatchers.Main) {
            binding.graphView.notifyDataSetChanged()
            binding.graphView.invalidate()
        }

    }

    /**
     * Colours are resolved through requireContext, so calling this while the fragment is detached
     * throws IllegalStateException.
     */
    private fun createLineDataSet(colorResId: Int, label: String): LineDataSet {
        return LineDataSet(null, label).apply {
            axisDependency = YAxis.AxisDependency.LEFT
            color = ContextCompat.getColor(requireContext(), colorResId)
            setCircleColor(ContextCompat.getColor(requireContext(), colorResId))
            setDrawValues(false)
            setDrawCircleHole(false)
            fillColor = ContextCompat.getColor(requireContext(), colorResId)
            // Thick cubic lines with no value labels, hole-less circles, and highlighting turned
            // off.
            lineWidth = 9f
            isHighlightEnabled = false
            mode = LineDataSet.Mode.CUBIC_BEZIER
        }
    }
}
