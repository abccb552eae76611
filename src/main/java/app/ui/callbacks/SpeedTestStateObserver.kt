/*
 * Reacts to Boolean states for SpeedTestFragment, with caseIndex choosing one of four behaviours.
 * Case 0 resets the speedometer, case 1 switches between the test layout and the finished result,
 * case 2 restarts a run on false, and any other index cancels on true. Case 1 is the heavy path:
 * it may show an interstitial, fills the native ad slot, stamps and trims the shared result, then
 * saves it. The cases read and write flags on fragment.performTestModel and the static
 * SpeedTestFragment.isSpeedTestRunning, and they post those flags before launching coroutines.
 */
package app.ui.callbacks

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.InterstitialAds
import app.ads.NativeAdHelper
import app.ads.NativeAdStyle
import com.gardevex.speedtestnew.customviews.PointerSpeedometer
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import config.AdConfig
import config.AdConfig as AppFlags
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeedTestStateObserver(private val fragment: SpeedTestFragment, private val caseIndex: Int) : (Any) -> Unit {
    /**
     * Every case casts state with `as Boolean`, so any non-Boolean value throws
     * ClassCastException.
     */
    override fun invoke(state: Any) {
        when (caseIndex) {
            // Puts the gauge back on a 0–100 scale at zero without tremble. Each branch then
            // passes the same flag value on to updateSpeedometerColors.
            0 -> {
                val b = state as Boolean
                val running = SpeedTestFragment.isSpeedTestRunning
                (fragment.binding.speedometer as PointerSpeedometer).setMaxSpeed(100f)
                (fragment.binding.speedometer as PointerSpeedometer).setSpeedAt(0f)
                (fragment.binding.speedometer as PointerSpeedometer).setWithTremble(false)

                if (b) {
                    fragment.updateSpeedometerColors(true)
                } else {
                    fragment.updateSpeedometerColors(false)
                }
            }
            1 -> {
                val b = state as Boolean
                val running = SpeedTestFragment.isSpeedTestRunning
                if (b) {
                    val activity = fragment.activity
                    if (activity is MainActivity) {
                        activity.postAnalytic("test_finished_speed_test_fragment")
                    }

                    val localActivity = fragment.activity
                    // Everything from here to the reset of the running flag needs a non-null
                    // activity. If the fragment is detached, only the analytics event above is
                    // sent and isSpeedTestRunning stays as it was.
                    if (localActivity != null) {
                        if (!AppFlags.adsRemoved) {
                            // With the interstitial enabled, this method neither switches
                            // testGroup and resultGroup nor requests a review. Only the two other
                            // branches do both here.
                            if (AdConfig.speedTestInterstitialEnabled) {
                                InterstitialAds.showInterstitial(
                                    localActivity,
                                    localActivity.getString(R.string.inner_interstitial),
                                    true, "",
                                    SpeedTestAfterAdAction(fragment, 2)
                                )
                            } else {
                                fragment.binding.testGroup.setVisibility(View.GONE)
                                fragment.binding.resultGroup.setVisibility(View.VISIBLE)
                                fragment.requestInAppReview()
                            }
                        } else {
                            // When ads are removed, the review request comes before the group
                            // swap, the reverse of the branch above.
                            fragment.requestInAppReview()
                            fragment.binding.testGroup.setVisibility(View.GONE)
                            fragment.binding.resultGroup.setVisibility(View.VISIBLE)
                        }

                        val mainActivity = fragment.activity
                        // A cached native ad is shown at once. If one is loading, a
                        // SpeedTestNativeAdCallback with index 0 waits in pendingListener.
                        // Otherwise the call below runs and the cache is read again: index 1 is
                        // used if a load is then in progress, and the container is hidden if there
                        // is still no ad.
                        if (mainActivity is MainActivity) {
                            val cachedNative = NativeAdHelper.cachedNativeAd
                            if (cachedNative != null) {
                                NativeAdHelper.populateNativeAdView(
                                    cachedNative,
                                    mainActivity,
                                    fragment.binding.nativeContainerMain as ConstraintLayout,
                                    fragment.binding.admobNativeContainerMain as FrameLayout,
                                    NativeAdStyle.NATIVE_7B,
                                    AdConfig.nativeAdPrimaryOption, AdConfig.nativeAdSecondaryOption, AdConfig.nativeAdTertiaryOption
                                )
                            } else if (NativeAdHelper.isLoading) {
                                // pendingListener holds a single listener, so this replaces any
                                // earlier one.
                                NativeAdHelper.pendingListener = SpeedTestNativeAdCallback(mainActivity, fragment, 0)
                            } else {
                                com.fyber.inneractive.sdk.flow.a0_2.p(
                                    mainActivity,
                                    R.string.native_inner,
                                    "getString(...)",
                                    mainActivity
                                )
                                val reloadedNative = NativeAdHelper.cachedNativeAd
                                if (reloadedNative != null) {
                                    NativeAdHelper.populateNativeAdView(
                                        reloadedNative,
                                        mainActivity,
                                        fragment.binding.nativeContainerMain as ConstraintLayout,
                                        fragment.binding.admobNativeContainerMain as FrameLayout,
                                        NativeAdStyle.NATIVE_7B,
                                        AdConfig.nativeAdPrimaryOption, AdConfig.nativeAdSecondaryOption, AdConfig.nativeAdTertiaryOption
                                    )
                                } else if (NativeAdHelper.isLoading) {
                                    NativeAdHelper.pendingListener = SpeedTestNativeAdCallback(mainActivity, fragment, 1)
                                } else {
                                    fragment.binding.nativeContainerMain.setVisibility(View.GONE)
                                }
                            }
                        }

                        // The gauge is swapped for the result views whatever happened with the ads
                        // above.
                        fragment.binding.speedometer.setVisibility(View.GONE)
                        fragment.binding.resultView.setVisibility(View.VISIBLE)
                        fragment.binding.resultDetailsView.setVisibility(View.VISIBLE)
                        fragment.binding.resultContainer.setVisibility(View.VISIBLE)
                        fragment.binding.extraResultContainer.setVisibility(View.VISIBLE)

                        val resultTitle = fragment.resources.getString(R.string.speed_test_result)
                        fragment.binding.titleText.setText(resultTitle)

                        val viewModel = fragment.performTestModel
                        // isUploadEnabled is false from a run's start until its result is first
                        // shown here; a new view of this screen shows the same result again
                        // without saving it twice.
                        val isNewResult = viewModel.isUploadEnabled.value == false
                        // postValue applies the change later on the main thread. The old state has
                        // already been captured in isNewResult.
                        viewModel.isUploadEnabled.postValue(true)
                        // testResult must already hold a result, or `!!` throws. This same object
                        // is changed in place and then handed to both coroutines below.
                        val current = viewModel.appViewModel.testResult.value!!
                        current.timestamp = System.currentTimeMillis()
                        // A null retryCount or attemptCount is stored as 0.
                        current.downloadData = viewModel.retryCount.value ?: 0
                        current.uploadData = viewModel.attemptCount.value ?: 0

                        // A list longer than 20 keeps only its last 19 entries. With 25 items,
                        // subList(6, 25) keeps indices 6–24, while a list of exactly 20 stays
                        // whole. toString gives the bracketed, comma-separated form, such as [1.2,
                        // 3.4].
                        val downloadList = viewModel.pendingItems
                        current.downloadSpeedList =
                            if (downloadList.size > 20) downloadList.subList(downloadList.size - 19, downloadList.size)
                                .toString()
                            else downloadList.toString()

                        // Trimmed by the same rule as the download list.
                        val uploadList = viewModel.completedItems
                        current.uploadSpeedList =
                            if (uploadList.size > 20) uploadList.subList(uploadList.size - 19, uploadList.size)
                                .toString()
                            else uploadList.toString()

                        // Dispatchers.Main does not run the block inline. The coroutine starts
                        // after the current main-thread work returns and gets the already stamped
                        // and trimmed result.
                        CoroutineScope(Dispatchers.Main).launch {
                            LogSpeedListsCoroutine(current, null).invokeSuspend(Unit)
                        }

                        // The insert runs off the main thread. Both launches use new scopes that
                        // are not tied to the fragment, so they keep running if its view is
                        // destroyed.
                        if (isNewResult) CoroutineScope(Dispatchers.IO).launch {
                            SpeedTestInsertTask(fragment).invoke(this)
                        }

                        // Cleared last, once the result is on screen and queued for saving.
                        if (SpeedTestFragment.isSpeedTestRunning) {
                            SpeedTestFragment.isSpeedTestRunning = false
                        }
                    }
                } else {
                    // On false the start layout returns: the native ad, result details and extra
                    // results are hidden, and the title goes back to the speed test string.
                    Log.i("Start", "goBack: called observer else binding" + fragment.binding)
                    fragment.binding.nativeContainerMain.setVisibility(View.GONE)
                    fragment.binding.testGroup.setVisibility(View.VISIBLE)
                    fragment.binding.resultGroup.setVisibility(View.GONE)
                    fragment.binding.resultDetailsView.setVisibility(View.GONE)
                    fragment.binding.resultContainer.setVisibility(View.GONE)
                    fragment.binding.extraResultContainer.setVisibility(View.GONE)
                    val s = fragment.resources.getString(R.string.speedtest)
                    fragment.binding.titleText.setText(s)
                }
            }
            // Acts only on false. The three view-model flags are posted before
            // speedTestStartCoroutine is launched on an IO coroutine.
            2 -> {
                val b = state as Boolean
                val running = SpeedTestFragment.isSpeedTestRunning
                if (!b) {
                    val viewModel = fragment.performTestModel
                    viewModel.isTesting.postValue(false)
                    viewModel.isConnected.postValue(false)
                    viewModel.isUploadEnabled.postValue(true)

                    CoroutineScope(Dispatchers.IO).launch {
                        speedTestStartCoroutine(fragment)
                    }
                }
            }
            else -> {
                val b = state as Boolean
                val running = SpeedTestFragment.isSpeedTestRunning
                if (b) {
                    val viewModel = fragment.performTestModel
                    viewModel.isTesting.postValue(false)
                    viewModel.isConnected.postValue(false)
                    viewModel.isUploadEnabled.postValue(true)

                    CoroutineScope(Dispatchers.IO).launch {
                        SpeedTestStartCoroutine2(fragment).invoke()
                    }

                    Log.i("testTAG", "performTest: cancel")
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.check_your_connection),
                        Toast.LENGTH_LONG
                    ).show()
                    fragment.appViewModel.isTestRunning.setValue(false)
                }
            }
        }
    }
}
