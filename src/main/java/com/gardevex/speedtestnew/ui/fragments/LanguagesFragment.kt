/*
 * Builds a language-picker screen. It inflates the layout, blocks the system back press while the
 * view is alive, and wires the back icon and the tick through LanguageSelectionAction. It then
 * pre-checks the radio button that matches the stored language code. selectLanguageButton records
 * the chosen button's id in selectedButtonId and scrolls that button into view. When the host is
 * MainActivity, the native ad slot is filled from NativeAdHelper's shared static state: a held ad
 * is shown, an ad in flight gets a LanguagesAdListener, and otherwise a load is started and the
 * slot is hidden if nothing results.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.activity.OnBackPressedCallback
import androidx.work.E

import com.gardevex.speedtestnew.ui.MainActivity

import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.ui.callbacks.LanguageSelectionAction
import app.ui.callbacks.LanguagesAdListener
import app.ui.callbacks.MultiFragmentHiltBase
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentLanguagesBinding
import javax.inject.Inject
import prefs.AppPreferences

import internet.speedmeter.lite.netspeed.internetmeter.R

@AndroidEntryPoint
class LanguagesFragment : MultiFragmentHiltBase(2) {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentLanguagesBinding
    @Inject
    lateinit var preferences: AppPreferences
    /**
     * Null until selectLanguageButton runs, and stays null if the stored code matches no case
     * below.
     */
    internal var selectedButtonId: Int? = null
    /**
     * Kept so onDestroyView can disable and detach the handler.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("language_fragment_on_create")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLanguagesBinding.inflate(inflater, container, false)
        (activity as? MainActivity)?.apply {
            postAnalytic("languages_frg_oncreatview")
            postScreenView("languages_frg_oncreatview")
        }

        try {
            // The empty handler consumes the back press, so the system back button does nothing
            // while this view is active; passing true enables it from creation.
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }.also {
                // Bound to viewLifecycleOwner, so the dispatcher also drops it when the view is
                // destroyed; if anything here throws, the exception is swallowed and no handler is
                // added, leaving the default back behaviour.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
            }
        } catch (_: Exception) {
        }

        // The back icon navigates up; the tick stores the checked language and restarts.
        binding.backIc.E(
            requireContext(), "language fragment back clicked", LanguageSelectionAction(this, 0)
        )
        // The integer passed to LanguageSelectionAction is the only difference from the back
        // icon's wiring.
        binding.languageTick.E(
            requireContext(), "language fragment tick clicked", LanguageSelectionAction(this, 1)
        )
        // Logs the stored code under the tag "TAG"; the code is read again on the next line.
        Log.i("TAG", "initLanguage: ${preferences.getLanguage()}")
        // A null code skips the whole block, leaving every button as the layout defines it.
        preferences.getLanguage()?.let {
            // Each known code checks its button and passes it to selectLanguageButton. For
            // example, "de" checks binding.de, stores its id and scrolls to it. An unrecognised
            // code falls to the empty else and changes nothing.
            when (it) {

                "en" -> {
                    binding.en.isChecked = true
                    selectLanguageButton(binding.en)
                }

                "ar" -> {
                    binding.ar.isChecked = true
                    selectLanguageButton(binding.ar)
                }

                "in" -> {
                    // Backticks are needed because in is a Kotlin keyword.
                    binding.`in`.isChecked = true
                    selectLanguageButton(binding.`in`)
                }

                "de" -> {
                    binding.de.isChecked = true
                    selectLanguageButton(binding.de)
                }

                "ms" -> {
                    binding.ms.isChecked = true
                    selectLanguageButton(binding.ms)
                }

                "es" -> {
                    binding.es.isChecked = true
                    selectLanguageButton(binding.es)
                }

                "it" -> {
                    binding.it.isChecked = true
                    selectLanguageButton(binding.it)
                }

                "hi" -> {
                    binding.hi.isChecked = true
                    selectLanguageButton(binding.hi)
                }

                "nl" -> {
                    binding.nl.isChecked = true
                    selectLanguageButton(binding.nl)
                }

                "pl" -> {
                    binding.pl.isChecked = true
                    selectLanguageButton(binding.pl)
                }

                "pt" -> {
                    binding.pt.isChecked = true
                    selectLanguageButton(binding.pt)
                }

                "bn" -> {
                    binding.bn.isChecked = true
                    selectLanguageButton(binding.bn)
                }

                "ur" -> {
                    binding.ur.isChecked = true
                    selectLanguageButton(binding.ur)
                }

                "th" -> {
                    binding.th.isChecked = true
                    selectLanguageButton(binding.th)
                }

                "fr" -> {
                    binding.fr.isChecked = true
                    selectLanguageButton(binding.fr)
                }

                "fa" -> {
                    binding.fa.isChecked = true
                    selectLanguageButton(binding.fa)
                }

                "ja" -> {
                    binding.ja.isChecked = true
                    selectLanguageButton(binding.ja)
                }

                "ko" -> {
                    binding.ko.isChecked = true
                    selectLanguageButton(binding.ko)
                }

                "zh" -> {
                    binding.zh.isChecked = true
                    selectLanguageButton(binding.zh)
                }

                "ru" -> {
                    binding.ru.isChecked = true
                    selectLanguageButton(binding.ru)
                }

                "ro" -> {
                    binding.ro.isChecked = true
                    selectLanguageButton(binding.ro)
                }

                "ga" -> {
                    binding.ga.isChecked = true
                    selectLanguageButton(binding.ga)
                }

                else -> {

                }


            }
        }
        // Ad handling runs only under MainActivity; in any other host the native container is left
        // as inflated.
        if (activity is MainActivity) {

            // Shadows the fragment's activity property with a non-null MainActivity for the calls
            // below.
            val activity=activity as MainActivity
            // innerNativeAd and innerLoading live on NativeAdHelper, so an ad already held there
            // is shown here without a new load.
            if(NativeAdHelper.innerNativeAd != null)
            {
                NativeAdHelper.innerNativeAd?.let {  ad ->
                    NativeAdHelper.populateNativeAdView(
                        nativeAd = ad,
                        context = activity,
                        container = binding.nativeContainerMain,
                        adFrame = binding.admobNativeContainerMain,
                        style = NativeAdStyle.NATIVE_7B,
                        radius = AdConfig.nativeAdPrimary,
                        color = AdConfig.nativeAdSecondary,
                        textColor = AdConfig.nativeAdTertiary,
                    )
                }

            }else if (NativeAdHelper.innerLoading) {
                // Ad still loading: show it once the helper reports back
                NativeAdHelper.statusListener = LanguagesAdListener(activity,this,0)
            } else {
                // After starting the load, the ad is checked again straight away. If one is
                // present it is shown; if the helper reports loading, a listener with argument 1
                // is registered; otherwise the slot is removed from the layout with GONE.
                NativeAdHelper.loadNativeAd(activity, activity.getString(R.string.native_inner))
                NativeAdHelper.innerNativeAd?.let { nativeAd ->
                    NativeAdHelper.populateNativeAdView(
                        nativeAd = nativeAd,
                        context = activity,
                        container = binding.nativeContainerMain,
                        adFrame = binding.admobNativeContainerMain,
                        style = NativeAdStyle.NATIVE_7B,
                        radius = AdConfig.nativeAdPrimary,
                        color = AdConfig.nativeAdSecondary,
                        textColor = AdConfig.nativeAdTertiary
                    )
                } ?: if (NativeAdHelper.innerLoading) {
                    // Unlike the listener in the earlier branch, this one is created with argument
                    // 1.
                    NativeAdHelper.statusListener = LanguagesAdListener(activity,this,1)
                } else {
                    binding.nativeContainerMain.visibility = View.GONE
                }

            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disabling and removing here detaches the handler explicitly, in addition to the
        // lifecycle binding made in onCreateView.
        backPressedCallback?.apply {
            isEnabled = false
            remove()
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onResume() {
        super.onResume()
    }


    /**
     * Marks radioButton as the chosen language and brings it into view. It does not change
     * isChecked, so callers set that themselves, as the when branches above do.
     */
    fun selectLanguageButton(radioButton: RadioButton) {
        selectedButtonId = radioButton.id
        // Scroll so the selected language is visible
        binding.scrollView.post {
            val y: Int = radioButton.getY().toInt()
            // getY is relative to the button's parent; a button at y = 640 scrolls the view to
            // 640.
            binding.scrollView.scrollTo(0, y)
        }
    }


}
