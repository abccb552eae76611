/*
 * Lets the user pick an app language. onCreate builds the view binding, logs one analytics event,
 * optionally sets up a banner ad, then pre-checks the radio button for the saved language code.
 * The banner's AdView is created here, but loading is left to an InlineBannerLoader that listens
 * to the container's layout passes and reports to a LanguagesActivityHolder. The back icon
 * finishes the activity, while the tick button and the system back press are handed to separate
 * handlers.
 */
package com.gardevex.speedtestnew.ui

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.p0_2
import androidx.work.E
import app.ads.BannerAdHelper
import app.ads.InlineBannerLoader
import app.speedtest.callbacks.InjectableActivity
import app.speedtest.callbacks.LanguageSelectAction
import app.speedtest.callbacks.LanguagesActivityHolder
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import config.AdConfig
import prefs.AppPreferences
import app.databinding.ActivityLanguagesBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.Locale
import androidx.activity.enableEdgeToEdge

class LanguagesActivity : InjectableActivity(0) {
    lateinit var binding: ActivityLanguagesBinding
    /**
     * This class never assigns it, so it must be set before onCreate reads the saved language
     * through appPreferences; otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: AppPreferences
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLanguagesBinding.inflate(layoutInflater)

        try {
            // Both branches log the same event; the check only decides whether getInstance runs
            // first.
            if (!::mFirebaseAnalytics.isInitialized) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                // The normalisation leaves "language_act_on_create" unchanged, since it has no
                // spaces or capitals; it is sent as a select_item event with that item_name.
                val eventName = "language_act_on_create".replace(" ", "_").lowercase(Locale.ROOT)
                val params = Bundle()
                params.putString("item_name", eventName)
                Log.i("EVENTS_TAG", "postAnalytic: $eventName")
                mFirebaseAnalytics.logEvent("select_item", params)
            } else {
                val eventName = "language_act_on_create".replace(" ", "_").lowercase(Locale.ROOT)
                val params = Bundle()
                params.putString("item_name", eventName)
                Log.i("EVENTS_TAG", "postAnalytic: $eventName")
                mFirebaseAnalytics.logEvent("select_item", params)
            }

        } catch (e: Exception) {
            // analytics failures are ignored
        }

        // The ad containers below are reached through this same binding.
        setContentView(binding.root)

        // With ads disabled, the whole banner area is hidden and no AdView is created.
        if (!AdConfig.adsDisabled) {
            val adHelper = BannerAdHelper(this)
            val callbacks = LanguagesActivityHolder(this)
            val adUnitId = getString(R.string.admob_banner_onboarding_lang)
            val bannerContainer = binding.bannerParentContainer
            val adViewContainer = binding.adViewContainer
            if (AdConfig.adsDisabled) {
                bannerContainer.isVisible = false
            } else {
                // Any AdView the helper already holds is destroyed and dropped first, so it keeps
                // at most one.
                adHelper.adView?.destroy()
                adHelper.adView = null
                Log.i(adHelper.logTag, "loadBannerAd: Loading Banner Ad with ID: $adUnitId")
                val activity: Activity = adHelper.activity
                BannerAdHelper.logBannerEvent(activity, "onboarding_banner_ad_request")
                val adView = AdView(activity)
                adHelper.adView = adView
                adView.adUnitId = adUnitId
                // The container is cleared so that only the new AdView sits in it.
                adViewContainer.removeAllViews()
                adViewContainer.addView(adHelper.adView)
                // The ad is not requested here; the listener receives both containers, the helper
                // and the callbacks, and runs on every global layout pass of adViewContainer.
                adViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
                    InlineBannerLoader(adViewContainer, bannerContainer, adHelper, callbacks)
                )
            }
        } else {
            binding.bannerParentContainer.isVisible = false
        }
        // Buttons are pre-checked only after an earlier choice. For example, a saved "in" checks
        // binding.`in`, which needs backticks because in is a Kotlin keyword. Unlisted codes
        // change nothing.
        if (AdConfig.languageChosen) {
            when (appPreferences.getLanguage()) {
                "en" -> binding.en.isChecked = true
                "it" -> binding.it.isChecked = true
                "de" -> binding.de.isChecked = true
                "es" -> binding.es.isChecked = true
                "zh" -> binding.zh.isChecked = true
                "ar" -> binding.ar.isChecked = true
                "fa" -> binding.fa.isChecked = true
                "ja" -> binding.ja.isChecked = true
                "hi" -> binding.hi.isChecked = true
                "ko" -> binding.ko.isChecked = true
                "nl" -> binding.nl.isChecked = true
                "pt" -> binding.pt.isChecked = true
                "fr" -> binding.fr.isChecked = true
                "ru" -> binding.ru.isChecked = true
                // no radio button exists for these languages
                "tr" -> {}
                "ta" -> {}
                "ga" -> binding.ga.isChecked = true
                "pl" -> binding.pl.isChecked = true
                "bn" -> binding.bn.isChecked = true
                "th" -> binding.th.isChecked = true
                "in" -> binding.`in`.isChecked = true
                "ms" -> binding.ms.isChecked = true
                "ro" -> binding.ro.isChecked = true
                "ur" -> binding.ur.isChecked = true
            }
        }

        // The label string is passed along with the click action.
        binding.backIc.E(this, "language fragment back clicked") {
            finish()
        }

        // The tick button runs a LanguageSelectAction built with this activity and 1.
        binding.languageTick.E(this, "language fragment tick clicked", LanguageSelectAction(this, 1))
        // The callback is bound to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, p0_2(this, 2))

    }

    /**
     * The getter reads preferences on every access and caches nothing.
     */
    val appPreferences: AppPreferences
        get() = preferences


}
