/*
 * Maps an integer case to one UI action and runs it on a target object of the type that case
 * expects. The actions include building a device name, closing screens or dialogs, inflating
 * layouts into bindings, saving a chosen language, opening shared preferences and creating a
 * network callback. The class implements () -> Any, so a caller creates it once with a target and
 * caseIndex and invokes it later, for instance as a click handler body; instances share no state.
 * Every branch casts target, so a target of the wrong type for its caseIndex throws
 * ClassCastException at invoke time.
 */
package app.speedtest.callbacks

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import app.databinding.ExitDialogBinding
import app.databinding.HomeHeaderBinding
import app.speedtest.DeviceViewModel
import app.speedtest.WifiNetworkCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.PrivacyActivity
import com.gardevex.speedtestnew.ui.fragments.ExitDialogFragment
import com.gardevex.speedtestnew.ui.fragments.GalleryFragment
import com.gardevex.speedtestnew.ui.fragments.LanguageFragment
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.WifiAnalyzerFragment
import com.gardevex.speedtestnew.ui.onBoardingIntroActivity
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.Locale
import prefs.AppPreferences

// Runs one of several small UI actions, chosen by caseIndex, against target.
class ClickActionDispatcher(
    val target: Any,
    val caseIndex: Int,
): () -> Any {
    /**
     * Picks the branch by caseIndex on each call; the result is a String for 0, a binding for 2
     * and 9, a SharedPreferences for 10, a WifiNetworkCallback for 11, and otherwise whatever the
     * branch's last call yields, mostly Unit.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                with(target as MainActivity) {

                    // Both strings are lowercased with the same default locale so the prefix test
                    // compares like with like; the false argument keeps the comparison
                    // case-sensitive, which is enough once both sides are lowercase.
                    val str = Build.MODEL.lowercase(Locale.getDefault())
                    val str2 = Build.MANUFACTURER.lowercase(Locale.getDefault())
                    // With manufacturer "samsung" and model "SM-G991B", "sm-g991b" does not start
                    // with "samsung", so the result is capitalize("samsung") followed by "
                    // SM-G991B"; a model that already begins with the manufacturer is passed
                    // through capitalize alone, so the name is not repeated.
                    if (str.startsWith(str2, false)) {
                        return@with MainActivity.capitalize(Build.MODEL)

                    }
                    val sb = StringBuilder()
                    sb.append(MainActivity.capitalize(Build.MANUFACTURER))
                    sb.append(" ")
                    sb.append(Build.MODEL)
                    return@with sb.toString()
                }
            }

            1 -> {
                with(target as PrivacyActivity) {

                    finish()
                }
            }

            2 -> {
                with(target as ExitDialogFragment) {

                    // Inflates without a parent (null root, attachToRoot false), so the view is in
                    // no hierarchy yet and the caller must place it; the root is later cast to
                    // ConstraintLayout, which fails if the layout's root is another type.
                    val view = layoutInflater.inflate(R.layout.fragment_exit_dialog, null, false)
                    // Finds a required child view, failing with its resource name when it is absent
                    fun requireChild(id: Int): View =
                        ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id),
                        )
                    val adContainer = requireChild(R.id.admob_native_container_main) as FrameLayout
                    val pingTestLayout = requireChild(R.id.cl_ping_test) as ConstraintLayout
                    val videoTestLayout = requireChild(R.id.cl_video_test) as ConstraintLayout
                    val wifiSecurityLayout = requireChild(R.id.cl_wifi_sec) as ConstraintLayout
                    // Views whose result is discarded are still looked up, so a layout lacking any
                    // of them fails here with a NullPointerException naming the missing id, even
                    // though only eight views reach the binding.
                    requireChild(R.id.close_ad) as ImageView
                    val exitButton = requireChild(R.id.exit_btn) as TextView
                    val cancelButton = requireChild(R.id.exit_cancel_btn) as TextView
                    requireChild(R.id.imageView2222) as ImageView
                    requireChild(R.id.imageView223) as ImageView
                    requireChild(R.id.imageView3) as ImageView
                    requireChild(R.id.imageView30) as ImageView
                    requireChild(R.id.loading_ad) as ShimmerFrameLayout
                    val nativeContainer = requireChild(R.id.native_container_main) as ConstraintLayout
                    requireChild(R.id.scrollLayout) as HorizontalScrollView
                    requireChild(R.id.textView6) as TextView
                    requireChild(R.id.textView8) as TextView
                    requireChild(R.id.textView9) as TextView
                    // Arguments follow the order ExitDialogBinding declares; swapping two views of
                    // the same type would still compile but wire the wrong widgets.
                    ExitDialogBinding(
                        view as ConstraintLayout,
                        adContainer,
                        pingTestLayout,
                        videoTestLayout,
                        wifiSecurityLayout,
                        exitButton,
                        cancelButton,
                        nativeContainer,
                    )
                }
            }

            3 -> {
                with(target as GalleryFragment) {

                    // Any exception from this call is caught and dropped, so past the cast this
                    // branch does not throw and yields Unit.
                    try {
                        kotlin.jvm.internal.k_2.x(this).n()
                    } catch (unused: Exception) {
                    }
                    Unit
                }
            }

            4 -> {
                with(target as LanguageFragment) {

                    // The checked id is compared with each radio button's id in turn; if nothing
                    // is checked (RadioGroup reports -1) or no listed button matches, no language
                    // is saved, but the destination check below still runs.
                    when ((binding.languageRadioGroup as RadioGroup).checkedRadioButtonId) {
                        (binding.rbArabic as RadioButton).id -> {
                            preferences.setLanguage("ar")
                        }
                        (binding.rbBengali as RadioButton).id -> {
                            preferences.setLanguage("bn")
                        }
                        (binding.rbGerman as RadioButton).id -> {
                            preferences.setLanguage("de")
                        }
                        (binding.rbEnglish as RadioButton).id -> {
                            preferences.setLanguage("en")
                        }
                        (binding.rbSpanish as RadioButton).id -> {
                            preferences.setLanguage("es")
                        }
                        (binding.rbPersian as RadioButton).id -> {
                            preferences.setLanguage("fa")
                        }
                        (binding.rbFrench as RadioButton).id -> {
                            preferences.setLanguage("fr")
                        }
                        (binding.rbHindi as RadioButton).id -> {
                            preferences.setLanguage("hi")
                        }
                        (binding.rbIndonesian as RadioButton).id -> {
                            // Indonesian is stored as "in", not "id", so whatever reads this
                            // preference must expect that code.
                            preferences.setLanguage("in")
                        }
                        (binding.rbItalian as RadioButton).id -> {
                            preferences.setLanguage("it")
                        }
                        (binding.rbJapanese as RadioButton).id -> {
                            preferences.setLanguage("ja")
                        }
                        (binding.rbKorean as RadioButton).id -> {
                            preferences.setLanguage("ko")
                        }
                        (binding.rbMalay as RadioButton).id -> {
                            preferences.setLanguage("ms")
                        }
                        (binding.rbDutch as RadioButton).id -> {
                            preferences.setLanguage("nl")
                        }
                        (binding.rbUrdu as RadioButton).id -> {
                            preferences.setLanguage("ur")
                        }
                        (binding.rbPolish as RadioButton).id -> {
                            preferences.setLanguage("pl")
                        }
                        (binding.rbPortuguese as RadioButton).id -> {
                            preferences.setLanguage("pt")
                        }
                        (binding.rbRomanian as RadioButton).id -> {
                            preferences.setLanguage("ro")
                        }
                        (binding.rbRussian as RadioButton).id -> {
                            preferences.setLanguage("ru")
                        }
                        (binding.rbTamil as RadioButton).id -> {
                            preferences.setLanguage("ta")
                        }
                        (binding.rbThai as RadioButton).id -> {
                            preferences.setLanguage("th")
                        }
                        (binding.rbTurkish as RadioButton).id -> {
                            preferences.setLanguage("tr")
                        }
                        (binding.rbChinese as RadioButton).id -> {
                            preferences.setLanguage("zh")
                        }
                    }
                    activity?.let { activity ->
                        if (activity is MainActivity) {
                        }
                    }
                    // h() is read once and its j compared with R.id.languageFragment; l is called
                    // with R.id.homeFragment and null only while that holds, so a null result or
                    // any other destination leaves things unchanged.
                    val currentDestination = kotlin.jvm.internal.k_2.x(this).h()
                    if (currentDestination != null && currentDestination.j == R.id.languageFragment) {
                        kotlin.jvm.internal.k_2.x(this)
                            .l(
                                R.id.homeFragment,
                                null,
                            )
                    }
                }
            }

            5 -> {
                // The cast is unchecked because of type erasure: any Function0 passes it, while a
                // target that is not a function fails with ClassCastException.
                with(target as @Suppress("UNCHECKED_CAST") () -> Unit) {

                    invoke()
                }
            }

            6 -> {
                with(target as AlertDialog) {

                    dismiss()
                }
            }

            7 -> {
                with(target as VideoTestFragment) {

                    returnToPreviousScreen()
                }
            }

            8 -> {
                with(target as WifiAnalyzerFragment) {

                    // Same guarded call as case 3: exceptions are swallowed and Unit is returned.
                    try {
                        kotlin.jvm.internal.k_2.x(this).n()
                    } catch (unused: Exception) {
                    }
                    Unit
                }
            }

            9 -> {
                with(target as onBoardingIntroActivity) {

                    // Inflates the onboarding layout detached, as in case 2, and packs ten views
                    // into HomeHeaderBinding; btn_cross is checked for presence but not kept.
                    val view = layoutInflater.inflate(R.layout.activity_on_boarding_intro, null, false)
                    // Finds a required child view, failing with its resource name when it is absent
                    fun requireChild(id: Int): View =
                        ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id),
                        )
                    val adsViewStub = requireChild(R.id.ads_view_stub) as ViewStub
                    val backButton = requireChild(R.id.btn_back) as ImageView
                    requireChild(R.id.btn_cross) as ImageView
                    val nextButton = requireChild(R.id.btn_next) as ImageView
                    val nextNewButton = requireChild(R.id.btn_next_new) as ImageView
                    val skipButton = requireChild(R.id.btn_skip) as TextView
                    val dotsIndicator = requireChild(R.id.dots_indicator) as DotsIndicator
                    // The root cast sits between the lookups, so a root that is not a
                    // ConstraintLayout throws before the pager and text views are checked.
                    val root = view as ConstraintLayout
                    val onboardingPager = requireChild(R.id.onboarding_vp) as ViewPager2
                    val nextText = requireChild(R.id.txt_next) as TextView
                    val nextNewText = requireChild(R.id.txt_next_new) as TextView
                    HomeHeaderBinding(
                        root,
                        adsViewStub,
                        backButton,
                        nextButton,
                        nextNewButton,
                        skipButton,
                        dotsIndicator,
                        onboardingPager,
                        nextText,
                        nextNewText,
                    )
                }
            }

            10 -> {
                // Opens the "speedpref" file in mode 0, which is Context.MODE_PRIVATE, and returns
                // the SharedPreferences; the context property is cast to Context, so it must hold
                // one.
                with(target as AppPreferences) {

                    (context as Context).getSharedPreferences("speedpref", 0)
                }
            }

            11 -> {
                with(target as DeviceViewModel) {

                    // Returns a new WifiNetworkCallback built with this view model; the caller
                    // decides what to do with it.
                    WifiNetworkCallback(this)
                }
            }

            else -> {
                // Any caseIndex outside 0 to 11, negative ones included, lands here, so target
                // must be a BottomSheetDialog.
                with(target as com.google.android.material.bottomsheet.BottomSheetDialog) {

                    dismiss()
                }
            }
        }
    }
}
