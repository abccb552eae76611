/*
 * Shows details of the current Wi-Fi connection, wires three buttons and fills a native ad slot,
 * while setting up its own Hilt component. On attach the fragment builds a component context and
 * fetches a WifiScanViewModel from the generated component once. onCreateView then builds the view
 * binding by looking up each child view, and onViewCreated uses that binding and view model
 * together. Wi-Fi data is observed through wifiInfoLiveData only when Wi-Fi is enabled; otherwise
 * a not-connected state is shown. The ad slot reads shared state in NativeAdHelper: a cached ad is
 * shown at once, a load in progress gets a listener, and anything else leads to a second check
 * before the slot is hidden.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.gardevex.speedtestnew.ui.MainActivity
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import config.AdConfig
import app.ui.callbacks.MyHomeActions
import app.ui.callbacks.MyHomeAdListener
import app.ui.callbacks.MyHomeDetailsObserver
import features.MyHomeComponent
import app.speedtest.WifiScanViewModel
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.wifi.ComponentEntryPointProvider
import app.ads.NativeAdStyle as AdStyle
import app.ads.NativeAdHelper
import app.databinding.FragmentMyHomeDetailsBinding
import v3.ConsumerObserver

class MyHomeDetailsFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Assigned in onCreateView and read in onViewCreated; any access before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyHomeDetailsBinding
    /**
     * Assigned during attach from the generated component, so it must not be read before onAttach
     * has run.
     */
    private lateinit var wifiDetailsViewModel: WifiScanViewModel

    // Hilt component state
    private var componentContext: ContextWrapper? = null
    /**
     * Stays false until the component context is first built; while it is false, getContext
     * returns null whenever the host context is null.
     */
    private var disableGetContextFix = false
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Guards the view model lookup so it runs once, even when both onAttach overloads run for the
     * same attach.
     */
    private var injected = false

    /**
     * Creates the FragmentComponentManager lazily with double-checked locking: the first check
     * skips the lock once a manager exists, and the second, inside the lock, keeps two threads
     * from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns the wrapped component context instead of the raw host context, so callers asking
     * this fragment for a context get one tied to the Hilt component.
     */
    override fun getContext(): Context? {
        // Before attach the host context is null and the flag is still false, so null is returned
        // instead of a wrapper built around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Builds the wrapper only on the first call; later calls keep that wrapper and the flag read
     * alongside it.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Sets up the component context before fetching the view model, so the first attach leaves
     * both ready for onCreate and later callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component is cast to the entry point provider so the view model is pulled from
            // its provider directly rather than through a ViewModelProvider.
            wifiDetailsViewModel = (generatedComponent() as MyHomeComponent as ComponentEntryPointProvider)
                .componentModule.wifiScanViewModelProvider.get() as WifiScanViewModel
        }
    }

    @Override
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentContext = componentContext
        // Rejects a second attach to a different activity, because the wrapper built on the first
        // attach would still point at the earlier one.
        Preconditions.checkState(
            currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            wifiDetailsViewModel = (generatedComponent() as MyHomeComponent as ComponentEntryPointProvider)
                .componentModule.wifiScanViewModelProvider.get() as WifiScanViewModel
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The analytics event is posted only when the host is MainActivity; any other host skips
        // it.
        if (activity is MainActivity) {
        (activity as MainActivity).postAnalytic("home_details_fragment_oncreate")
    }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        val root = inflater.inflate(R.layout.fragment_my_home_details, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        val admobNativeContainerMain: FrameLayout = findRequired(R.id.admob_native_container_main)
        // Looked up only so a missing view fails fast; app_bar, close_ad and loading_ad are not
        // passed into the binding.
        findRequired<ConstraintLayout>(R.id.app_bar)
        val btnBack: ImageView = findRequired(R.id.btn_back)
        val cardView: CardView = findRequired(R.id.cardView)
        findRequired<ImageView>(R.id.close_ad)
        val frequency: TextView = findRequired(R.id.frequency)
        val frequencyTv: TextView = findRequired(R.id.frequency_tv)
        val ipAddress: TextView = findRequired(R.id.ip_address)
        val ipAddressTv: TextView = findRequired(R.id.ip_address_tv)
        val linearLayout: LinearLayout = findRequired(R.id.linearLayout)
        val linkSpeed: TextView = findRequired(R.id.link_speed)
        val linkSpeedTv: TextView = findRequired(R.id.link_speed_tv)
        findRequired<ShimmerFrameLayout>(R.id.loading_ad)
        val macAddress: TextView = findRequired(R.id.mac_address)
        val macAddressTv: TextView = findRequired(R.id.mac_address_tv)
        val nativeContainerMain: ConstraintLayout = findRequired(R.id.native_container_main)
        val netChannel: TextView = findRequired(R.id.net_channel)
        val netIcon: ImageView = findRequired(R.id.net_icon)
        val netName: TextView = findRequired(R.id.net_name)
        val netSecurity: TextView = findRequired(R.id.net_security)
        val netStatus: TextView = findRequired(R.id.net_status)
        val netStrength: TextView = findRequired(R.id.net_strength)
        val networkName: TextView = findRequired(R.id.network_name)
        val networkNameTv: TextView = findRequired(R.id.network_name_tv)
        val signalStrength: TextView = findRequired(R.id.signal_strength)
        val signalStrengthTv: TextView = findRequired(R.id.signal_strength_tv)
        val speedTest: TextView = findRequired(R.id.speed_test)
        val textView: TextView = findRequired(R.id.textView)
        val toolbarText: TextView = findRequired(R.id.toolbar_text)
        val view3: View = findRequired(R.id.view3)
        val whoConn: TextView = findRequired(R.id.who_conn)

        // Arguments are positional and must follow the binding constructor's parameter order;
        // swapping two views of the same type would compile but bind the wrong view.
        binding = FragmentMyHomeDetailsBinding(
            root as ConstraintLayout,
            admobNativeContainerMain, btnBack, cardView, frequency, frequencyTv,
            ipAddress, ipAddressTv, linearLayout, linkSpeed, linkSpeedTv,
            macAddress, macAddressTv, nativeContainerMain, netChannel, netIcon,
            netName, netSecurity, netStatus, netStrength, networkName,
            networkNameTv, signalStrength, signalStrengthTv, speedTest, textView,
            toolbarText, view3, whoConn
        )

        return binding.root

    }

    /**
     * Clones the inflater inside a component context wrapper so views inflated for this fragment
     * reach the Hilt component through their context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wifiManager =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (wifiManager.isWifiEnabled) {
            // Observation is tied to viewLifecycleOwner, so updates stop when the view is
            // destroyed and cannot reach a stale binding.
            wifiDetailsViewModel.wifiInfoLiveData.observe(
                viewLifecycleOwner,
                ConsumerObserver(5, MyHomeDetailsObserver(this))
            )
        } else {
            Log.i("WIFI_TAG", "initViews: WiFi is not enabled")

            // Without Wi-Fi the network name is removed from the layout, and the status text and
            // background switch to the not-connected state.
            binding.netName.visibility = View.GONE
            val status: String = getString(R.string.not_connected)
            binding.netStatus.text = status
            binding.netStatus.setBackgroundResource(R.drawable.ic_not_connected)
        }

        // Each button gets its own MyHomeActions bound to this fragment, told apart only by the
        // index passed as its second argument.
        androidx.work.b_2.E(binding.btnBack, null, null, 0L, MyHomeActions(this, 0), 7)

        androidx.work.b_2.E(binding.speedTest, null, null, 0L, MyHomeActions(this, 1), 7)

        androidx.work.b_2.E(binding.whoConn, null, null, 0L, MyHomeActions(this, 2), 7)

        val hostActivity = activity
        // Ads are handled only when the host is MainActivity; other hosts leave the ad container
        // as inflated.
        if (hostActivity is MainActivity) {
            val currentMidFetchedAd =
                NativeAdHelper.currentMidFetchedAd
            // An already fetched mid ad is shown straight away in the native container with the
            // NATIVE_7B style and AdConfig colors.
            if (currentMidFetchedAd != null) {
                NativeAdHelper.showAndPopulateNativeAd(
                    currentMidFetchedAd,
                    hostActivity,
                    binding.nativeContainerMain,
                    binding.admobNativeContainerMain,
                    AdStyle.NATIVE_7B,
                    AdConfig.BACKGROUND_COLOR,
                    AdConfig.TEXT_COLOR,
                    AdConfig.CTA_BACKGROUND
                )

            } else if (NativeAdHelper.loadingMidAd) {
                // While a mid ad is loading, the listener is stored in NativeAdHelper's single
                // midStatusListener field, replacing any listener set earlier.
                NativeAdHelper.midStatusListener = MyHomeAdListener(hostActivity, this, 0)
            } else {
                // With no cached ad and no load in progress, this call is made with the host
                // activity, and the shared ad state is then read again.
                com.fyber.inneractive.sdk.flow.a0_2.p(
                    hostActivity,
                    R.string.native_inner,
                    "getString(...)",
                    hostActivity
                )
                // The second pass repeats the same three cases, but its listener carries index 1
                // instead of 0.
                val currentMidFetchedAd =
                    NativeAdHelper.currentMidFetchedAd
                if (currentMidFetchedAd != null) {
                     NativeAdHelper.showAndPopulateNativeAd(
                        currentMidFetchedAd,
                        hostActivity,
                        binding.nativeContainerMain,
                        binding.admobNativeContainerMain,
                        AdStyle.NATIVE_7B,
                        AdConfig.BACKGROUND_COLOR,
                        AdConfig.TEXT_COLOR,
                        AdConfig.CTA_BACKGROUND
                    )
                } else if (NativeAdHelper.loadingMidAd) {
                    NativeAdHelper.midStatusListener = MyHomeAdListener(hostActivity, this, 1)
                } else {
                    // The ad container is hidden only when, after that call, there is still no
                    // cached ad and no load in progress.
                    binding.nativeContainerMain.visibility = View.GONE
                }
            }

        }
    }
}
