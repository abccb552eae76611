package app.speedtest.callbacks

import android.content.Intent
import com.gardevex.speedtestnew.ui.LanguagesActivity
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity
import kotlin.system.exitProcess

/**
 * Runs as a plain () -> Unit callback. Mode 0 quits the app; any other mode saves the chosen
 * language and opens onboarding.
 */
class LanguageSelectAction(
    private val activity: LanguagesActivity,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Finish every activity in the task first, since nothing after exitProcess runs.
                activity.finishAffinity()
                exitProcess(0)
            }
            else -> {
                // First run is marked done even when no language button is checked.
                activity.appPreferences.sharedPreferences.edit().putBoolean("isFirst", false).apply()
                MainActivity.restartPending = true
                MainActivity.localeChangePending = false
                // With nothing checked the id is -1, no branch matches, and the stored language
                // stays as it was.
                when (activity.binding.radioGroup.checkedRadioButtonId) {
                    activity.binding.radioArabic.id -> activity.appPreferences.appLanguage = "ar"
                    activity.binding.radioBengali.id -> activity.appPreferences.appLanguage = "bn"
                    activity.binding.radioGerman.id -> activity.appPreferences.appLanguage = "de"
                    activity.binding.radioEnglish.id -> activity.appPreferences.appLanguage = "en"
                    activity.binding.radioSpanish.id -> activity.appPreferences.appLanguage = "es"
                    activity.binding.radioPersian.id -> activity.appPreferences.appLanguage = "fa"
                    activity.binding.radioFrench.id -> activity.appPreferences.appLanguage = "fr"
                    activity.binding.radioHindi.id -> activity.appPreferences.appLanguage = "hi"
                    activity.binding.radioIndonesian.id -> activity.appPreferences.appLanguage = "in"
                    activity.binding.radioIrish.id -> activity.appPreferences.appLanguage = "ga"
                    activity.binding.radioItalian.id -> activity.appPreferences.appLanguage = "it"
                    activity.binding.radioJapanese.id -> activity.appPreferences.appLanguage = "ja"
                    activity.binding.radioKorean.id -> activity.appPreferences.appLanguage = "ko"
                    activity.binding.radioMalay.id -> activity.appPreferences.appLanguage = "ms"
                    activity.binding.radioDutch.id -> activity.appPreferences.appLanguage = "nl"
                    activity.binding.radioUrdu.id -> activity.appPreferences.appLanguage = "ur"
                    activity.binding.radioPolish.id -> activity.appPreferences.appLanguage = "pl"
                    activity.binding.radioPortuguese.id -> activity.appPreferences.appLanguage = "pt"
                    activity.binding.radioRomanian.id -> activity.appPreferences.appLanguage = "ro"
                    activity.binding.radioRussian.id -> activity.appPreferences.appLanguage = "ru"
                    activity.binding.radioThai.id -> activity.appPreferences.appLanguage = "th"
                    activity.binding.radioChinese.id -> activity.appPreferences.appLanguage = "zh"
                }
                // Onboarding is started before this activity finishes, so the task always has an
                // activity in it.
                activity.startActivity(Intent(activity, onBoardingIntroActivity::class.java))
                activity.finish()
            }
        }
    }
}
