package app.speedtest.callbacks

import android.content.Intent
import android.view.View
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity

/**
 * Clicks on the onboarding controls: [mode] 1 is Back (previous page), 3 is Skip (straight to the
 * main screen); every other mode is a Next or Finish control and moves on one page.
 */
class OnboardingClickListener(
    private val activity: onBoardingIntroActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            1 -> {
                activity.postItemSelectEvent("onboarding back clicked")
                val pager = activity.binding.onboardingVp
                if (pager.currentItem > 0) {
                    pager.currentItem = pager.currentItem - 1
                }
            }
            3 -> {
                activity.postItemSelectEvent("onboarding skip clicked")
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            else -> {
                activity.postItemSelectEvent("onboarding next clicked")
                activity.goToNextPage()
            }
        }
    }
}
