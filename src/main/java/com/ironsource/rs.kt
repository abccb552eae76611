// Stand-in for a shrunken name (com.ironsource.rs, not served): the app's small callback dispatcher; the splash's consent-gathered case, its activity-result case for the feedback screenshot picker and the gauge value case of SignalStrengthFragment.
package com.ironsource

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardevex.speedtestnew.ui.SplashActivity
import com.gardevex.speedtestnew.ui.fragments.FeedBackFragment
import android.view.View
import android.widget.TextView
import com.sccomponents.gauges.library.ScGauge
import internet.speedmeter.lite.netspeed.internetmeter.R

class rs(private val target: Any, private val caseIndex: Int) : ActivityResultCallback<ActivityResult>, ScGauge.OnEventListener {
    /** Consent gathering is done (case 12: SplashActivity, which then fills its progress bar). */
    fun b() {
        when (caseIndex) {
            12 -> (target as SplashActivity).startProgress()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            9 -> with(target as FeedBackFragment) {
                val data = result.data ?: return
                val clipData = data.clipData
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) {
                        if (imagePaths.size < 3) imagePaths.add(clipData.getItemAt(i).uri)
                    }
                } else {
                    data.data?.let { if (imagePaths.size < 3) imagePaths.add(it) }
                }
                setupImageAdapter()
            }
        }
    }

    override fun onValueChange(gauge: ScGauge, lowValue: Float, highValue: Float, isRunning: Boolean) {
        when (caseIndex) {
            // SignalStrengthFragment's gauge: its percent text and indicator sit beside the gauge.
            11 -> {
                val root = gauge.rootView
                root.findViewById<TextView>(R.id.txt_strengthpercent)?.text = "${highValue.toInt()}%"
                root.findViewById<View>(R.id.indicator)?.rotation = highValue * 1.8f
            }
        }
    }
}
