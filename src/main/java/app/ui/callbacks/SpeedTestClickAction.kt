/*
 * Turns a button action code into a no-argument callback whose body branches on that code. Code 0
 * checks the active network and opens the ping screen or shows a toast. Code 1 opens a video
 * picker through one of the fragment's result launchers. Code 2 clears the shown ping values and,
 * depending on the ad settings, either shows an interstitial or resets the fragment's
 * performTestModel and speedometer and starts new test coroutines. Any other code selects the
 * latest result and opens the single-result screen. Every branch works directly on the fragment's
 * binding, view models and navigation, and on static flags of SpeedTestFragment.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import config.AdConfig
import app.ads.InterstitialAds
import config.AdConfig as InterstitialConfig
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.launch

/**
 * The action code is fixed at construction. Implementing () -> Unit lets an instance be passed
 * wherever a plain no-argument callback is expected.
 */
class SpeedTestClickAction(private val fragment: SpeedTestFragment,
                           private val action: Int) : () -> Unit {

    override fun invoke() {

        when (action) {
            0 -> {
                SpeedTestFragment.isSpeedTestRunning
                val context = fragment.requireContext()
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager
                // activeNetwork is null when there is no default network; the capabilities are
                // then null and isConnected falls back to false.
                val network = connectivityManager.activeNetwork
                val capabilities =
                    network?.let { connectivityManager.getNetworkCapabilities(it) }

                // Only Wi-Fi, cellular or Ethernet transports count as connected, so a network
                // that reports none of these three leads to the toast.
                val isConnected = capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
                if (isConnected) {
                    fragment.findNavController().navigate(R.id.pingFragment)

                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.please_check_your_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                SpeedTestFragment.isSpeedTestRunning
                val context = fragment.activity
                if (context != null) {
                    // Only API level 30 uses a GET_CONTENT chooser for videos with multiple
                    // selection allowed; every other level uses the photo picker restricted to
                    // videos.
                    if (Build.VERSION.SDK_INT == 30) {
                        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
                        chooseFile.setType("video/*")
                        chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

                        // The cast goes to a nullable launcher type, so a null intentLauncher
                        // launches nothing, while a launcher of another type would throw
                        // ClassCastException.
                        val intent = Intent.createChooser(chooseFile, "Choose a file")
                        (fragment.intentLauncher as androidx.activity.result.ActivityResultLauncher<Intent>?)?.launch(intent)
                    } else {
                        // The photo picker is launched only when the host activity is a
                        // MainActivity.
                        if (context is MainActivity) {
                            (fragment.permissionLauncher as androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>?)?.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly))
                        }
                    }
                }

            }

            2 -> {
                SpeedTestFragment.isSpeedTestRunning
                // Clears the completed flag and puts "_" placeholders in the ping, jitter and loss
                // fields before anything else runs, whichever ad path follows.
                SpeedTestFragment.isTestCompleted = false

                fragment.binding.pingLayout.pingValue.text = "_"
                fragment.binding.pingLayout.jitterValue.text = "_"
                fragment.binding.pingLayout.lossValue.text = "_"

                val context = fragment.activity
                if (context != null) {
                    if (context is MainActivity) {
                        context.postAnalytic("test_again_click_speed_test_fragment")
                    }
                    // There are three paths. When ads are off, the state is reset here. When inner
                    // interstitials are on, the ad is shown and InterstitialDismissAction with
                    // code 1 takes over. Otherwise the same reset runs without an ad. AdConfig and
                    // InterstitialConfig are the same object under two names.
                    if (!AdConfig.isAdFree) {
                        if (InterstitialConfig.showInnerInterstitial) {
                            InterstitialAds.show(
                                context,
                                context.getString(R.string.inner_interstitial),
                                true,
                                "",
                                InterstitialDismissAction(fragment,
                                    1)
                            )
                        } else {
                            // The postValue calls only queue their updates for the main thread,
                            // while the speedometer calls and the two clear() calls take effect at
                            // once.
                            fragment.performTestModel.isUploadEnabled.postValue(false)
                            fragment.binding.speedometer.setWithTremble(false)
                            fragment.binding.speedometer.setSpeedAt(0.0f)
                            fragment.performTestModel.isScanning.postValue(false)
                            fragment.performTestModel.jitterValue.postValue(0.0)
                            fragment.performTestModel.latencyValue.postValue(0.0)
                            fragment.performTestModel.isTesting.postValue(false)
                            fragment.performTestModel.progressLive.postValue(null)
                            fragment.performTestModel.statusLive.postValue(null)
                            fragment.performTestModel.errorLive.postValue(null)
                            fragment.performTestModel.pendingItems.clear()
                            fragment.performTestModel.completedItems.clear()
                            // The unchecked cast requires the host to be MainActivity. If no
                            // network is found, the state stays reset, no test starts and
                            // isConnected is not posted.
                            if ((fragment.activity as MainActivity).isNetworkConnected()) {
                                // Both coroutines run in GlobalScope, so they are not tied to the
                                // fragment's lifecycle and have no set order between them.
                                kotlinx.coroutines.GlobalScope.launch { speedTestFlowCoroutine(fragment) }
                                kotlinx.coroutines.GlobalScope.launch { SpeedTestStartDelay(fragment).run() }
                                fragment.performTestModel.isConnected.postValue(true)
                            }
                        }
                    } else {
                        // The ad-free reset is the same as the one above, but it starts the
                        // fragment's own runPingJitterTest and delayedStop coroutines instead.
                        fragment.performTestModel.isUploadEnabled.postValue(false)
                        fragment.binding.speedometer.setWithTremble(false)
                        fragment.binding.speedometer.setSpeedAt(0.0f)
                        fragment.performTestModel.isScanning.postValue(false)
                        fragment.performTestModel.jitterValue.postValue(0.0)
                        fragment.performTestModel.latencyValue.postValue(0.0)
                        fragment.performTestModel.isTesting.postValue(false)
                        fragment.performTestModel.progressLive.postValue(null)
                        fragment.performTestModel.statusLive.postValue(null)
                        fragment.performTestModel.errorLive.postValue(null)
                        fragment.performTestModel.pendingItems.clear()
                        fragment.performTestModel.completedItems.clear()
                        if ((fragment.activity as MainActivity).isNetworkConnected()) {
                            kotlinx.coroutines.GlobalScope.launch { fragment.runPingJitterTest() }
                            kotlinx.coroutines.GlobalScope.launch { fragment.delayedStop() }
                            fragment.performTestModel.isConnected.postValue(true)
                        }
                    }
                }
            }

            else -> {
                // Go to single result
                SpeedTestFragment.isSpeedTestRunning
                SingleResultFragment.isFromHistory = false
                // latestResult must already hold a value, or the !! throws NullPointerException.
                // isFromHistory is cleared before navigating.
                val existingId = fragment.appViewModel.latestResult.value!!
                fragment.appViewModel.selectedResult.setValue(existingId)
                fragment.findNavController().navigate(R.id.singleResultFragment)
            }
        }
    }
}
