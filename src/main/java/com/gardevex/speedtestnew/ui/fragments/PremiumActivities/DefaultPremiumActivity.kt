/*
 * Presents the lifetime premium offer. onCreate fills the subtitle with the cached lifetime price,
 * the unlock button starts the lifetime purchase, and both the system back gesture and the cross
 * button go through handleBackPress to openNextScreen. attachBaseContext applies the saved
 * language first, so every getString call in onCreate resolves in that language. The injected
 * preferences are read only from openNextScreen, which runs after onCreate in response to a user
 * action.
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
import app.databinding.ItemTitleBinding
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
class DefaultPremiumActivity : InjectableActivity(3) {

    /**
     * Branches on the saved language flag: true starts LanguagesActivity, and false starts
     * onBoardingIntroActivity.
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

    @Inject
    lateinit var preferences: AppPreferences

    val binding: ItemTitleBinding by lazy {
        ItemTitleBinding.inflate(layoutInflater)
    }

    /**
     * Reads the language from a new AppPreferences built on the incoming context, since this runs
     * before onCreate. A stored code such as "fr" wraps the context in that locale, and a null
     * code leaves the context unchanged.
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
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val id = AdConfig.rfPremiumBackCloseInterKey
                handleBackPress(id)
            }
        })
        AppOpenAdManager.isAppOpenEnabled = false

        CoroutineScope(Dispatchers.Main).launch {
        }

        val subtitle = binding.subtitle
        // Opens the billing preferences store before the cached price is read
        if (Build.VERSION.SDK_INT >= 24) {
            createDeviceProtectedStorageContext().getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
        } else {
            getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
        }
        // A cache miss yields null, and the fixed price is shown instead. A cached "$ 9.99"
        // becomes "$ 9.99/" followed by the lifetime_purchase string.
        val productPriceInfo = ConsumableCache.getProductInfo("lifetime")
        val price = productPriceInfo?.price ?: "$ 15.65"
        subtitle.text = "$price/${getString(R.string.lifetime_purchase)}"

        // Evaluated once in onCreate, so the cross button keeps the key chosen at creation.
        val premiumExitInterKey =
            if (AdConfig.isIntroFlow) getString(R.string.intro_interstitial) else getString(R.string.inner_interstitial)

        binding.btnCross.setSafeClickListener(this, "Premium fragment back clicked") {
            handleBackPress(
                premiumExitInterKey
            )
        }

        binding.btnUnlockNow.setSafeClickListener(this, "Premium fragment premium btn clicked") {
            handlePremiumPurchase()
        }
    }

    private fun handlePremiumPurchase() {
        AdConfig.launchPurchase(this, ProductType.LIFETIME, "lifetime")
    }

    fun handleBackPress(premiumExitInterKey: String) {
        openNextScreen()

    }

}
