/*
 * Lets the user pick one of twenty-three language codes from a radio group, saves the pick into
 * AppPreferences and restarts MainActivity as the root of a cleared task. Hilt wiring runs first:
 * attaching wraps the host context, lazily builds a FragmentComponentManager and takes preferences
 * from the generated component once, so preferences is set before onViewCreated reads it.
 * onCreateView looks up every required child view by ID and packs them into the binding.
 * onViewCreated then uses the binding to check the saved language and to attach the back and tick
 * click handlers. The injected flag and the shared context wrapper keep the two onAttach overloads
 * from doing the same setup twice.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.p0_2
import androidx.lifecycle.ViewModelProvider
import androidx.work.b_2

import com.gardevex.speedtestnew.ui.MainActivity


import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager

import app.ui.callbacks.z1_2

import components.GeneratedComponentOwner

import internet.speedmeter.lite.netspeed.internetmeter.R

import app.wifi.ComponentEntryPointProvider

import app.databinding.SpeedTestBinding

import prefs.AppPreferences

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.Preconditions
import androidx.viewbinding.ViewBindings

class LanguageFragment : Fragment(), GeneratedComponentOwner {
    /**
     * Hilt wrapper around the base context, built once in initHiltContext and returned by
     * getContext; after the first attach it stays non-null for the life of the fragment.
     */
    private var contextWrapper: ContextWrapper? = null


    /**
     * Assigned in onCreateView; onViewCreated depends on that having run first, since reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding : SpeedTestBinding

    /**
     * Holds the result of the FragmentGetContextFix check; when true, getContext keeps returning
     * the wrapper even after the base context has gone null.
     */
    private var useHiltContext = false
    /**
     * Lock object used only while creating componentManager.
     */
    private val componentLock = Any()

    /**
     * Volatile so a manager assigned inside the lock is visible to threads that read it without
     * taking the lock.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * Set on the first attach so the component lookup for preferences runs once even though both
     * onAttach overloads try it.
     */
    private var injected = false

    /**
     * Double-checked locking: the outer null check skips the lock once the manager exists, and the
     * inner check stops two threads that both passed the outer one from each building a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only while the base context is null and the fix flag is false; otherwise it
     * ensures the wrapper exists and hands back the wrapper rather than the raw context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !useHiltContext) {
            return null
        }
        initHiltContext()
        return contextWrapper
    }

    /**
     * Routes ViewModel creation for this fragment through Hilt's fragment factory, passing the
     * stock factory along as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Only the first call builds the wrapper and reads the flag; later calls, including those
     * after a reattach, leave both values unchanged.
     */
    private fun initHiltContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            useHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The component is cast through z1_2 to ComponentEntryPointProvider, so a component that does
     * not implement both throws ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initHiltContext()
        if (!injected) {
            injected = true
            // Takes the preferences from the generated component
            val entryPoint = (generatedComponent() as z1_2) as ComponentEntryPointProvider
            preferences = entryPoint.preferencesProvider.get()

        }
    }


    /**
     * Filled during attach, read in onViewCreated to preselect a button, and written by the tick
     * handler.
     */
    lateinit var preferences: AppPreferences
    /**
     * Built in onViewCreated and registered with the activity's back dispatcher; the back icon
     * triggers it directly.
     */
    private lateinit var backPressedCallback: p0_2
    /**
     * The analytics event is sent only when the host is MainActivity; a null or different host
     * skips it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainActivity = activity
        if (mainActivity != null && mainActivity is MainActivity) {
            mainActivity.postAnalytic("language_fragment_on_create")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        var rootView = inflater.inflate(R.layout.fragment_language, container, false)

        // A missing ID throws NullPointerException naming the resource, so a layout that drops any
        // of these views fails here instead of later. appbar is looked up and therefore required,
        // but it is not passed to the binding.
        val appbar = ViewBindings.findChildViewById(rootView, R.id.appbar) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.appbar)}")
        val ar = ViewBindings.findChildViewById(rootView, R.id.ar) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ar)}")
        val backIc = ViewBindings.findChildViewById(rootView, R.id.back_ic) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.back_ic)}")
        val bn = ViewBindings.findChildViewById(rootView, R.id.bn) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.bn)}")
        val de = ViewBindings.findChildViewById(rootView, R.id.de) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.de)}")
        val en = ViewBindings.findChildViewById(rootView, R.id.en) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.en)}")
        val es = ViewBindings.findChildViewById(rootView, R.id.es) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.es)}")
        val fa = ViewBindings.findChildViewById(rootView, R.id.fa) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fa)}")
        val fr = ViewBindings.findChildViewById(rootView, R.id.fr) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.fr)}")
        val hi = ViewBindings.findChildViewById(rootView, R.id.hi) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.hi)}")
        val `in` = ViewBindings.findChildViewById(rootView, R.id.`in`) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.`in`)}")
        val `it` = ViewBindings.findChildViewById(rootView, R.id.`it`) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.`it`)}")
        val ja = ViewBindings.findChildViewById(rootView, R.id.ja) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ja)}")
        val ko = ViewBindings.findChildViewById(rootView, R.id.ko) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ko)}")
        // Kept as a plain View without a cast and handed to the binding unchanged.
        val languageNative: View = ViewBindings.findChildViewById(rootView, R.id.language_native)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.language_native)}")
        val nativeBinding = languageNative
        val languageRadioGroup = ViewBindings.findChildViewById(rootView, R.id.language_radio_group) as RadioGroup?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.language_radio_group)}")
        val languageTick = ViewBindings.findChildViewById(rootView, R.id.language_tick) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.language_tick)}")
        val ms = ViewBindings.findChildViewById(rootView, R.id.ms) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ms)}")
        val nl = ViewBindings.findChildViewById(rootView, R.id.nl) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.nl)}")
        val pl = ViewBindings.findChildViewById(rootView, R.id.pl) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.pl)}")
        val pt = ViewBindings.findChildViewById(rootView, R.id.pt) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.pt)}")
        val ro = ViewBindings.findChildViewById(rootView, R.id.ro) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ro)}")
        val ru = ViewBindings.findChildViewById(rootView, R.id.ru) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ru)}")
        val ta = ViewBindings.findChildViewById(rootView, R.id.ta) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ta)}")
        val th = ViewBindings.findChildViewById(rootView, R.id.th) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.th)}")
        val tr = ViewBindings.findChildViewById(rootView, R.id.tr) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tr)}")
        val ur = ViewBindings.findChildViewById(rootView, R.id.ur) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ur)}")
        val zh = ViewBindings.findChildViewById(rootView, R.id.zh) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.zh)}")

        // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
        // The argument order must match the binding constructor exactly, because most arguments
        // are RadioButtons and a swap would still compile.
        binding = SpeedTestBinding(
            rootView as ConstraintLayout,
            ar,
            backIc,
            bn,
            de,
            en,
            es,
            fa,
            fr,
            hi,
            `in`,
            `it`,
            ja,
            ko,
            nativeBinding,
            languageRadioGroup,
            languageTick,
            ms,
            nl,
            pl,
            pt,
            ro,
            ru,
            ta,
            th,
            tr,
            ur,
            zh
        )
        return rootView
    }


    /**
     * Clones the inflater with a Hilt context wrapper, so views inflated through it see the
     * fragment's component context instead of the plain activity context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainActivity = activity
        if (mainActivity != null && mainActivity is MainActivity) {
            mainActivity.postAnalytic("language_after_splash_fragment_screen")
        }
        try {
            // Registering against viewLifecycleOwner removes the callback when the view is
            // destroyed. Any exception from creating or registering it is caught and dropped.
            backPressedCallback = p0_2(this, 9)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
        }
        // Checks the button whose code matches the stored value. A value outside the twenty-three
        // codes, such as "sv", leaves every button unchecked.
        val selectedLanguage = preferences.language
        when (selectedLanguage) {
            "en" -> binding.en.isChecked = true
            "ar" -> binding.ar.isChecked = true
            "bn" -> binding.bn.isChecked = true
            "de" -> binding.de.isChecked = true
            "es" -> binding.es.isChecked = true
            "fa" -> binding.fa.isChecked = true
            "fr" -> binding.fr.isChecked = true
            "hi" -> binding.hi.isChecked = true
            "in" -> binding.`in`.isChecked = true
            "it" -> binding.`it`.isChecked = true
            "ja" -> binding.ja.isChecked = true
            "ko" -> binding.ko.isChecked = true
            "ms" -> binding.ms.isChecked = true
            "nl" -> binding.nl.isChecked = true
            "pl" -> binding.pl.isChecked = true
            "pt" -> binding.pt.isChecked = true
            "ro" -> binding.ro.isChecked = true
            "ru" -> binding.ru.isChecked = true
            "ta" -> binding.ta.isChecked = true
            "th" -> binding.th.isChecked = true
            "tr" -> binding.tr.isChecked = true
            "ur" -> binding.ur.isChecked = true
            "zh" -> binding.zh.isChecked = true
        }
        // Both listeners are attached only when the host is MainActivity; any other host gets a
        // screen with inert back and tick icons.
        val hostActivity = activity
        if (hostActivity != null && hostActivity is MainActivity) {
            // Click listeners that also report the given analytics event
            b_2.E(binding.backIc, hostActivity, "language fragment back clicked", 0L, {
                backPressedCallback.handleOnBackPressed()
            }, 4)
            b_2.E(binding.languageTick, hostActivity, "language fragment tick clicked", 0L, {
                val languageTick = binding.languageTick
                // Maps the checked button's ID back to its code. checkedRadioButtonId is -1 when
                // nothing is checked, which matches no branch, so the else case saves "en". For
                // example, a stored "sv" with no user tap ends up saved as "en".
                val selectedLanguage = when (binding.languageRadioGroup.checkedRadioButtonId) {
                    binding.ar.id -> "ar"
                    binding.bn.id -> "bn"
                    binding.de.id -> "de"
                    binding.en.id -> "en"
                    binding.es.id -> "es"
                    binding.fa.id -> "fa"
                    binding.fr.id -> "fr"
                    binding.hi.id -> "hi"
                    binding.`in`.id -> "in"
                    binding.`it`.id -> "it"
                    binding.ja.id -> "ja"
                    binding.ko.id -> "ko"
                    binding.ms.id -> "ms"
                    binding.nl.id -> "nl"
                    binding.pl.id -> "pl"
                    binding.pt.id -> "pt"
                    binding.ro.id -> "ro"
                    binding.ru.id -> "ru"
                    binding.ta.id -> "ta"
                    binding.th.id -> "th"
                    binding.tr.id -> "tr"
                    binding.ur.id -> "ur"
                    binding.zh.id -> "zh"
                    else -> "en"
                }
                // Written before startActivity, so the stored value is already updated by the time
                // the new MainActivity starts.
                preferences.language = selectedLanguage
                // Stops further taps on the tick from launching the restart a second time while
                // the first is in progress.
                languageTick.isClickable = false
                // NEW_TASK together with CLEAR_TASK clears the existing task, including this
                // fragment's host, and starts MainActivity as the root of a fresh task.
                val intent = Intent(requireActivity(), MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
            }, 4)
        }


    }

    /**
     * Older Activity overload, which can run during the same attach as the Context overload. The
     * precondition throws IllegalStateException when a wrapper already exists for a different
     * activity, for example a retained fragment reattached after a configuration change. Past that
     * check it repeats the lazy wrapper setup and the one-time preferences lookup, with injected
     * keeping the lookup to a single run.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        Preconditions.checkState(
            contextWrapper == null ||
                    FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                    " should not be retained."
        )
        initHiltContext()
        if (!injected) {
            injected = true
            // Takes the preferences from the generated component
            val entryPoint = (generatedComponent() as z1_2) as ComponentEntryPointProvider
            preferences = entryPoint.preferencesProvider.get()
        }
    }
}
