/*
 * Builds the Wi-Fi security screen's binding by hand and starts its splash animations.
 * onCreateView inflates fragment_wifi_security and looks up each required child in a fixed order.
 * It either returns the root with binding filled in or throws, naming the first child that was not
 * found. onViewCreated then relies on binding being set, which the fragment lifecycle guarantees
 * because onCreateView runs first, and it attaches a view-model observer scoped to the view
 * lifecycle.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import app.databinding.ProgressCardBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.ui.callbacks.HiltWifiSecurityFragmentBase
import app.speedtest.WifiScanViewModel
import androidx.viewbinding.ViewBindings

class WifiSecurityFragment : HiltWifiSecurityFragmentBase() {
    /**
     * Not assigned in this class. It must be set before onViewCreated reads it, or the lateinit
     * access throws.
     */
    lateinit var wifiDetailsViewModel: WifiScanViewModel

    /**
     * Assigned only by a successful onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ProgressCardBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wifi_security, container, false)
        // Every required child view is looked up; the id of the first missing one is reported below
        var missingId = R.id.btn_start_go
        // Each lookup that returns null leaves this run block through return@run, skipping the
        // return below and landing on the throw. For example, if circularProgressBar is absent,
        // missingId was just set to R.id.circularProgressBar, and the message names that id.
        run {
            val btnStartGo = ViewBindings.findChildViewById(view, R.id.btn_start_go) as ImageView? ?: return@run
            missingId = R.id.cardView
            val cardView = ViewBindings.findChildViewById(view, R.id.cardView) as CardView? ?: return@run
            missingId = R.id.circularProgressBar
            val circularProgressBar =
                ViewBindings.findChildViewById(view, R.id.circularProgressBar) as CircularProgressBar? ?: return@run
            missingId = R.id.constraintLayout2
            val constraintLayout2 =
                ViewBindings.findChildViewById(view, R.id.constraintLayout2) as ConstraintLayout? ?: return@run
            missingId = R.id.go_layout
            val goLayout = ViewBindings.findChildViewById(view, R.id.go_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.go_tv
            // Four children, go_tv, linearLayout, net_icon and textView, are only checked for
            // presence and are not passed to the binding.
            ViewBindings.findChildViewById(view, R.id.go_tv) as TextView? ?: return@run
            missingId = R.id.lav_splash1
            val lavSplash1 = ViewBindings.findChildViewById(view, R.id.lav_splash1) as ImageView? ?: return@run
            missingId = R.id.lav_splash2
            val lavSplash2 = ViewBindings.findChildViewById(view, R.id.lav_splash2) as ImageView? ?: return@run
            missingId = R.id.linearLayout
            ViewBindings.findChildViewById(view, R.id.linearLayout) as LinearLayout? ?: return@run
            missingId = R.id.net_channel
            val netChannel = ViewBindings.findChildViewById(view, R.id.net_channel) as TextView? ?: return@run
            missingId = R.id.net_icon
            ViewBindings.findChildViewById(view, R.id.net_icon) as ImageView? ?: return@run
            missingId = R.id.net_name
            val netName = ViewBindings.findChildViewById(view, R.id.net_name) as TextView? ?: return@run
            missingId = R.id.net_security
            val netSecurity = ViewBindings.findChildViewById(view, R.id.net_security) as TextView? ?: return@run
            missingId = R.id.net_status
            val netStatus = ViewBindings.findChildViewById(view, R.id.net_status) as TextView? ?: return@run
            missingId = R.id.net_strength
            val netStrength = ViewBindings.findChildViewById(view, R.id.net_strength) as TextView? ?: return@run
            missingId = R.id.no_threat_iv
            val noThreatIv = ViewBindings.findChildViewById(view, R.id.no_threat_iv) as ImageView? ?: return@run
            missingId = R.id.no_threat_tv
            val noThreatTv = ViewBindings.findChildViewById(view, R.id.no_threat_tv) as TextView? ?: return@run
            missingId = R.id.test_done_tv
            val testDoneTv = ViewBindings.findChildViewById(view, R.id.test_done_tv) as TextView? ?: return@run
            missingId = R.id.test_run_tv
            val testRunTv = ViewBindings.findChildViewById(view, R.id.test_run_tv) as TextView? ?: return@run
            missingId = R.id.textView
            ViewBindings.findChildViewById(view, R.id.textView) as TextView? ?: return@run
            missingId = R.id.view3
            val view3 = ViewBindings.findChildViewById<View>(view, R.id.view3) ?: return@run
            missingId = R.id.wifi_iv
            val wifiIv = ViewBindings.findChildViewById(view, R.id.wifi_iv) as ImageView? ?: return@run
            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            val root = view as ConstraintLayout
            binding = ProgressCardBinding(
                root,
                btnStartGo, cardView, circularProgressBar, constraintLayout2, goLayout,
                lavSplash1, lavSplash2, netChannel, netName, netSecurity,
                netStatus, netStrength, noThreatIv, noThreatTv, testDoneTv,
                testRunTv, view3, wifiIv
            )
            return root
        }
        // getResourceName returns the full package:type/entry form, so the message identifies the
        // view id by name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Both splash images get the fade_out animation through animateView from the base
            // class.
            animateView(R.anim.fade_out, lavSplash1)
            animateView(R.anim.fade_out, lavSplash2)
        }
        // Observing with viewLifecycleOwner stops updates when the fragment's view is destroyed,
        // so a recreated view registers afresh.
        wifiDetailsViewModel.wifiInfoLiveData.observe(viewLifecycleOwner) {
        }
        with(binding) {
            lavSplash1.setOnClickListener {
            }
        }
    }

}
