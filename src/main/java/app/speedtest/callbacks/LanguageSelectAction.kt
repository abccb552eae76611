/*
 * Handles the language screen's two outcomes as a no-argument callback. Mode 0 closes the task's
 * activities and ends the process. Any other mode writes a preference flag, sets two static flags
 * on MainActivity, stores the language code of the checked radio button in appPreferences, then
 * opens onBoardingIntroActivity and finishes this screen.
 */
package app.speedtest.callbacks

import android.content.Intent
import com.gardevex.speedtestnew.ui.LanguagesActivity
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity
import kotlin.system.exitProcess

/**
 * Because it implements a function type, an instance can be passed wherever a () -> Unit is
 * expected and run by calling it.
 */
class LanguageSelectAction(
    private val activity: LanguagesActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                activity.finishAffinity()
                // finishAffinity only closes activities, so exitProcess(0) then stops the whole
                // process.
                exitProcess(0)
            }
            else -> {
                // apply writes asynchronously, so the flag may not be on disk yet when the next
                // activity starts.
                activity.appPreferences.sharedPreferences.edit().putBoolean("isFirst", false).apply()
                MainActivity.restartPending = true
                MainActivity.localeChangePending = false
                // If no button is checked, checkedRadioButtonId is -1 and no branch runs; the same
                // happens for an id that matches none of these, so the stored language stays
                // unchanged.
                when (activity.binding.radioGroup.checkedRadioButtonId) {
                    activity.binding.ar.id -> activity.appPreferences.appLanguage = "ar"
                    activity.binding.bn.id -> activity.appPreferences.appLanguage = "bn"
                    activity.binding.de.id -> activity.appPreferences.appLanguage = "de"
                    activity.binding.en.id -> activity.appPreferences.appLanguage = "en"
                    activity.binding.es.id -> activity.appPreferences.appLanguage = "es"
                    activity.binding.fa.id -> activity.appPreferences.appLanguage = "fa"
                    activity.binding.fr.id -> activity.appPreferences.appLanguage = "fr"
                    activity.binding.hi.id -> activity.appPreferences.appLanguage = "hi"
                    activity.binding.`in`.id -> activity.appPreferences.appLanguage = "in"
                    activity.binding.ga.id -> activity.appPreferences.appLanguage = "ga"
                    activity.binding.it.id -> activity.appPreferences.appLanguage = "it"
                    activity.binding.ja.id -> activity.appPreferences.appLanguage = "ja"
                    activity.binding.ko.id -> activity.appPreferences.appLanguage = "ko"
                    activity.binding.ms.id -> activity.appPreferences.appLanguage = "ms"
                    activity.binding.nl.id -> activity.appPreferences.appLanguage = "nl"
                    activity.binding.ur.id -> activity.appPreferences.appLanguage = "ur"
                    activity.binding.pl.id -> activity.appPreferences.appLanguage = "pl"
                    activity.binding.pt.id -> activity.appPreferences.appLanguage = "pt"
                    activity.binding.ro.id -> activity.appPreferences.appLanguage = "ro"
                    activity.binding.ru.id -> activity.appPreferences.appLanguage = "ru"
                    activity.binding.th.id -> activity.appPreferences.appLanguage = "th"
                    activity.binding.zh.id -> activity.appPreferences.appLanguage = "zh"
                }
                activity.startActivity(Intent(activity, onBoardingIntroActivity::class.java))
                activity.finish()
            }
        }
    }
}
