package com.gardevex.speedtestnew.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import internet.speedmeter.lite.netspeed.internetmeter.R

/**
 * Opened from the premium row of the settings screen (extra "isFromSetting"). It shows the app's
 * name; back closes it and returns to the settings screen.
 */
class OnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.app_name) })
    }
}
