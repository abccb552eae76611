/*
 * Runs a follow-up step once an interstitial flow hands control back, choosing the step by mode.
 * Each mode expects the fragment to be one particular screen class. runPrimary and runSecondary
 * give the same result for every mode except 7 and 8, where they start a different background
 * task, and onSkipped does nothing. Modes 0, 2, 3, 4, 5, 10, 11 and the else branch run inside try
 * blocks, so a failed cast or navigation is swallowed there. Modes 1, 6, 7, 8 and 9 let such
 * exceptions reach the caller.
 */
package app.ui.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads.ActionListener
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.InternetSpeedResultFragment
import com.gardevex.speedtestnew.ui.fragments.MyHomeDetailsFragment
import com.gardevex.speedtestnew.ui.fragments.NewLifeTimePremiumFragment
import com.gardevex.speedtestnew.ui.fragments.NewPremiumFragment
import com.gardevex.speedtestnew.ui.fragments.NewWeeklyPremiumFragment
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import com.gardevex.speedtestnew.ui.fragments.ResultFragment
import com.gardevex.speedtestnew.ui.fragments.SignalStrengthFragment
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.WifiPasswordGeneratorFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Action run after an interstitial finishes; the mode selects which fragment's
 * follow-up action is performed.
 */
class InternetResultAdCallback(
    val fragment: Fragment,
    val mode: Int
) : ActionListener {

    /**
     * Mode to screen mapping: 0 internet speed result, 1 home details, 2 to 4 the three premium
     * screens, 5 ping, 6 result tabs, 7 signal strength, 8 single result, 9 single video test, 10
     * speed, 11 video test, and any other value the Wi-Fi password generator.
     */
    override fun runPrimary() {
        when (mode) {
            0 -> {
                // Navigation failures are swallowed, so if the screen cannot go up, the user
                // simply stays on it.
                try {
                    (fragment as InternetSpeedResultFragment).findNavController().navigateUp()
                } catch (e: Exception) { }
            }
            // This branch has no try block: if the fragment is not a MyHomeDetailsFragment, or the
            // destination cannot be reached, the exception reaches the caller.
            1 -> {
                (fragment as MyHomeDetailsFragment).findNavController().navigate(R.id.whoIsUsingMyWifiFragment)
            }
            2 -> {
                try {
                    (fragment as NewLifeTimePremiumFragment).navigateBack()
                } catch (e: Exception) { }
            }
            3 -> {
                try {
                    (fragment as NewPremiumFragment).navigateBack()
                } catch (e: Exception) { }
            }
            4 -> {
                try {
                    (fragment as NewWeeklyPremiumFragment).navigateBack()
                } catch (e: Exception) { }
            }
            5 -> {
                try {
                    (fragment as PingFragment).findNavController().navigateUp()
                } catch (e: Exception) { }
            }
            6 -> {
                // Flags the event of the tab currently shown in the pager
                val f = fragment as ResultFragment
                // Only pager pages 0 and 1 have an event; on any other page nothing is flagged.
                if (f.binding.viewPager.currentItem == 0) {
                    f.appViewModel.tab0Event.value = true
                } else if (f.binding.viewPager.currentItem == 1) {
                    f.appViewModel.tab1Event.value = true
                }
            }
            7 -> {
                val f = fragment as SignalStrengthFragment
                // The loading view is hidden and the content shown before the task starts.
                // Launching in lifecycleScope ties the task to the fragment's lifecycle, so it is
                // cancelled when that lifecycle is destroyed.
                f.binding.loadingView.visibility = View.GONE
                f.binding.scrollView.visibility = View.VISIBLE
                f.lifecycleScope.launch(block = SignalStrengthStartTask(f))
            }
            8 -> {
                // Resets the result state before leaving the screen
                val f = fragment as SingleResultFragment
                // Every test value and both item lists are cleared before the coroutines below are
                // launched, so they start against reset state.
                f.performTestModel.isUploadEnabled.value = false
                f.performTestModel.isScanning.value = false
                f.performTestModel.jitterValue.value = 0.0
                f.performTestModel.latencyValue.value = 0.0
                f.performTestModel.isTesting.value = false
                f.performTestModel.progressLive.value = null
                f.performTestModel.statusLive.value = null
                f.performTestModel.errorLive.value = null
                
                f.performTestModel.pendingItems.clear()
                f.performTestModel.completedItems.clear()
                // The tests start only when MainActivity reports a connection. They run on
                // GlobalScope, which is not bound to the fragment, so they keep running after
                // navigateUp below leaves the screen. isConnected is set only in this branch, so
                // when offline it keeps its earlier value.
                if ((f.activity as MainActivity).isNetworkConnected()) {
                    GlobalScope.launch { SingleResultPingJitterAction(f).run() }
                    GlobalScope.launch { SingleResultDownloadAction(f).run() }
                    f.performTestModel.isConnected.value = true
                }
                // Navigation happens whether or not the tests were started.
                f.findNavController().navigateUp()
            }
            9 -> {
                (fragment as SingleVideoTestFragment).findNavController().navigate(R.id.pingFragment)
            }
            10 -> {
                try {
                    // The flag is reset before navigating, so it stays false even if the
                    // navigation throws and the exception is only printed.
                    SpeedTestFragment.isTestCompleted = false
                    (fragment as SpeedFragment).findNavController().navigate(R.id.speedTestFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                try {
                    // This avoids stacking a second single video test screen. Only when the
                    // current destination is some other screen does it pop that destination and
                    // then push singleVideoTestFragment.
                    if ((fragment as VideoTestFragment).findNavController().currentDestination?.id != R.id.singleVideoTestFragment) {
                        (fragment as VideoTestFragment).findNavController().navigateUp()
                        (fragment as VideoTestFragment).findNavController().navigate(R.id.singleVideoTestFragment)
                    }
                } catch (e: Exception) { }
            }
            else -> {
                try {
                    val f = fragment as WifiPasswordGeneratorFragment
                    // The seek bar's progress is used directly as the password length; for
                    // example, progress 12 asks generatePassword for 12 characters.
                    val length = f.binding.seekbar.progress
                    val password = f.generatePassword(length)
                    f.binding.generatedPassword.setText(password)
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * This matches runPrimary for every mode except two. Mode 7 launches SignalStrengthRefreshTask
     * instead of SignalStrengthStartTask. Mode 8 pairs the ping and jitter action with
     * SingleResultDelayCoroutine instead of SingleResultDownloadAction.
     */
    override fun runSecondary() {
        when (mode) {
            0 -> {
                try {
                    (fragment as InternetSpeedResultFragment).findNavController().navigateUp()
                } catch (e: Exception) { }
            }
            1 -> {
                (fragment as MyHomeDetailsFragment).findNavController().navigate(R.id.whoIsUsingMyWifiFragment)
            }
            2 -> {
                try {
                    (fragment as NewLifeTimePremiumFragment).navigateBack()
                } catch (e: Exception) { }
            }
            3 -> {
                try {
                    (fragment as NewPremiumFragment).navigateBack()
                } catch (e: Exception) { }
            }
            4 -> {
                try {
                    (fragment as NewWeeklyPremiumFragment).navigateBack()
                } catch (e: Exception) { }
            }
            5 -> {
                try {
                    (fragment as PingFragment).findNavController().navigateUp()
                } catch (e: Exception) { }
            }
            6 -> {
                // Flags the event of the tab currently shown in the pager
                val f = fragment as ResultFragment
                if (f.binding.viewPager.currentItem == 0) {
                    f.appViewModel.tab0Event.value = true
                } else if (f.binding.viewPager.currentItem == 1) {
                    f.appViewModel.tab1Event.value = true
                }
            }
            7 -> {
                val f = fragment as SignalStrengthFragment
                f.binding.loadingView.visibility = View.GONE
                f.binding.scrollView.visibility = View.VISIBLE
                // Same view swap as in runPrimary, but the refresh task is what runs in
                // lifecycleScope.
                f.lifecycleScope.launch(block = SignalStrengthRefreshTask(f))
            }
            8 -> {
                // Resets the result state before leaving the screen
                val f = fragment as SingleResultFragment
                f.performTestModel.isUploadEnabled.value = false
                f.performTestModel.isScanning.value = false
                f.performTestModel.jitterValue.value = 0.0
                f.performTestModel.latencyValue.value = 0.0
                f.performTestModel.isTesting.value = false
                f.performTestModel.progressLive.value = null
                f.performTestModel.statusLive.value = null
                f.performTestModel.errorLive.value = null
                
                f.performTestModel.pendingItems.clear()
                f.performTestModel.completedItems.clear()
                if ((f.activity as MainActivity).isNetworkConnected()) {
                    GlobalScope.launch { SingleResultPingJitterAction(f).run() }
                    // Both coroutines start at once on GlobalScope with no ordering between them,
                    // and neither is cancelled when the fragment leaves.
                    GlobalScope.launch(block = SingleResultDelayCoroutine(f))
                    f.performTestModel.isConnected.value = true
                }
                f.findNavController().navigateUp()
            }
            9 -> {
                (fragment as SingleVideoTestFragment).findNavController().navigate(R.id.pingFragment)
            }
            10 -> {
                try {
                    SpeedTestFragment.isTestCompleted = false
                    (fragment as SpeedFragment).findNavController().navigate(R.id.speedTestFragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                try {
                    if ((fragment as VideoTestFragment).findNavController().currentDestination?.id != R.id.singleVideoTestFragment) {
                        (fragment as VideoTestFragment).findNavController().navigateUp()
                        (fragment as VideoTestFragment).findNavController().navigate(R.id.singleVideoTestFragment)
                    }
                } catch (e: Exception) { }
            }
            else -> {
                try {
                    val f = fragment as WifiPasswordGeneratorFragment
                    val length = f.binding.seekbar.progress
                    val password = f.generatePassword(length)
                    f.binding.generatedPassword.setText(password)
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * Skipping runs no follow-up at all, so no mode's action happens and the screen stays where it
     * is.
     */
    override fun onSkipped() { }
}
