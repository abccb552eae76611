/*
 * Shows a lifetime-purchase offer whose layout comes from a lazily inflated ListItemSmallBinding.
 * While its view exists, app-open ads stay off through AppOpenAdManager.isAppOpenEnabled, and
 * navigateBack and onDestroyView turn them back on. The system back press and the cross button
 * both end in navigateBack, which also clears MyHomeFragment.isFirstLaunch before navigating up.
 * onViewCreated fills the subtitle with the cached lifetime price and wires the unlock button to
 * LifetimeActionSupplier.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ads.AppOpenAdManager
import billing.ConsumableCache
import com.gardevex.speedtestnew.ui.MainActivity
import app.ui.callbacks.LifetimeActionSupplier
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListItemSmallBinding
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NewLifeTimePremiumFragment : Fragment() {

    /**
     * Lazy, so inflation happens on first access in onCreateView, and a recreated view in the same
     * fragment instance gets this same root back.
     */
    private val binding: ListItemSmallBinding by lazy { ListItemSmallBinding.inflate(layoutInflater) }
    private lateinit var backPressedCallback: OnBackPressedCallback
    companion object {
        const val DEFAULT_STATE = 0
    }


    /**
     * Shared exit path for the back callback and the cross button; both flags are updated before
     * navigateUp leaves this destination.
     */
    internal fun navigateBack() {
        MyHomeFragment.isFirstLaunch = false
        AppOpenAdManager.isAppOpenEnabled = true
        findNavController().navigateUp()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.postAnalytic("lifetime_premium_fragment_on_create")

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stays off for as long as this view lives; navigateBack and onDestroyView turn it back
        // on.
        AppOpenAdManager.isAppOpenEnabled = false
        try {
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
            // Tied to the view lifecycle owner, so the dispatcher drops the callback once the view
            // is destroyed; it is enabled from construction, so it takes over back presses while
            // this screen shows.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        } catch (_: Exception) {
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The lateinit check keeps cleanup from throwing if the callback was never assigned; ads
        // are re-enabled only when it was.
        if (::backPressedCallback.isInitialized) {
            Log.i("PREMIUM_DESTROY_TAG", "onDestroyView: ")
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
            AppOpenAdManager.isAppOpenEnabled = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoroutineScope(Dispatchers.Main).launch {
            binding.btnCross.fadeVisible(
                duration = 300,
                1000L
            )
        }
        (activity as? MainActivity)?.let { activity ->
            // Opens the billing preferences; the returned instance is not used here
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.createDeviceProtectedStorageContext().getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
            } else {
                activity.getSharedPreferences("billing_preferences", Context.MODE_PRIVATE)
            }
            // Falls back to the fixed "$ 15.65" when ConsumableCache has no lifetime info; a
            // cached price of "$ 9.99" gives "$ 9.99/" followed by the lifetime_purchase text.
            binding.subtitleView.setText((ConsumableCache.getProductInfo("lifetime")?.price ?: "$ 15.65") + "/" + activity.getString(R.string.lifetime_purchase))
        }

        activity?.let { activity ->
            binding.btnCross.clickWithAnalytics(activity, "Premium fragment back clicked") {
                navigateBack()
            }
            binding.btnUnlockNow.clickWithAnalytics(activity, "Premium fragment premium btn clicked") {
                LifetimeActionSupplier(this, 2)()
            }
        }
    }
}
