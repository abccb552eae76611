/*
 * Runs the splash screen. On creation it reads a first-launch flag and, unless the user is premium
 * or ad-free, starts loading an interstitial when none is cached. The view setup subscribes to a
 * messaging topic, posts a LaunchRunnable and routes progress-bar clicks through a 600 ms delayed
 * listener. showSplashAd shows the interstitial and, in its callback, clears the flag and
 * navigates home. onPause saves the bar's progress and onResume restores it.
 */
package com.gardevex.speedtestnew.ui.fragments

import adrequest.AdRequest
import ads.AdController
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.messaging.FirebaseMessaging
import com.gardevex.speedtestnew.advertisement.AppOpenManager
import com.gardevex.speedtestnew.ui.MainActivity
import databinding.FragmentSplashBinding
import interstitial.InterstitialAdLoader
import internet.speedmeter.lite.netspeed.internetmeter.R
import javax.inject.Inject
import listeners.DelayedClickListener
import prefs.AppPreferences as PreferencesHelper
import screens.BaseSplashFragment
import screens.LaunchRunnable
import screens.StartClickAction

class SplashFragment : BaseSplashFragment() {
    var wasPaused = false
    var canProceed = false
    var pausedByAd = false
    var isFirstLaunch = true
    var savedProgress: Int? = null
    var delayedTask: LaunchRunnable? = null
    val handler = Handler(Looper.getMainLooper())
    lateinit var binding: FragmentSplashBinding

    @Inject
    lateinit var preferences: PreferencesHelper

    /**
     * SHOW_AD_AT_PROGRESS is the progress-bar value onResume compares against and forces the bar
     * to.
     */
    companion object {
        private const val SHOW_AD_AT_PROGRESS = 7000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing key reads as true, so a fresh install counts as a first launch until
        // showSplashAd writes false.
        isFirstLaunch = (preferences.sharedPreferences as SharedPreferences).getBoolean("isFirst", true)
        if (!preferences.isPremium() && !preferences.isAdFree()) {
            val activity = activity!!
            val adUnitId = getString(R.string.admob_interstitial_splash)
            // Preload the splash interstitial unless one is already cached
            if (AdController.interstitialAd == null) {
                // The loading flag is set before the load call; the result goes to the
                // LoadCallback instance passed as the last argument.
                AdController.isLoading = true
                Log.d("InterstitialADTag", "Ad load called.")
                InterstitialAdLoader.load(activity, adUnitId, AdRequest(AdRequest.Builder()), AdController.LoadCallback())
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        AppOpenManager.isSplashActive = true
        subscribeToAppTopic()
        delayedTask = LaunchRunnable(this)
        // Posting with a 1 ms delay runs the runnable in a later main-thread message, after this
        // method has returned the view.
        handler.postDelayed(delayedTask!!, 1L)
        requireContext()
        binding.progressBar.setOnClickListener(DelayedClickListener(600L, "splash lets start clicked", StartClickAction(this)))
        Log.i("fragment", "onCreateView: splash ")
        return binding.root
    }

    fun showSplashAd(){
        if (!preferences.isPremium() && !preferences.isAdFree()) {
            val activity = activity
            if (activity != null && activity is MainActivity) {
                AdController.showInterstitial(activity) {
                    val currentActivity = this@SplashFragment.activity
                    if (currentActivity != null) {
                        try {
                            // The in-memory flag and the stored flag are cleared together, so
                            // onResume's checks and the next cold start both see a non-first
                            // launch.
                            isFirstLaunch = false
                            (preferences.sharedPreferences as SharedPreferences).edit().putBoolean("isFirst", false).apply()

                            if (currentActivity is MainActivity) {
                                currentActivity.navControllerOuter.navigate(R.id.action_splashFragment_to_homeFragment)
                            }

                        } catch (e: IllegalArgumentException) {
                            if (currentActivity is MainActivity) {
                                currentActivity.navControllerOuter.navigate(R.id.homeFragment)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pausedByAd = true
        wasPaused = true
        // The saved value lets onResume put the bar back where it was.
        savedProgress = binding.progressBar.progress
    }

    override fun onResume() {
        super.onResume()
        if (pausedByAd) pausedByAd = false
        wasPaused = false
        savedProgress?.let { progress ->
            binding.progressBar.progress = progress
            // For example, a saved progress of 7200 on a later launch resubscribes, while 6500
            // only restores the bar.
            if (progress >= SHOW_AD_AT_PROGRESS && !isFirstLaunch) {
                subscribeToAppTopic()
            }
        }
        // With canProceed set on a later launch, the bar is forced to 7000 whatever value was
        // restored above.
        if (!isFirstLaunch && canProceed) {
            binding.progressBar.progress = SHOW_AD_AT_PROGRESS
            subscribeToAppTopic()
        }
    }

    fun subscribeToAppTopic() {
        // The topic name is the app's package name, so every install of this package subscribes to
        // the same topic.
        var appTopic = requireContext().packageName
        FirebaseMessaging.getInstance().subscribeToTopic(appTopic)
    }
}
