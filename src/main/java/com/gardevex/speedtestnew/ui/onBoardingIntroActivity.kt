/*
 * Runs the onboarding pager with its page indicator, applying the saved language to the base
 * context before any resources load. Six buttons route to `OnboardingClickListener` by index, and
 * page changes go to `MultiStateDispatcher`. `goToNextPage` either moves one page forward or opens
 * `MainActivity` and closes this screen, depending on the onboarding flag, the adapter's page
 * count and the current page. Analytics events go through a Firebase instance created on first
 * use, and any failure is swallowed so onboarding always proceeds.
 */
package com.gardevex.speedtestnew.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import app.speedtest.callbacks.OnboardingClickListener
import config.AdConfig
import app.ui.callbacks.FragmentActionCallback
import androidx.appcompat.app.AppCompatActivity
import localization.LocaleHelper
import app.onboarding.NativeAdOnboardingAdapter
import prefs.AppPreferences
import app.callbacks.MultiStateDispatcher
import app.databinding.HomeHeaderBinding
import java.util.Locale

class onBoardingIntroActivity : AppCompatActivity() {
    val binding: HomeHeaderBinding by lazy { HomeHeaderBinding.inflate(layoutInflater) }
    lateinit var adapter: NativeAdOnboardingAdapter
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    companion object {
        const val defaultValue = 0
    }

    /**
     * Wraps the incoming context with a locale built from the stored language, so strings resolve
     * in that language from the first inflate.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            val lang = AppPreferences(it).language()
            super.attachBaseContext(lang?.let { language -> LocaleHelper.attachLocale(it, Locale(language)) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // `finish()` only schedules closing, so the rest of `onCreate` still runs when
        // `MainActivity` already exists.
        if (MainActivity.isCreated) {
            finish()
        }

        // Tied to this activity's lifecycle; index 7 selects the callback's behaviour.
        onBackPressedDispatcher.addCallback(this, FragmentActionCallback(this, 7))
        Log.i("FULL_SCREEN_NATIVE_AD_TAG", "onCreate: Activity is created")
        try {
            // Both branches log the same screen-view event; the first also creates the analytics
            // instance.
            if (!::mFirebaseAnalytics.isInitialized) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                val eventNames = "onboarding_intro_act_on_create"
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, eventNames)
                Log.i("EVENTS_TAG", "postAnalytic: $eventNames")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            } else {
                val eventNames = "onboarding_intro_act_on_create"
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, eventNames)
                Log.i("EVENTS_TAG", "postAnalytic: $eventNames")

                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        } catch (e: Exception) {
        }

        adapter = NativeAdOnboardingAdapter(this)

        binding.onboardingVp.adapter = adapter
        // Keeps two pages on each side of the current one alive while swiping.
        binding.onboardingVp.offscreenPageLimit = 2
        binding.onboardingVp.isSaveEnabled = true

        binding.dotsIndicator.setViewPager2(binding.onboardingVp)
        // Index 3 selects the dispatcher's page-change handling for this activity.
        binding.onboardingVp.registerOnPageChangeCallback(
            MultiStateDispatcher(this, 3)
        )
        binding.txtNext.setOnClickListener(OnboardingClickListener(this, 0))
        binding.btnBack.setOnClickListener(OnboardingClickListener(this, 1))
        binding.btnNext.setOnClickListener(OnboardingClickListener(this, 2))
        binding.btnSkip.setOnClickListener(OnboardingClickListener(this, 3))
        binding.txtNextNew.setOnClickListener(OnboardingClickListener(this, 4))
        binding.btnNextNew.setOnClickListener(OnboardingClickListener(this, 5))
    }

    fun goToNextPage() {
        // Once onboarding is done, any forward action goes straight to `MainActivity`.
        if (AdConfig.onboardingDone) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else if (adapter.pageCount == 4) {
            if (binding.onboardingVp.currentItem == 3) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                binding.onboardingVp.currentItem = binding.onboardingVp.currentItem + 1
            }
        } else {
            // Any other count is treated as three pages, ending at index 2.
            if (binding.onboardingVp.currentItem == 2) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                binding.onboardingVp.currentItem = binding.onboardingVp.currentItem + 1
            }
        }
    }

    fun postItemSelectEvent(eventNames: String) {
        try {
            if (!::mFirebaseAnalytics.isInitialized) {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                // Normalises the name, e.g. "Ping Test" becomes "ping_test".
                val itemName = eventNames.replace(" ", "_").lowercase()
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                Log.i("EVENTS_TAG", "postAnalytic: $itemName")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            } else {
                val itemName = eventNames.replace(" ", "_").lowercase()
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                Log.i("EVENTS_TAG", "postAnalytic: $itemName")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            }
        } catch (e: Exception) {
        }
    }
}
