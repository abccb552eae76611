/*
 * Click action for the language screen whose branch is fixed by option at construction: 0 only
 * runs the k_2 call on the fragment, and any other value compares the radio group's checked id
 * with the fragment's selectedButtonId. When the two differ, or no id was remembered, it maps the
 * checked button to a language code and stores it in preferences. It then sets three static flags,
 * finishes the hosting MainActivity and starts SplashActivity in a new task. When the selection is
 * unchanged it falls back to the same k_2 call as option 0.
 */
package app.ui.callbacks

import android.content.Intent
import android.util.Log
import android.widget.RadioButton
import android.widget.RadioGroup
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.SplashActivity
import com.gardevex.speedtestnew.ui.fragments.LanguagesFragment

class LanguageSelectionAction(
    private val fragment: LanguagesFragment,
    private val option: Int
) : () -> Unit {
    override fun invoke() {
        when (option) {
            0 -> {
                kotlin.jvm.internal.k_2.x(fragment).n()
            }

            else -> {
                // Logs the language held in preferences, read before any setLanguage call below.
                Log.i("MY_LANGUAGE_TAG", "initListener: " + fragment.preferences.getLanguage())
                // selectedButtonId is nullable, and null counts as a changed selection, so the
                // language is stored and the app relaunched even if the user never moved the
                // selection.
                val initialSelectedId = fragment.selectedButtonId
                val checkedRadioButtonId = (fragment.binding.languageRadioGroup as RadioGroup).checkedRadioButtonId
                // Only store the language and restart when the selection changed
                if (initialSelectedId == null || initialSelectedId != checkedRadioButtonId) {
                    // Reads checkedRadioButtonId again; nothing in between changes it, so it
                    // matches the value compared above.
                    val checkedId = (fragment.binding.languageRadioGroup as RadioGroup).checkedRadioButtonId
                    // Each branch compares against one button's view id and stores its code. If no
                    // button matches, for example when nothing is checked and the group reports
                    // -1, no language is written, but the relaunch below still runs.
                    if (checkedId == (fragment.binding.radioArabic as RadioButton).id) {
                        fragment.preferences.setLanguage("ar")
                    } else if (checkedId == (fragment.binding.radioBengali as RadioButton).id) {
                        fragment.preferences.setLanguage("bn")
                    } else if (checkedId == (fragment.binding.radioGerman as RadioButton).id) {
                        fragment.preferences.setLanguage("de")
                    } else if (checkedId == (fragment.binding.radioEnglish as RadioButton).id) {
                        fragment.preferences.setLanguage("en")
                    } else if (checkedId == (fragment.binding.radioSpanish as RadioButton).id) {
                        fragment.preferences.setLanguage("es")
                    } else if (checkedId == (fragment.binding.radioPersian as RadioButton).id) {
                        fragment.preferences.setLanguage("fa")
                    } else if (checkedId == (fragment.binding.radioFrench as RadioButton).id) {
                        fragment.preferences.setLanguage("fr")
                    } else if (checkedId == (fragment.binding.radioHindi as RadioButton).id) {
                        fragment.preferences.setLanguage("hi")
                    } else if (checkedId == (fragment.binding.radioIndonesian as RadioButton).id) {
                        // Indonesian is stored under the code "in".
                        fragment.preferences.setLanguage("in")
                    } else if (checkedId == (fragment.binding.radioIrish as RadioButton).id) {
                        fragment.preferences.setLanguage("ga")
                    } else if (checkedId == (fragment.binding.radioItalian as RadioButton).id) {
                        fragment.preferences.setLanguage("it")
                    } else if (checkedId == (fragment.binding.radioJapanese as RadioButton).id) {
                        fragment.preferences.setLanguage("ja")
                    } else if (checkedId == (fragment.binding.radioKorean as RadioButton).id) {
                        fragment.preferences.setLanguage("ko")
                    } else if (checkedId == (fragment.binding.radioMalay as RadioButton).id) {
                        fragment.preferences.setLanguage("ms")
                    } else if (checkedId == (fragment.binding.radioDutch as RadioButton).id) {
                        fragment.preferences.setLanguage("nl")
                    } else if (checkedId == (fragment.binding.radioUrdu as RadioButton).id) {
                        fragment.preferences.setLanguage("ur")
                    } else if (checkedId == (fragment.binding.radioPolish as RadioButton).id) {
                        fragment.preferences.setLanguage("pl")
                    } else if (checkedId == (fragment.binding.radioPortuguese as RadioButton).id) {
                        fragment.preferences.setLanguage("pt")
                    } else if (checkedId == (fragment.binding.radioRomanian as RadioButton).id) {
                        fragment.preferences.setLanguage("ro")
                    } else if (checkedId == (fragment.binding.radioRussian as RadioButton).id) {
                        fragment.preferences.setLanguage("ru")
                    } else if (checkedId == (fragment.binding.radioThai as RadioButton).id) {
                        fragment.preferences.setLanguage("th")
                    } else if (checkedId == (fragment.binding.radioChinese as RadioButton).id) {
                        fragment.preferences.setLanguage("zh")
                    }
                    // The relaunch only happens when the fragment is attached to a MainActivity;
                    // otherwise the new language is saved but nothing restarts.
                    val activity = fragment.activity
                    if (activity != null && activity is MainActivity) {
                        // Relaunch from the splash screen in a fresh task
                        activity.finish()
                        // These static flags are set before startActivity, so they already hold
                        // their new values when the new task starts. Calling finish() just above
                        // does not stop the rest of this block from running.
                        SplashActivity.fromLanguageChange = true
                        MainActivity.localeChangePending = true
                        MainActivity.restartPending = false
                        val intent = Intent(activity, SplashActivity::class.java)
                        // Trace: a user who switches from English to French gets "fr" stored, and
                        // SplashActivity then starts as a new task with CLEAR_TOP.
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                        // Started through the fragment rather than the finishing activity, which
                        // needs the fragment still attached to its host.
                        fragment.startActivity(intent)
                    }
                } else {
                    // Unchanged selection: no preference write and no restart.
                    kotlin.jvm.internal.k_2.x(fragment).n()
                }
            }
        }
    }
}
