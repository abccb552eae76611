/*
 * Runs the Wi-Fi analyzer tab. On view creation the buttons are wired to ElveLiaAction cases and
 * case 8 runs; loadGraph reads the newest scan, turns it into ProbeResults sorted by level,
 * rebuilds the text list and redraws the graph, then registers itself with the scan manager so
 * each later scan repeats this. drawGraph keeps graph series and networks in step through a
 * SeriesCache, replacing them all on each pass. The companion holds channel, band and frequency
 * arithmetic plus the open-state flags that onDestroyView resets. Permission requests pass through
 * afterPermission, and the details sheet is created once and reused.
 */
package com.vrem.wifianalyzer.wifi.elvelia

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.databinding.FragmentElveLiaBinding
import app.settings.SettingsRepository
import app.wifi.WifiBand
import appconfig.AppSettings
import cache.SeriesCache
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AdConfig
import elvelia.ElveLiaAction
import elvelia.ElveLiaBuilder
import elvelia.WifiInfoClickListener
import graph.ChannelPoint
import internet.speedmeter.lite.netspeed.internetmeter.R
import probe.ProbeResult
import wifiband.PriorityItem
import java.lang.ref.WeakReference
import elvelia.NativeAdListener as ElveLiaNativeAdListener

/**
 * The Wi-Fi analyzer tab: lists the networks of the latest scan on their channels with their
 * strength and draws those of the chosen band on the channel graph; a network opens its details
 * dialog.
 */
class ElveLiaFragment : Fragment() {
    lateinit var binding: FragmentElveLiaBinding
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Lazy, so the first read must happen while the fragment is attached; it then keeps the
     * application context only.
     */
    val preferences by lazy { SettingsRepository(requireContext().applicationContext) }

    /** The network whose details dialog is open, or null for the general one. */
    var selectedWifiInfo: ProbeResult? = null

    /** The networks of the last scan, strongest first. */
    var networks: List<ProbeResult> = emptyList()

    /** The channel graph of the chosen band, built on the first load. */
    private var graph: ElveLiaBuilder? = null

