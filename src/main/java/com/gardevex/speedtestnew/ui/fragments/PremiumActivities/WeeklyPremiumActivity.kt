/*
 * Presents the weekly subscription with a trial. The subtitle shows the weekly price from the
 * trial-aware cache lookup, the start-trial button subscribes to the weekly-trial offer, and the
 * back gesture and cross button both reach openNextScreen through handleBackPress. As in the
 * lifetime screens, the saved language is applied in attachBaseContext before onCreate reads any
 * strings.
 */
package com.gardevex.speedtestnew.ui.fragments.PremiumActivities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.ads.AppOpenAdManager
import app.ads.ProductType
import app.speedtest.callbacks.InjectableActivity
import billing.ConsumableCache
import com.gardevex.speedtestnew.ui.LanguagesActivity
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ItemCardBinding
import extensions.setSafeClickListener
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.LocaleHelper.applyLocale
import prefs.AppPreferences
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class WeeklyPremiumActivity : InjectableActivity(5) {
    @Inject
    lateinit var preferences: AppPreferences

    val binding: ItemCardBinding by lazy {
        ItemCardBinding.inflate(layoutInflater)
    }




    /**
     * A fresh AppPreferences is used here because injected fields are not available before
     * onCreate. A null stored code keeps the context's own locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val languageCode = AppPreferences(newBase).getLanguageCode()
            super.attachBaseContext(
                if (languageCode != null) newBase.applyLocale(Locale(languageCode)) else newBase
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AppOpenAdManager.isAppOpenEnabled = false

        // The back gesture reads the same AdConfig key as the lifetime screen,
        // rfLifetimePremiumBackCloseInterKey.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val id = AdConfig.rfLifetimePremiumBackCloseInterKey
                handleBackPress(id)
            }
        })
        binding?.apply {
            val subtitle = binding.subtitle
            // Opens the billing preferences store before the cached price is read
            if (Build.VERSION.SDK_INT >= 24) {
                createDeviceProtectedStorageContext().getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
            } else {
                getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
            }
            // Looks up the price by base product "weekly" and offer "weekly-trial". The subtitle
            // becomes that price, a slash and the week_after_3_days_trial_ends string, with no
            // fixed fallback price here.
            val productPriceInfo = ConsumableCache.getProductInfoWithTrial("weekly", "weekly-trial")
            subtitle.text =
                "${productPriceInfo?.price}/${getString(R.string.week_after_3_days_trial_ends)}"
        }
        CoroutineScope(Dispatchers.Main).launch {
        }
        // Picks the intro or inner interstitial string once, depending on AdConfig.isIntroFlow at
        // creation.
        val premiumExitInterKey =
            if (AdConfig.isIntroFlow) getString(R.string.intro_interstitial) else getString(R.string.inner_interstitial)

        binding.btnCross.setSafeClickListener(this, "Premium fragment back clicked") {
            handleBackPress(
                premiumExitInterKey
            )
        }

        binding.btnStartTrial.setSafeClickListener(this, "Premium fragment premium btn clicked") {
            handlePremiumPurchase()
        }
    }

    /**
     * Goes through AdConfig.subscribe with ProductType.WEEKLY, unlike the lifetime screens, which
     * call launchPurchase.
     */
    private fun handlePremiumPurchase() {
        AdConfig.subscribe(this, ProductType.WEEKLY, "weekly-trial")
    }

    fun handleBackPress(premiumExitInterKey: String) {
       openNextScreen()

    }

    /**
     * Starts LanguagesActivity when the language flag is true and onBoardingIntroActivity
     * otherwise.
     */
    fun openNextScreen() {
        if (preferences.isLanguageSelected()) {
            startActivity(Intent(this, LanguagesActivity::class.java))
        } else {
            startActivity(
                Intent(
                    this,
                    onBoardingIntroActivity::class.java
                )
            )
        }
    }
}
