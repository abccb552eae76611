/*
 * Handles values pushed to the speed screen, with the constructor index choosing which value an
 * instance expects: network type, network name, server city, ISP name, ping host or connection
 * state. Each branch casts the untyped argument and updates the matching view. For some values it
 * also copies the value into the view model's current test result, which must already be set. The
 * type branch keeps isMobileData as shared state, so a test restarts only when the network kind
 * changes.
 */
package app.ui.callbacks

import android.util.Log
import com.gardevex.speedtestnew.ui.fragments.SpeedFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.launch

class SpeedObserver(
    private val fragment: SpeedFragment,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (index) {
            0 -> {
                val s = obj as String?
                when {
                    s == "Wifi" -> {
                        fragment.binding.networkInfo.networkTypeIcon.setImageResource(R.drawable.wifi_name)
                        // Restarts only on a switch: a repeated "Wifi" value after Wi-Fi finds the
                        // flag already false and leaves the running test alone.
                        if (fragment.isMobileData) {
                            fragment.isMobileData = false
                            fragment.performTestModel.restartTest()
                        }
                    }
                    s == "Mobile" -> {
                        fragment.binding.networkInfo.networkTypeIcon.setImageResource(R.drawable.mobile_data)
                        if (!fragment.isMobileData) {
                            fragment.isMobileData = true
                            fragment.performTestModel.restartTest()
                        }
                    }
                }
                val testResult = fragment.appViewModel.currentTestResult.value!!
                // 0 for Wi-Fi, 1 for anything else
                testResult.type = if (s == "Wifi") 0 else 1
            }

            1 -> {
                val s = obj as String
                fragment.binding.networkInfo.networkNameText.text = if (s.length > 0) "$s (Network)" else fragment.resources.getString(R.string.finding_info)
            }

            2 -> {
                val s = obj as String?
                fragment.binding.serverInfo.serverCityText.text = s
                val testResult = fragment.appViewModel.currentTestResult.value!!
                testResult.serverCity = s!!
            }

            3 -> {
                val s = obj as String
                fragment.binding.serverInfo.ispNameText.text = if (s.length > 0) {
                    val testResult = fragment.appViewModel.currentTestResult.value!!
                    // The ISP name is stored in the test result only when it is non-empty; an
                    // empty value just shows the finding-info text.
                    testResult.serverName = s
                    "$s (Isp)"
                } else {
                    fragment.resources.getString(R.string.finding_info)
                }
            }

            4 -> {
                val s = obj as String
                if (s.length > 0) {
                    Log.i("pingtest", "initObservers:" + s + " ")
                    // The host is set on speedHelper before PingJitterCoroutine is launched on the
                    // IO dispatcher.
                    fragment.speedHelper.host = s
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch(block = PingJitterCoroutine(fragment, null))
                } else {
                    Log.i("TAG", "initObservers: ping server is empty")
                }
            }

            else -> {
                val b = obj as Boolean?
                Log.i("wificheck", "initObserver:speed " + b)
                // Any index other than 0 to 4 lands here and expects a non-null Boolean for the
                // connected state.
                fragment.setConnectedState(b!!)
            }
        }
    }
}
