/*
 * Lists devices found on the local Wi-Fi and keeps a loading dialog over them until scanning ends.
 * Once the view exists, the adapter is attached, a local network scan starts on SDK levels up to
 * S_V2 with this fragment as its AsyncResponse, and the view model's device flow is collected
 * while the view lives. progressState decides whether the loading dialog appears and which devices
 * pass the filter. Back presses go through closeMoreDetailsOrGoBack.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController


import app.speedtest.DeviceViewModel as WhoIsUsingWifiViewModel

import internet.speedmeter.lite.netspeed.internetmeter.R

import app.network.NetworkHelper

import kotlin.jvm.internal.k_2

import kotlinx.coroutines.launch
import com.gardevex.speedtestnew.model.WhoisDevice
import app.ui.callbacks.WifiDispatchRunnable

import app.onboarding.DevicesAdapter

import app.databinding.WhoIsUsingBinding

import callbacks.AsyncResponse

class WhoIsUsingMyWifiFragment : Hilt_WhoIsUsingMyWifiFragment(),
    AsyncResponse {
    lateinit var binding: WhoIsUsingBinding
    lateinit var whoIsUsingWifiViewModel: WhoIsUsingWifiViewModel
    private lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * closeMoreDetailsOrGoBack checks isInitialized before using it, so back works before any
     * popup has been created.
     */
    internal lateinit var moreDetailsPopUp: PopupWindow

    private var secondaryDialog: AlertDialog? = null

    /**
     * Built on first access, which must come after the fragment is attached or requireContext
     * throws; it starts with an empty list.
     */
    val devicesAdapter: DevicesAdapter by lazy {
        DevicesAdapter(requireContext(), ArrayList())
    }


    internal var loadingDialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = WhoIsUsingBinding.inflate(inflater, container, false)
        activity?.let { activity ->
            try {
                backPressedCallback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        closeMoreDetailsOrGoBack()
                    }
                }
                // Tied to viewLifecycleOwner, so the dispatcher drops it with the view; enabled
                // from the start, it takes every back press while this screen shows.
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
            } catch (e: Exception) {

            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is set inside activity?.let and a try, so it can stay unassigned; reading
        // it then would throw UninitializedPropertyAccessException.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }
    override fun onResume() {
        super.onResume()
        try {
            val scrollView = binding.nestedScrollView
            scrollView.smoothScrollTo(0, k_2.c, 500)
        } catch (e: Exception) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.devicesRecyclerView.adapter = devicesAdapter
        devicesAdapter.fragmentHolder = app.ui.callbacks.WhoIsUsingMyWifiHolder(this)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            try {
                NetworkHelper(requireContext()).scanLocalNetwork(this@WhoIsUsingMyWifiFragment)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // The null check keeps one dialog per fragment instance, so a recreated view reuses it
        // rather than building another.
        if (loadingDialog == null) {
            context?.let { context ->
                val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading_devices, null)
                val builder = AlertDialog.Builder(context)
                builder.setView(dialogView)
                loadingDialog = builder.create()
                loadingDialog?.window?.let {
                    it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                // Back presses and outside taps leave it up; only the collector below dismisses
                // it.
                loadingDialog?.setCancelable(false)
                loadingDialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                loadingDialog?.window?.setGravity(Gravity.CENTER)
                loadingDialog?.setOnDismissListener {
                }
            }
        }
        if (progressState == DEFAULT_STATE) {
            // The flag is raised before the dialog shows, so every emission keeps the dialog open
            // until the scan clears the flag.
            whoIsUsingWifiViewModel.isScanning().value = true
            loadingDialog?.show()
        }
        // Each list the view model publishes replaces the rows (those the filter shows: all, online
        // or offline) and the empty text follows them; the sweep's list (scanning over) ends the
        // loading dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            whoIsUsingWifiViewModel.devices().collect {
                if (!whoIsUsingWifiViewModel.isScanning().value) loadingDialog?.dismiss()
                // For example, with progressState 1 and three devices of which one has isonline
                // true, one row shows; with progressState 2 the other two show.
                val rows = if (progressState == 0) it else it.filter { device -> device.isonline == (progressState == 1) }
                devicesAdapter.submit(rows)
                binding.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(WifiDispatchRunnable(this, 0), 100)
    }

    var isRefreshing = false

    companion object{
        const val DEFAULT_STATE = 0
    }


    /**
     * 0 shows every device and, on view creation, the loading dialog; 1 keeps online devices; any
     * other value keeps offline ones.
     */
    var progressState = DEFAULT_STATE

    internal fun closeMoreDetailsOrGoBack() {
        if (::moreDetailsPopUp.isInitialized && moreDetailsPopUp.isShowing) {
            moreDetailsPopUp.dismiss()
        } else {
            val frg = findNavController().currentDestination
            // Going up only while this fragment is the current destination keeps a late back press
            // from popping some other screen.
            if (frg?.id == R.id.whoIsUsingMyWifiFragment) findNavController().navigateUp()
        }
    }


    internal val devices = ArrayList<WhoisDevice>()

    /**
     * Callback for the scan started in onViewCreated; it only writes a log line.
     */
    override fun logProcessFinished() {
        Log.i("progress_calls_main", "processFinish: 0 outPut: 1")
    }

    lateinit var renameDialog: AlertDialog
}