    /**
     * Created on first use by detailsDialog and dismissed and cleared in onDestroyView.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Action waiting for the permission result; a second checkPermissions before that result
     * replaces it, so only the latest runs.
     */
    private var afterPermission: (() -> Unit)? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { }
        // The pending action is taken and cleared before use, so a later result cannot run it
        // again; on denial it is dropped.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val next = afterPermission
            afterPermission = null
            if (granted) next?.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentElveLiaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays true while the view exists; onDestroyView sets it back to false.
        isOpened = true
        // Each button passes its own case number to ElveLiaAction.
        binding.btnBack.setOnClickListener { ElveLiaAction(this, 6).invoke() }
        binding.btnHistory.setOnClickListener { ElveLiaAction(this, 0).invoke() }
        binding.btnSettings.setOnClickListener { ElveLiaAction(this, 2).invoke() }
        binding.premiumIc.setOnClickListener { ElveLiaAction(this, 3).invoke() }
        binding.btnVideo.setOnClickListener { ElveLiaAction(this, 4).invoke() }
        binding.btnInfo.setOnClickListener { ElveLiaAction(this, 7).invoke() }
        // Premium users never see the premium icon.
        binding.premiumIc.visibility = if (AdConfig.isPremium) View.GONE else View.VISIBLE
        ElveLiaAction(this, 8).invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isOpened = false
        // Clearing the scan listener stops loadGraph calls for a gone view; clearing graph makes
        // the next view build a new one inside its own container.
        p = false
        AppSettings.scanManager().listener = null
        graph = null
        dialog?.dismiss()
        dialog = null
    }

    /** Runs next once fine location is granted, asking for it first when needed. */
    fun checkPermissions(next: () -> Unit) {
        // Granted: next runs at once. Otherwise it is stored and runs from the launcher callback
        // only if the user grants.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            next()
        } else {
            afterPermission = next
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /** A native ad is shown when one is cached or still loading for this screen. */
    fun shouldShowNativeAd(): Boolean {
        // Premium users never get an ad, and without an activity nothing can be populated.
        if (AdConfig.isPremium) return false
        val activity = activity ?: return false
        // A cached ad is put into the two containers and the graph loads right away.
        val ad = NativeAdHelper.innerNativeAd
        if (ad != null) {
            NativeAdHelper.populateNativeAdView(
                ad, activity, binding.nativeContainerMain, binding.admobNativeContainerMain,
                NativeAdStyle.NATIVE_3A, AdConfig.nativeAdPrimaryOption,
                AdConfig.nativeAdSecondaryOption, AdConfig.nativeAdTertiaryOption
            )
            loadGraph()
            return true
        }
        if (NativeAdHelper.innerLoading) {
            // While an ad is still loading, the listener is installed to receive it and the graph
            // loads now without waiting.
            NativeAdHelper.statusListener = ElveLiaNativeAdListener(activity, this, 0)
            loadGraph()
            return true
        }
        // With no ad cached or loading, the graph is not loaded here.
        return false
    }

    /** Shows the latest scan, then every later one the scan manager takes while the tab is open. */
    fun loadGraph() {
        // Returns when detached, which can happen when a scan callback arrives late.
        val context = context ?: return
        val scanManager = AppSettings.scanManager()
        // Re-registers on every call; the view check skips scans that arrive after the view is
        // gone.
        scanManager.listener = { if (view != null) loadGraph() }
        val history = scanManager.sampler.state.scanHistory
        // history.last() needs at least one entry, so a refresh is asked for first when nothing is
        // recorded.
        if (history.isEmpty()) scanManager.sampler.refresh()
        @Suppress("UNCHECKED_CAST")
        val results = history.last() as List<ScanResult>
        // A null SSID, BSSID or capabilities becomes an empty string; sorting by level puts -40
        // dBm before -70 dBm.
        networks = results.map {
            @Suppress("DEPRECATION")
            ProbeResult(
                it.SSID ?: "", it.BSSID ?: "", it.level, it.frequency,
                channelOf(it.frequency), it.capabilities ?: ""
            )
        }.sortedByDescending { it.level }
        // Rows are rebuilt from scratch each time, so repeated scans never duplicate entries.
        binding.networkList.removeAllViews()
        binding.emptyText.visibility = if (networks.isEmpty()) View.VISIBLE else View.GONE
        val listener = WifiInfoClickListener(this)
        for (network in networks) {
            val row = TextView(context)
            row.text = getString(R.string.elve_lia_network_row, network.ssid, network.channel, network.level)
            row.setPadding(24, 16, 24, 16)
            // Each row passes its own network to the shared listener.
            row.setOnClickListener { listener.onItemSelected(network) }
            binding.networkList.addView(row)
        }
        drawGraph()
    }

    /** Puts each network of the chosen band on the graph: a curve over its 20 MHz at its level. */
    private fun drawGraph() {
        // Built on the first draw after each view creation and reused by later scans.
        val graph = graph ?: buildGraph().also { graph = it }
        val graphView = graph.graphBinding.graphView as nd.f_2
        val cache = graph.graphBinding.loadingAd as SeriesCache
        // The previous pass's series, kept as cache keys, are taken off the graph before new ones
        // are added so redraws do not stack.
        graphView.b.removeAll(cache.entries.keys)
        cache.entries.clear()
        // Only networks whose band equals the graph's band are drawn; bandOf null for an unknown
        // frequency never matches.
        networks.filter { bandOf(it.frequency) == graph.settings }.forEachIndexed { index, network ->
            val f = network.frequency
            // A trapezoid: 2437 MHz at -50 dBm gives (2427, -100), (2432, -50), (2442, -50),
            // (2447, -100).
            val series = od.e_2(arrayOf(
                ChannelPoint(f - 10, -100), ChannelPoint(f - 5, network.level),
                ChannelPoint(f + 5, network.level), ChannelPoint(f + 10, -100)
            ))
            series.title = network.ssid
            // Colours cycle by index, so the sixth network drawn reuses the first colour.
            series.d = SERIES_COLORS[index % SERIES_COLORS.size]
            series.h.add(WeakReference(graphView))
            graphView.b.add(series)
            // Maps each series back to its network for later lookup from the graph.
            cache.entries[series] = network
        }
        graphView.b(false)
    }

    private fun buildGraph(): ElveLiaBuilder {
        val settings = AppSettings.settingsHelper()
        val band = settings.wifiBand
        // The band's formatter gives the first and last channel for the current country code.
        val (first, last) = band.formatter.message(settings.countryCode)
        // Each end channel is paired with its frequency; channels 1 and 13 on 2.4 GHz would give
        // 2412 and 2472.
        val channels = Pair(PriorityItem(first, frequencyOf(band, first)), PriorityItem(last, frequencyOf(band, last)))
        val built = ElveLiaBuilder(band, channels)
        val graphView = built.graphBinding.graphView as nd.f_2
        graphView.visibility = View.VISIBLE
        // The graph view is attached once per build, which happens once per view.
        binding.graphContainer.addView(graphView)
        return built
    }

    /** After the inner interstitial, the scan is read again. */
    fun onInterstitialFinished() {
        // Skipped when the interstitial finishes after the view is gone.
        if (view != null) loadGraph()
    }

    /**
     * Reuses one bottom sheet for every details request until onDestroyView clears it.
     */
    fun detailsDialog(): BottomSheetDialog =
        dialog ?: BottomSheetDialog(requireContext()).also { dialog = it }

    /** Opens the details dialog with layout for info, or for the connection when info is null. */
    fun showDetailsDialog(info: ProbeResult?, layout: Int) {
        // Stays set while the sheet is open; the dismiss listener clears it.
        selectedWifiInfo = info
        val sheet = detailsDialog()
        val content = layoutInflater.inflate(layout, null, false)
        // Null info falls back to the current connection; when that is null too, the
        // check-your-Wi-Fi text is shown.
        val shown = info ?: currentConnection()
        content.findViewById<TextView>(R.id.details_text).text = if (shown == null) {
            getString(R.string.check_your_wifi)
        } else {
            getString(
                R.string.elve_lia_details, shown.ssid, shown.bssid, shown.channel,
                shown.frequency, shown.level, shown.capabilities
            )
        }
        // The close view hands case 10 to ElveLiaAction.
        content.findViewById<View>(R.id.details_close).setOnClickListener { ElveLiaAction(this, 10).invoke() }
        sheet.setContentView(content)
        sheet.setOnDismissListener { selectedWifiInfo = null }
        sheet.show()
    }

    private fun currentConnection(): ProbeResult? {
        val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        val info = wifiManager.connectionInfo ?: return null
        // networkId -1 means no configured network is connected, so there is nothing to show.
        if (info.networkId == -1) return null
        @Suppress("DEPRECATION")
        return ProbeResult(
            info.ssid.replace("\"", ""), info.bssid ?: "", info.rssi, info.frequency,
            channelOf(info.frequency), ""
        )
    }

    companion object {
        /** Set by the Tools screen just before it opens this tab. */
        @JvmStatic
        var p = false

        @JvmStatic
        var isOpened = false

        /** The Wi-Fi channel of a frequency in MHz (2.4, 5 and 6 GHz bands), 0 when unknown. */
        @JvmStatic
        fun channelOf(frequency: Int): Int = when {
            // 2484 MHz is channel 14, which does not follow the 5 MHz step.
            frequency == 2484 -> 14
            // 2437 gives (2437 - 2407) / 5 = 6.
            frequency in 2412..2472 -> (frequency - 2407) / 5
            // 5180 gives (5180 - 5000) / 5 = 36; integer division truncates off-grid values.
            frequency in 5160..5885 -> (frequency - 5000) / 5
            // 5955 gives channel 1; any frequency outside the four cases gives 0.
            frequency in 5955..7115 -> (frequency - 5950) / 5
            else -> 0
        }

        /** The band of a frequency in MHz, null outside the three. */
        @JvmStatic
        fun bandOf(frequency: Int): WifiBand? = when (frequency) {
            in 2400..2500 -> WifiBand.GHZ2
            in 4900..5900 -> WifiBand.GHZ5
            in 5925..7125 -> WifiBand.GHZ6
            else -> null
        }

        @JvmStatic
        fun frequencyOf(band: WifiBand, channel: Int): Int = when (band) {
            // The inverse of channelOf: channel 6 gives 2437 and channel 14 gives 2484.
            WifiBand.GHZ2 -> if (channel == 14) 2484 else 2407 + 5 * channel
            // Channel 36 gives 5180.
            WifiBand.GHZ5 -> 5000 + 5 * channel
            WifiBand.GHZ6 -> 5950 + 5 * channel
        }

        /**
         * Five opaque ARGB colours that drawGraph cycles through by index.
         */
        private val SERIES_COLORS = intArrayOf(
            0xFF1E88E5.toInt(), 0xFFE53935.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(), 0xFF8E24AA.toInt()
        )
    }
}
