/*
 * Shows one stored video test result and fills a native ad slot below it. Hilt-style wiring
 * creates a context wrapper and a component manager on attach, and inject() pulls AppViewModel
 * from that component once, so onAttach must run before onCreateView reads appViewModel.
 * onCreateView inflates the binding, observes videoResult to fill the text fields, and attaches
 * tracked click listeners. It then picks an ad path: a cached inner native ad is drawn at once;
 * otherwise a status listener is registered, a load is started, or the ad container is hidden.
 * onDestroyView disables and removes the back-press callback registered during view creation.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.BackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.track
import com.fyber.inneractive.sdk.flow.AdMessages
import com.gardevex.speedtestnew.ui.MainActivity
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import config.AdConfig
import app.ui.callbacks.FragmentClickListener
import app.ui.callbacks.FragmentMarker
import app.ui.callbacks.SingleVideoResultAdListener
import dagger.hilt.internal.GeneratedComponentManager
import app.speedtest.AppViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.wifi.ComponentEntryPointProvider
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import app.databinding.NativeAdViewHolder
import speedtest.model.AdHelper
import z5.CollectionUtils

/**
 * Implements GeneratedComponentManager so the component built for this fragment can be reached
 * through generatedComponent(), which inject() casts to reach the view model.
 */
class SingleVideoResultFragment :
    Fragment(), GeneratedComponentManager<Any> {

    private lateinit var binding: NativeAdViewHolder
    private lateinit var appViewModel: AppViewModel
    private lateinit var backPressedCallback: BackPressedCallback
    private var adHelper : AdHelper? = null
    lateinit var dialog: AlertDialog

    /**
     * Posts an analytics event only when the host is MainActivity; other hosts skip it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(activity != null && activity is MainActivity){
            (activity as MainActivity).postAnalytic("single_video_result_on_create")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NativeAdViewHolder.inflate(inflater, container, false)
        if(activity != null && activity is MainActivity){
            (activity as MainActivity).postAnalytic("single_video_result__oncretview")
            (activity as MainActivity).postScreenView("single_video_result_oncretview")
        }
        // Registration is wrapped so a failure here does not stop the view from being built;
        // backPressedCallback then stays uninitialized, which onDestroyView checks for.
        try {
            backPressedCallback = BackPressedCallback(this, 26)
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (e: Exception) {
        }
        Log.i("fragment", "onCreateView: singleVideoResult")
        val myApplication = (activity as MainActivity).appLabel
        binding.deviceName.text = myApplication
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed; each emitted
        // result rewrites every field.
        appViewModel.videoResult.observe(viewLifecycleOwner) {

            val wifi = it.wifiName

            // A wifiName of exactly "Disconnected" leaves no network name to show, so the network
            // type is shown instead.
            if (wifi != "Disconnected") {
                binding.txtWifiName.text = it.wifiName
            } else {
                binding.txtWifiName.text = it.networkType
            }

            // The value is divided by 1000 with integer truncation, then shown in its largest
            // whole unit: 125000 gives 125, shown as 2m; 7200000 gives 7200, shown as 2h; 86400 or
            // more after division shows N/A.
            val duration = it.VideoDuration.toInt() / 1000
            val durationStr = when {
                duration < 60 -> "${duration}s"
                duration < 3600 -> "${(duration / 60)}m"
                duration < 86400 -> "${(duration / 3600)}h"
                else -> "N/A"
            }
            binding.loadTime.text = durationStr
            binding.txtUserLocation.text =
                "${it.city}\n${it.country}\nLatitude:${it.latitude}\nLongitude:${it.longitude}"


            binding.tvResultDate.text = "Date: ${it.date}"
            binding.tvResultTime.text = "Time: ${it.time}"
            binding.pixelTx.text = "${it.VideoQuality} Pixels"

        }
        // Each button gets a FragmentClickListener with its own code, 0 for delete, 1 for share
        // and 2 for back, alongside the tracked event label.
        binding.deleteIcon.track(
            requireContext(),
            "Single Video Result fragment del clicked",
            clickListener = FragmentClickListener(this, 0)
        )
        binding.shareIocn.track(
            requireContext(),
            "Single Video Result fragment share clicked",
            clickListener = FragmentClickListener(this, 1)
        )
        binding.back.track(
            requireContext(),
            "Single Video Result fragment back clicked",
            clickListener = FragmentClickListener(this, 2)
        )


        // Ad slot logic runs only with a MainActivity host, since populateNativeAdView and the
        // listener both take it.
        if(activity != null && activity is MainActivity){
            val data = NativeAdHelper.innerNativeAd
            if(data != null){
                data.let {
                    NativeAdHelper.populateNativeAdView(
                        it,
                        activity as MainActivity,
                        binding.singleVideoResultNative.nativeContainerMain as ConstraintLayout,
                        binding.singleVideoResultNative.admobNativeContainerMain as FrameLayout,
                        NativeAdStyle.NATIVE_6B,
                        AdConfig.cornerRadius,
                        AdConfig.buttonCornerRadius,
                        AdConfig.buttonHeight
                    )
                }
            }else{
                // With no cached ad but isPrimaryReady set, the fragment registers itself through
                // SingleVideoResultAdListener with code 0 and waits for the helper to report
                // status.
                if(NativeAdHelper.isPrimaryReady){
                    NativeAdHelper.statusListener = SingleVideoResultAdListener(activity as MainActivity, this,0)
                }else{
                    // No cached ad and none pending: load the inner native ad, then check again
                    AdMessages.loadNativeAd(
                        activity as MainActivity,
                        R.string.native_inner,
                        "getString(...)",
                        activity as MainActivity
                    )

                    // innerNativeAd is read again right after the load call, so an ad already
                    // available at that point is drawn without waiting.
                    val data = NativeAdHelper.innerNativeAd
                    if(data != null){
                        data.let {
                            NativeAdHelper.populateNativeAdView(
                                it,
                                activity as MainActivity,
                                binding.singleVideoResultNative.nativeContainerMain as ConstraintLayout,
                                binding.singleVideoResultNative.admobNativeContainerMain as FrameLayout,
                                NativeAdStyle.NATIVE_6B,
                                AdConfig.cornerRadius,
                                AdConfig.buttonCornerRadius,
                                AdConfig.buttonHeight
                            )
                        }
                    }else{
                        // Code 1 marks the listener registered after a load was started here, as
                        // opposed to code 0 above; with neither an ad nor readiness, the container
                        // is hidden so no empty slot remains.
                        if(NativeAdHelper.isPrimaryReady){
                            NativeAdHelper.statusListener = SingleVideoResultAdListener(activity as MainActivity, this,1)
                        }else{
                            (binding.singleVideoResultNative.admobNativeContainerMain as FrameLayout).visibility = View.GONE
                        }
                    }
                }
            }
        }

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Covers the case where the try block in onCreateView failed before assigning the
        // callback.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    /**
     * Delegates to the lazily created FragmentComponentManager.
     */
    override fun generatedComponent(): Any {
        return generatedComponentManager().generatedComponent()
    }


    private fun generatedComponentManager(): FragmentComponentManager {
        // This is double-checked locking on the volatile field, so only one FragmentComponentManager is
        // ever created per fragment, even under concurrent calls.
        if (component == null) {
            synchronized(lock) { if (component == null) component = FragmentComponentManager(this) }
        }

        return component!!
    }

    /**
     * Returns null only when the base context is absent and contextInjected is false; otherwise
     * returns the wrapper, creating it on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) return null
        initComponentManager()

        return componentManager
    }

    /**
     * Wraps the default factory with CollectionUtils.createFactory, so view models obtained
     * through this fragment's default provider go through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CollectionUtils.createFactory(this, super.defaultViewModelProviderFactory)

    private var componentManager: ContextWrapper? = null

    @Volatile
    private var component: FragmentComponentManager? = null

    private var contextInjected = false
    private val lock = Any()
    private var injected = false


    /**
     * Clones the inflater into a context wrapper around this fragment, so views it inflates see
     * that context rather than the bare one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        inject()
    }

    /**
     * Refuses a second attach to a different activity: checkState passes only if no wrapper exists
     * yet or the existing wrapper's activity is this one.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentManager = componentManager
        CollectionUtils.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        inject()
    }

    /**
     * Runs its body at most once per instance, since componentManager is null only until the first
     * call; contextInjected records whether the base context was injectable at that moment.
     */
    private fun initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = CollectionUtils.isInjectable(super.getContext())
        }
    }

    /**
     * The injected flag makes repeat calls from both onAttach overloads a no-op, so the view model
     * is fetched once and kept across view recreation.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            appViewModel = ((generatedComponent() as FragmentMarker) as ComponentEntryPointProvider)
                .appComponent.appViewModel.get() as AppViewModel
        }
    }
    companion object{
        const val defaultCode = 0
    }
}
