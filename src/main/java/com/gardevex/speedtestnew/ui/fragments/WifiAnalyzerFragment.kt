/*
 * Lists the Wi-Fi networks found by the device's latest scan, strongest signal first, above a bar
 * chart. onCreateView inflates the layout and checks for its four required child views one by one
 * before wrapping them in a NativeAdBinding. It then registers back handling and, only when the
 * active network is Wi-Fi, turns each WifiManager scan result into a SortableRecord in
 * scanResultList. onViewCreated hands a level-sorted copy of that list to the adapter and fills
 * the chart, so it relies on onCreateView having filled the list first. Both a system back press
 * and a click on binding.fourthView end in backAction, which navigates up.
 */
package com.gardevex.speedtestnew.ui.fragments

import adapters.WifiListAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.q_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.nativead.NativeAdBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.gardevex.speedtestnew.ui.MainActivity
import internet.speedmeter.lite.netspeed.internetmeter.R
import speedtest.model.DebouncedClickListener
import speedtest.model.SortableRecord

class WifiAnalyzerFragment : Fragment() {
    private lateinit var binding:NativeAdBinding
    private lateinit var barDataSet:BarDataSet
    lateinit var barEntriesList:ArrayList<BarEntry>
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * Created once per fragment instance and kept when the view is recreated, so onViewCreated
     * clears its items before adding new ones.
     */
    private val adapter by lazy {
        WifiListAdapter()
    }
    /**
     * Kept across view recreations and cleared in onCreateView before each scan, so returning to
     * the screen does not pile up duplicate rows.
     */
    private val scanResultList=ArrayList<SortableRecord>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is posted only when the host activity is MainActivity; any other
        // host skips it.
        val mainActivity =activity
        if (mainActivity!=null && mainActivity is MainActivity){
            mainActivity.postAnalytic("wifi_analyzer_frg_on_create")
        }
    }
    /**
     * The WifiManager scan and connection-info calls below are made without any permission check
     * in this method.
     */
    @SuppressLint("MissingPermission")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wifi_analyzer, container, false)
        // Each lookup runs only if the one before it found its view. missingId is set just before
        // each lookup, so the thrown message names the first view that is absent.
        var viewBinding: NativeAdBinding? = null
        // id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.BarChart
        val barChart = ViewBindings.findChildViewById<BarChart>(view, R.id.BarChart)
        if (barChart != null) {
            missingId = R.id.appbar
            val appbar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.appbar)
            if (appbar != null) {
                missingId = R.id.back_ic
                val backIc = ViewBindings.findChildViewById<ImageView>(view, R.id.back_ic)
                if (backIc != null) {
                    missingId = R.id.wifi_rec
                    val wifiRec = ViewBindings.findChildViewById<RecyclerView>(view, R.id.wifi_rec)
                    if (wifiRec != null) {
                        // The inflated root is cast to ConstraintLayout, so a layout with a
                        // different root type throws ClassCastException here.
                        viewBinding = NativeAdBinding(view as ConstraintLayout, barChart, appbar, backIc, wifiRec, 8)
                    }
                }
            }
        }
        // A null binding means one of the lookups failed, and the error names that view's
        // resource.
        binding = viewBinding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // Any exception while registering the callback is swallowed, and the view is still built
        // and returned.
        try {
            backPressedCallback =
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backAction()
                    }
                }
            // Tying the callback to viewLifecycleOwner removes it when this view is destroyed, so
            // a recreated view does not stack a second callback.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, backPressedCallback
            )
        } catch (e: Exception) {

        }
        // first check if connected to Wifi
        scanResultList.clear()

        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning no network, skips the scan block and leaves
        // scanResultList empty, so the list shows no rows.
        val activeNetwork= connectivityManager.activeNetworkInfo
        if (activeNetwork!= null && activeNetwork.isConnectedOrConnecting){
            // A connected network of any other type, such as mobile data, also leaves the list
            // empty.
            if (activeNetwork.type== ConnectivityManager.TYPE_WIFI){
                val type = activeNetwork.subtype
                val wifiManager=requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiScanList= wifiManager.scanResults
                val connWifiInfo=  wifiManager.getConnectionInfo()
                Log.i("TAG", "wifiScanList:"+wifiScanList.size+ " and connected "+connWifiInfo.bssid + " and "+ connWifiInfo.ssid)
                // With no scan results the range is 0..-1, which is empty, so the loop body never
                // runs.
                for (i in 0..wifiScanList.size-1){
                    val mac= wifiScanList.get(i).BSSID
                    val name= wifiScanList.get(i).SSID
                    val strength= wifiScanList.get(i).level
                    val channelWidth= wifiScanList.get(i).channelWidth
                    // Maps 2.4 GHz centre frequencies, 5 MHz apart, and 5 GHz ones to channel
                    // numbers. Any other frequency is reported as channel 1.
                    val calcChannel = when (wifiScanList.get(i).frequency) {
                        2412 -> 1
                        2417 -> 2
                        2422 -> 3
                        2427 -> 4
                        2432 -> 5
                        2437 -> 6
                        2442 -> 7
                        2447 -> 8
                        2452 -> 9
                        2457 -> 10
                        2462 -> 11
                        2467 -> 12
                        2472 -> 13
                        // Worked examples: 2437 MHz matches the table and gives 6, and 5180 MHz
                        // falls in the range branch, giving (5180 - 5000) / 5 = 36.
                        2477 -> 14
                        in 5000..5900 -> (wifiScanList.get(i).frequency - 5000) / 5
                        else -> 1
                    }
                    val channel2 = wifiScanList.get(i).frequency
                    val centerFreq1=wifiScanList.get(i).centerFreq1
                    val centerFreq0=wifiScanList.get(i).centerFreq0
                    val capabilities=wifiScanList.get(i).capabilities
                    val timestamp=wifiScanList.get(i).timestamp
                    val isPasspointNetwork=wifiScanList.get(i).isPasspointNetwork()
                    val is80211mcResponder=wifiScanList.get(i).is80211mcResponder()

                    Log.i("Scanresult", "scan result $i mac:$mac, name:$name, strength:$strength, channelewidth:$channelWidth, " +
                            "frequency:$channel2, centerFreq1:$centerFreq1, centerFreq0:$centerFreq0, " +
                            "capabilities:$capabilities, timestamp:$timestamp, isPasspointNetwork:$isPasspointNetwork, " +
                            "is80211mcResponder:$is80211mcResponder")
                    // The pair holds the channel minus four and the channel, so channel 6 gives
                    // (2, 6) and channel 1 gives (-3, 1). The last argument is true only for the
                    // entry whose BSSID equals the connected network's BSSID.
                    scanResultList.add(SortableRecord(name,mac,strength,capabilities, Pair(calcChannel - 4, calcChannel),channelWidth,channel2, connWifiInfo.bssid==mac))

                }
            }

        }
        // Back clicks go through a DebouncedClickListener built with 600L and end in the same
        // backAction as the system back press.
        binding.fourthView.setOnClickListener (
            DebouncedClickListener(600L, "") {
                backAction()
            }
        )
        // The decorator is set again on every view creation because the same lazy adapter is
        // reused.
        adapter.decorator= q_2()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fifthView.adapter=adapter
        // Sorts by descending level, so a record at -45 comes before one at -80.
        val sortedList = scanResultList.sortedWith(compareByDescending { it.level })
        adapter.items.clear()
        adapter.items.addAll(sortedList)
        adapter.notifyDataSetChanged()

        // The chart gets five fixed entries, x from 1 to 5 with heights equal to x. They do not
        // depend on scanResultList.
        barEntriesList = ArrayList()
        barEntriesList.add(BarEntry(1f,1f))
        barEntriesList.add(BarEntry(2f,2f))
        barEntriesList.add(BarEntry(3f,3f))
        barEntriesList.add(BarEntry(4f,4f))
        barEntriesList.add(BarEntry(5f,5f))
        barDataSet = BarDataSet(barEntriesList, "")
        val data = BarData(barDataSet)
        binding.secondView.data=data
        // The data set's colour list is replaced by one white entry after the data is attached, so
        // every bar is drawn white.
        barDataSet.colors.clear()
        barDataSet.colors.add(Color.WHITE)
        barDataSet.valueTextSize = 16f
        binding.secondView.description.isEnabled= false
        binding.secondView.setDrawValueAboveBar(true)
        binding.secondView.setBorderColor(Color.BLACK)
        binding.secondView.setBorderWidth(1f)
    }

    /**
     * Exceptions are swallowed, for example the IllegalStateException findNavController throws
     * when no NavController is found, so a back press then does nothing.
     */
    fun backAction() {
        try {
            findNavController().navigateUp()
        } catch (_: Exception) {
        }
    }

    companion object {
        var defaultIndex = 0
    }
}
