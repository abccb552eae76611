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
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AdConfig
import elvelia.ElveLiaAction
import elvelia.WifiInfoClickListener
import internet.speedmeter.lite.netspeed.internetmeter.R
import probe.ProbeResult
import elvelia.NativeAdListener as ElveLiaNativeAdListener

/**
 * The Wi-Fi analyzer tab: scans nearby networks and lists each one on its channel with its
 * strength; a network opens its details dialog.
 */
class ElveLiaFragment : Fragment() {
    lateinit var binding: FragmentElveLiaBinding
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    val preferences by lazy { SettingsRepository(requireContext().applicationContext) }

    /** The network whose details dialog is open, or null for the general one. */
    var selectedWifiInfo: ProbeResult? = null

    /** The networks of the last scan, strongest first. */
    var networks: List<ProbeResult> = emptyList()

    private var dialog: BottomSheetDialog? = null
    private var afterPermission: (() -> Unit)? = null
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { }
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
        isOpened = true
        binding.btnBack.setOnClickListener { ElveLiaAction(this, 6).invoke() }
        binding.btnHistory.setOnClickListener { ElveLiaAction(this, 0).invoke() }
        binding.btnSettings.setOnClickListener { ElveLiaAction(this, 2).invoke() }
        binding.premiumIc.setOnClickListener { ElveLiaAction(this, 3).invoke() }
        binding.btnVideo.setOnClickListener { ElveLiaAction(this, 4).invoke() }
        binding.btnInfo.setOnClickListener { ElveLiaAction(this, 7).invoke() }
        binding.premiumIc.visibility = if (AdConfig.isPremium) View.GONE else View.VISIBLE
        ElveLiaAction(this, 8).invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isOpened = false
        p = false
        dialog?.dismiss()
        dialog = null
    }

    /** Runs next once fine location is granted, asking for it first when needed. */
    fun checkPermissions(next: () -> Unit) {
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
        if (AdConfig.isPremium) return false
        val activity = activity ?: return false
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
            NativeAdHelper.statusListener = ElveLiaNativeAdListener(activity, this, 0)
            loadGraph()
            return true
        }
        return false
    }

    /** Reads the scan results and lists every network on its channel. */
    fun loadGraph() {
        val context = context ?: return
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        wifiManager.startScan()
        val results: List<ScanResult> = try {
            wifiManager.scanResults ?: emptyList()
        } catch (e: SecurityException) {
            emptyList()
        }
        networks = results.map {
            @Suppress("DEPRECATION")
            ProbeResult(
                it.SSID ?: "", it.BSSID ?: "", it.level, it.frequency,
                channelOf(it.frequency), it.capabilities ?: ""
            )
        }.sortedByDescending { it.level }
        binding.networkList.removeAllViews()
        binding.emptyText.visibility = if (networks.isEmpty()) View.VISIBLE else View.GONE
        val listener = WifiInfoClickListener(this)
        for (network in networks) {
            val row = TextView(context)
            row.text = getString(R.string.elve_lia_network_row, network.ssid, network.channel, network.level)
            row.setPadding(24, 16, 24, 16)
            row.setOnClickListener { listener.onItemSelected(network) }
            binding.networkList.addView(row)
        }
    }

    /** After the inner interstitial, the scan is read again. */
    fun onInterstitialFinished() {
        if (view != null) loadGraph()
    }

    fun detailsDialog(): BottomSheetDialog =
        dialog ?: BottomSheetDialog(requireContext()).also { dialog = it }

    /** Opens the details dialog with layout for info, or for the connection when info is null. */
    fun showDetailsDialog(info: ProbeResult?, layout: Int) {
        selectedWifiInfo = info
        val sheet = detailsDialog()
        val content = layoutInflater.inflate(layout, null, false)
        val shown = info ?: currentConnection()
        content.findViewById<TextView>(R.id.details_text).text = if (shown == null) {
            getString(R.string.check_your_wifi)
        } else {
            getString(
                R.string.elve_lia_details, shown.ssid, shown.bssid, shown.channel,
                shown.frequency, shown.level, shown.capabilities
            )
        }
        content.findViewById<View>(R.id.details_close).setOnClickListener { ElveLiaAction(this, 10).invoke() }
        sheet.setContentView(content)
        sheet.setOnDismissListener { selectedWifiInfo = null }
        sheet.show()
    }

    private fun currentConnection(): ProbeResult? {
        val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        val info = wifiManager.connectionInfo ?: return null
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
            frequency == 2484 -> 14
            frequency in 2412..2472 -> (frequency - 2407) / 5
            frequency in 5160..5885 -> (frequency - 5000) / 5
            frequency in 5955..7115 -> (frequency - 5950) / 5
            else -> 0
        }
    }
}
