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
import z5.ViewFinder

/**
 * Fragment that builds its ProgressCardBinding by hand from R.layout.fragment_wifi_security
 * instead of through a generated inflate call.
 */
class WifiSecurityFragment : HiltWifiSecurityFragmentBase() {
    lateinit var wifiDetailsViewModel: WifiScanViewModel

    lateinit var binding: ProgressCardBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_wifi_security, container, false)
        // Every required child view is looked up; the id of the first missing one is reported below
        var missingId = R.id.btn_start_go
        // Each lookup leaves this block on null. On success the return inside exits onCreateView,
        // so the code after the block runs only when a view is missing.
        run {
            // The casts are to nullable types, so a view that exists with the wrong class throws
            // ClassCastException instead of being reported as missing.
            val btnStartGo = ViewFinder.findChildView(R.id.btn_start_go, view) as ImageView? ?: return@run
            missingId = R.id.cardView
            val cardView = ViewFinder.findChildView(R.id.cardView, view) as CardView? ?: return@run
            missingId = R.id.circularProgressBar
            val circularProgressBar =
                ViewFinder.findChildView(R.id.circularProgressBar, view) as CircularProgressBar? ?: return@run
            missingId = R.id.constraintLayout2
            val constraintLayout2 =
                ViewFinder.findChildView(R.id.constraintLayout2, view) as ConstraintLayout? ?: return@run
            missingId = R.id.go_layout
            val goLayout = ViewFinder.findChildView(R.id.go_layout, view) as ConstraintLayout? ?: return@run
            missingId = R.id.go_tv
            // Looked up only to require that it exists; it is not passed to the binding.
            ViewFinder.findChildView(R.id.go_tv, view) as TextView? ?: return@run
            missingId = R.id.lav_splash1
            val lavSplash1 = ViewFinder.findChildView(R.id.lav_splash1, view) as ImageView? ?: return@run
            missingId = R.id.lav_splash2
            val lavSplash2 = ViewFinder.findChildView(R.id.lav_splash2, view) as ImageView? ?: return@run
            missingId = R.id.linearLayout
            ViewFinder.findChildView(R.id.linearLayout, view) as LinearLayout? ?: return@run
            missingId = R.id.net_channel
            val netChannel = ViewFinder.findChildView(R.id.net_channel, view) as TextView? ?: return@run
            missingId = R.id.net_icon
            ViewFinder.findChildView(R.id.net_icon, view) as ImageView? ?: return@run
            missingId = R.id.net_name
            val netName = ViewFinder.findChildView(R.id.net_name, view) as TextView? ?: return@run
            missingId = R.id.net_security
            val netSecurity = ViewFinder.findChildView(R.id.net_security, view) as TextView? ?: return@run
            missingId = R.id.net_status
            val netStatus = ViewFinder.findChildView(R.id.net_status, view) as TextView? ?: return@run
            missingId = R.id.net_strength
            val netStrength = ViewFinder.findChildView(R.id.net_strength, view) as TextView? ?: return@run
            missingId = R.id.no_threat_iv
            val noThreatIv = ViewFinder.findChildView(R.id.no_threat_iv, view) as ImageView? ?: return@run
            missingId = R.id.no_threat_tv
            val noThreatTv = ViewFinder.findChildView(R.id.no_threat_tv, view) as TextView? ?: return@run
            missingId = R.id.test_done_tv
            val testDoneTv = ViewFinder.findChildView(R.id.test_done_tv, view) as TextView? ?: return@run
            missingId = R.id.test_run_tv
            val testRunTv = ViewFinder.findChildView(R.id.test_run_tv, view) as TextView? ?: return@run
            // This id comes from the com.applovin.mediation R class, not the app's own R.
            missingId = R.id.textView
            ViewFinder.findChildView(R.id.textView, view) as TextView? ?: return@run
            missingId = R.id.view3
            val view3 = ViewFinder.findChildView(R.id.view3, view) ?: return@run
            missingId = R.id.wifi_iv
            val wifiIv = ViewFinder.findChildView(R.id.wifi_iv, view) as ImageView? ?: return@run
            // The layout root must be a ConstraintLayout, otherwise this cast throws.
            val root = view as ConstraintLayout
            // Arguments are positional and must follow the binding constructor's parameter order.
            binding = ProgressCardBinding(
                root,
                btnStartGo, cardView, circularProgressBar, constraintLayout2, goLayout,
                lavSplash1, lavSplash2, netChannel, netName, netSecurity,
                netStatus, netStrength, noThreatIv, noThreatTv, testDoneTv,
                testRunTv, view3, wifiIv
            )
            return root
        }
        // missingId holds the id set just before the lookup that failed. For example, if only the
        // card view is absent, it is R.id.cardView.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit and set only in onCreateView, which runs before this method.
        binding.apply {
            animateView(R.anim.fade_out, lavSplash1)
            animateView(R.anim.fade_out, lavSplash2)
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        wifiDetailsViewModel.wifiInfoLiveData.observe(viewLifecycleOwner) {
        }
        with(binding) {
            lavSplash1.setOnClickListener {
            }
        }
    }

}
