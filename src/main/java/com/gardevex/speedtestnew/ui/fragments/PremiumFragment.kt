/*
 * Shows the premium offer screen, posts analytics when its view is built, and routes three buttons
 * plus the system back press. Back navigation pops the parent fragment manager's stack when
 * entries remain and otherwise asks MainActivity to open the dashboard with a new home fragment.
 * Skip always goes to the dashboard, and the premium button starts the lifetime purchase through
 * AdConfig. The back-press callback is registered in onCreateView and is switched off and removed
 * in onDestroyView.
 */
package com.gardevex.speedtestnew.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.work.E
import app.ads.ProductType
import com.gardevex.speedtestnew.ui.MainActivity
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPremiumBinding
import javax.inject.Inject
import prefs.AppPreferences

@AndroidEntryPoint
class PremiumFragment : Fragment() {
    /**
     * Assigned in onCreateView, so onViewCreated depends on that call having already run.
     */
    lateinit var binding: FragmentPremiumBinding
    @Inject
    @JvmField
    var preferences: AppPreferences? = null
    /**
     * Stays uninitialized if registration in onCreateView throws, which is why onDestroyView
     * checks isInitialized before touching it.
     */
    lateinit var backPressedCallback: OnBackPressedCallback

    companion object {
        /**
         * Threshold for the on-screen back button, so a single back-stack entry is enough to pop
         * instead of going to the dashboard.
         */
        const val UNSET = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPremiumBinding.inflate(inflater, container, false)

        // Track fragment view
        (activity as? MainActivity)?.apply {
            postAnalytic("premium_frg_oncreatview")
            postScreenView("premium_frg_oncreatview")
        }

        // Handle hardware back button press
        try {
            // Tied to viewLifecycleOwner. The system back press pops only with more than one
            // entry, so a count of 1 sends the user to the dashboard instead.
            backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                if (parentFragmentManager.backStackEntryCount > 1) {
                    parentFragmentManager.popBackStack()
                } else {
                    (activity as? MainActivity)?.navigateToDashboard(createHomeFragment = true)
                }
            }
        } catch (e: Exception) {
            // Failures while registering the back callback are ignored
        }


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove callback
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Back button
            binding.back.E(
                context = it,
                eventName = "Premium fragment back clicked",
                action = {
                    if (parentFragmentManager.backStackEntryCount > UNSET) {
                    // Unlike the system back press, this pops even when just one entry is on the
                    // stack.
                    parentFragmentManager.popBackStack()
                    } else {
                        (activity as? MainActivity)?.navigateToDashboard(createHomeFragment = true)
                    }
                }
            )


            binding.skip.E(
                context = it,
                eventName = "Premium fragment skip clicked",
                action = {
                    (activity as? MainActivity)?.navigateToDashboard(createHomeFragment = true)
                }
            )


            // The purchase receives the activity captured by the enclosing let, together with the
            // lifetime product type and its matching id string.
            binding.getPremium.E(
                context = it,
                eventName = "Premium fragment premium btn clicked",
                action = { AdConfig.launchPurchase(it, ProductType.LIFETIME, "lifetime") }
            )
        }

    }

}
