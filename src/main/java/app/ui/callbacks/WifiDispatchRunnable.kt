/*
 * Runs one of many unrelated jobs, chosen by kind, against an untyped target. Kind 0 sets up the
 * Who Is Using My Wifi screen: it attaches the adapter, enables marquee titles, wires the scroll,
 * filter and click handlers, and starts five flow collectors tied to the fragment's lifecycle.
 * Every other kind casts the target to one type and passes it to a single call in the Unity Ads or
 * Vungle libraries or in the local task and job classes.
 */
package app.ui.callbacks

import actions.ClickAction
import androidx.lifecycle.lifecycleScope
import com.gardevex.speedtestnew.ui.fragments.WhoIsUsingMyWifiFragment
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import jobs.QueuedJob
import kotlinx.coroutines.flow.Flow
import tasks.PendingTask

/**
 * The caller must pair each kind with a target of the matching type, because every branch casts it
 * unchecked.
 */
class WifiDispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as WhoIsUsingMyWifiFragment

                val binding = fragment.binding
                // The adapter is attached before any collector is launched below.
                binding.devicesRecyclerView.adapter = fragment.devicesAdapter

                // Selected state lets the texts scroll as marquee
                binding.headerTitle.isSelected = true
                binding.headerSubtitle.isSelected = true

                binding.scrollView.setOnScrollChangeListener(WhoIsUsingMyWifiScrollListener())
                fragment.activity
                // The back button gets WhoIsUsingMyWifiAction kind 1, while the router and device
                // buttons get ClickAction 21 and 22.
                androidx.work.b_2.F(binding.btnBack, WhoIsUsingMyWifiAction(fragment, 1))
                androidx.work.b_2.F(binding.btnRouter, ClickAction(21))
                androidx.work.b_2.F(binding.btnDevice, ClickAction(22))
                // The filter listener receives both the binding and the fragment.
                fragment.binding.filterGroup.setOnCheckedChangeListener(WifiFilterCheckedListener(binding, fragment))

                // The ping and signal layouts get actions of kinds 2 and 3, each with its own
                // label, 0L and 4.
                androidx.work.b_2.E(
                    binding.pingTestLayout, fragment.requireContext(), "who_is_wifi_ping",
                    0L, WhoIsUsingMyWifiAction(fragment, 2), 4
                )
                androidx.work.b_2.E(
                    binding.signalTestLayout, fragment.requireContext(), "who_is_wifi_signal",
                    0L, WhoIsUsingMyWifiAction(fragment, 3), 4
                )

                // Five collectors are launched with launchWhenStarted, so each starts collecting
                // only once the fragment is started. The first sweeps the network once Wi-Fi is up;
                // the others keep the stored devices and the counts on screen.
                fragment.lifecycleScope.launchWhenStarted {
                    (fragment.whoIsUsingWifiViewModel.getDnsInfo() as Flow<Boolean>).collect(WifiUsersCollector(fragment))
                }
                // All five coroutines run in the fragment's lifecycleScope, so they are cancelled
                // when the fragment is destroyed and suspended while it is below STARTED.
                fragment.lifecycleScope.launchWhenStarted { whoIsUsingMyWifiCollector2(fragment) }
                fragment.lifecycleScope.launchWhenStarted { WifiUsersCollector2(fragment).invokeSuspend() }
                fragment.lifecycleScope.launchWhenStarted { WifiUsersCollector3(fragment)() }
                fragment.lifecycleScope.launchWhenStarted { WifiUsersFlowCollector(fragment)() }
            }
            // Kinds 1 to 9 forward the cast target to Unity Ads or Vungle; a target of the wrong
            // type throws ClassCastException.
            1 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            2 -> BiddingBaseManager.a(target as BiddingBaseManager)
            3 -> ShowOperationState.c(target as ShowOperationState)
            4 -> BannerView.a(target as BannerView)
            5 -> ScarBannerContainer.a(target as ScarBannerContainer)
            // The listener's completion callback runs on whichever thread runs this Runnable.
            6 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            7 -> com.vungle.ads.s_2.c(target as com.vungle.ads.internal.executor.l_2)
            8 -> com.vungle.ads.n0_2.b(target as com.vungle.ads.n0_2)
            9 -> com.vungle.ads.internal.f1_2.a(target as com.vungle.ads.z0_2)
            // Kinds 10 and 11 pass the target to the pending-task and queued-job runners.
            10 -> PendingTask.runPending(target as PendingTask)
            11 -> QueuedJob.runQueued(target as QueuedJob)
            else -> com.vungle.ads.internal.util.i_2.b(target as com.vungle.ads.internal.util.i_2)
        }
    }
}
