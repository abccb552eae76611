/*
 * Turns the splash screen's ad events into navigation or view inflation. Modes 0 and 1 lead to the
 * language screen, and any other mode leads to the onboarding intro screen. Finishing opens the
 * next screen, inflation inflates the activity's stub, and dismissal only opens the next screen.
 * Modes 0 and 1 also stop progress updates on finish and on inflate, while other modes never do.
 */
package app.speedtest.callbacks

import android.content.Intent
import android.util.Log
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.LanguagesActivity
import com.gardevex.speedtestnew.ui.SplashActivity
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity

/**
 * Ad callbacks for SplashActivity; [mode] selects which variant runs.
 */
class SplashCallbacks(
    private val activity: SplashActivity,
    private val mode: Int
) : ActionListener {

    /**
     * Mode 0 stops progress before opening the language screen and mode 1 stops it after; other
     * modes leave progress updates running.
     */
    override fun onFinish() {
        when (mode) {
            0 -> {
                activity.stopProgressUpdates()
                activity.openNextScreen(Intent(activity, LanguagesActivity::class.java))
            }
            1 -> {
                val intent = Intent(activity, LanguagesActivity::class.java)
                activity.openNextScreen(intent)
                activity.stopProgressUpdates()
            }
            else -> {
                val intent = Intent(activity, onBoardingIntroActivity::class.java)
                activity.openNextScreen(intent)
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so this event must arrive at most once per activity.
     */
    override fun onInflate() {
        when (mode) {
            0 -> {
                activity.stopProgressUpdates()
                activity.binding.stub.inflate()
            }
            1 -> {
                activity.binding.stub.inflate()
                activity.stopProgressUpdates()
            }
            else -> {
                activity.binding.stub.inflate()
            }
        }
    }

    override fun onAdDismissed() {
        when (mode) {
            0 -> {
                Log.d("AD_LISTENER_TAG", "onInterstitialAdDismissed: Interstitial Ad Dismissed")
                val intent = Intent(activity, LanguagesActivity::class.java)
                activity.openNextScreen(intent)
            }
            1 -> {
                Log.d("AD_LISTENER_TAG", "onInterstitialAdDismissed: Interstitial Ad Dismissed")
                val intent = Intent(activity, LanguagesActivity::class.java)
                activity.openNextScreen(intent)
            }
            else -> {
                Log.d("AD_LISTENER_TAG", "onInterstitialAdDismissed: Interstitial Ad Dismissed")
                val intent = Intent(activity, onBoardingIntroActivity::class.java)
                activity.openNextScreen(intent)
            }
        }
    }
}
