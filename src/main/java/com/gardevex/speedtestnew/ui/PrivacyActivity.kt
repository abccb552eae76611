package com.gardevex.speedtestnew.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.speedtest.callbacks.PrivacyWebViewClient
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ActivityPrivacyBinding

/**
 * The privacy policy page in a web view; the loading cover (fourthView) hides once the page has
 * loaded.
 */
class PrivacyActivity : AppCompatActivity() {
    lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.webViewClient = PrivacyWebViewClient(this)
        binding.webView.loadUrl("https://privacy.example/speedtest")
    }
}
