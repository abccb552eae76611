/*
 * Runs the launch screen: restores purchases, asks the consent SDK for an update, and once that is
 * settled starts the coroutine that fills the progress bar. moveToNextScreen then picks the
 * destination and hands off through an interstitial. openNextScreen is the single exit: it guards
 * against being called twice, stops pending handler work, starts the target and finishes the
 * splash. The language-change flag in the companion is shared across instances and consumed on
 * use.
 */
package com.gardevex.speedtestnew.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.ads.BillingEventHandler
import app.ads.InterstitialAds
import app.billing.BillingManager
import app.speedtest.callbacks.InjectableActivity
import app.speedtest.callbacks.SplashCallbacks
import app.speedtest.callbacks.updateProgress
import app.ui.ConsentFormDismissListener
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.rs
import internet.speedmeter.lite.netspeed.internetmeter.R
import internet.speedmeter.lite.netspeed.internetmeter.databinding.ActivitySplashBinding
import kotlinx.coroutines.launch
import localization.LocaleHelper
import prefs.AppPreferences
import java.util.Locale

/**
 * The launcher: gathers consent, restores purchases, fills the progress bar and then opens the
 * language screen on the first run, onboarding on later runs, or the main screen after a language
 * change.
 */
class SplashActivity : InjectableActivity(2) {
    val tag = "SPLASH_TAG"
    lateinit var binding: ActivitySplashBinding
    lateinit var preferences: AppPreferences
    /**
     * Main-thread handler whose queued callbacks stopProgressUpdates removes all at once.
     */
    val handler = Handler(Looper.getMainLooper())
    val networkSplashDuration = 6000
    val defaultSplashDuration = 3000
    val maxProgress = 100
    /**
     * Set by the first openNextScreen call so later calls from other callbacks do nothing.
     */
    private var nextScreenOpened = false

    companion object {
        /**
         * Process-wide, so it outlives this activity instance; moveToNextScreen resets it to false
         * when it uses it, so only the next splash goes straight to MainActivity.
         */
        @JvmField
        var fromLanguageChange = false

        /** The restart after a language change skips the splash wait. */
        var fromLanguageScreen: Boolean
            get() = fromLanguageChange
            set(value) {
                fromLanguageChange = value
            }

        /**
         * Does nothing once the activity is finishing, so a late callback cannot start a second
         * screen.
         */
        fun moveToNextScreen(activity: SplashActivity) {
            if (activity.isFinishing) return
            if (fromLanguageChange) {
                fromLanguageChange = false
                activity.openNextScreen(Intent(activity, MainActivity::class.java))
                return
            }
            // A missing "isFirst" key counts as a first run, which selects SplashCallbacks case 0;
            // any stored false selects case 2.
            val firstRun = activity.preferences.sharedPreferences.getBoolean("isFirst", true)
            InterstitialAds.show(
                activity,
                activity.getString(R.string.admob_interstitial_splash),
                false,
                "splash",
                SplashCallbacks(activity, if (firstRun) 0 else 2)
            )
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Builds its own AppPreferences from newBase because this runs before onCreate, so the
        // stored language is applied to the base context from the start.
        super.attachBaseContext(LocaleHelper.attachLocale(newBase, Locale(AppPreferences(newBase).language())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressBar.max = maxProgress

        val billingManager = BillingManager(this)
        // The handler is given the same BillingManager that performs the restore.
        billingManager.restorePurchases(BillingEventHandler(billingManager, this))

        // Either way progress starts: on success the consent form is shown only if required and
        // its dismiss listener (rs case 12) calls startProgress; on failure startProgress runs
        // directly.
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(
            this,
            ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(rs(this, 12))) },
            { startProgress() }
        )
    }

    fun startProgress() {
        // Tied to lifecycleScope, so the progress coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { updateProgress(this@SplashActivity) }
    }

    fun stopProgressUpdates() {
        handler.removeCallbacksAndMessages(null)
    }

    fun openNextScreen(intent: Intent) {
        if (nextScreenOpened) return
        nextScreenOpened = true
        // Handler callbacks are cleared before leaving so none fires against the finished splash.
        stopProgressUpdates()
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        // Drops queued handler work when the activity goes away without having opened the next
        // screen.
        stopProgressUpdates()
        super.onDestroy()
    }
}
