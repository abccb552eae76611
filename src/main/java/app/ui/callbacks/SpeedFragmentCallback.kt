/*
 * Runs one of three speed-screen actions picked by kind. Kind 0 shows a full-screen Wi-Fi info
 * dialog and binds its text views to LiveData from the fragment's models. Kind 1 marks a test as
 * started in the perform-test model and the fragment, and gives the fragment a kind-2 instance of
 * this class. Any other kind publishes the result, fetches results in the background and returns
 * to the speed test screen, behind an interstitial when enabled. Kinds 0 and 1 cast the activity
 * to MainActivity and act only when it reports a network connection.
 */
package app.ui.callbacks

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import android.graphics.drawable.ColorDrawable
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedFragment
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import config.AdConfig
import internet.speedmeter.lite.netspeed.internetmeter.R
import app.billing.AdActionListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads.InterstitialAds

public class SpeedFragmentCallback(val fragment: SpeedFragment, val activity: FragmentActivity, val kind: Int) :
    () -> Unit {

    /**
     * Secondary constructor with the arguments in the other order; it always selects kind 0, the
     * info dialog.
     */
    constructor(activity: FragmentActivity, fragment: SpeedFragment) : this(fragment, activity, 0)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws for any activity that is not MainActivity; when offline, kind 0
                // does nothing at all.
                if((activity as MainActivity).isNetworkConnected()) {
                    fragment.context?.let {
                        // Inflated with a null root; the view is kept so the text views can be
                        // looked up after the dialog is shown.
                        val dialogBuilder = LayoutInflater.from(it)
                            .inflate(internet.speedmeter.lite.netspeed.internetmeter.R.layout.wifi_info_dialog, null)
                        // The new dialog is stored on the fragment and replaces any earlier
                        // reference held there.
                        fragment.loadingDialog =
                            AlertDialog.Builder(it).setView(dialogBuilder).create()
                        with(fragment.loadingDialog) {
                            // A ColorDrawable of 0 is fully transparent, so the inflated layout's
                            // own background shows instead of the default dialog frame.
                            this?.window?.let { window ->
                                window.setBackgroundDrawable(ColorDrawable(0))
                            }
                        }
                        fragment.loadingDialog?.setCancelable(true)
                        fragment.loadingDialog?.window!!.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        fragment.loadingDialog?.window!!.setGravity(Gravity.CENTER)
                        fragment.loadingDialog?.window?.attributes?.windowAnimations =
                            internet.speedmeter.lite.netspeed.internetmeter.R.style.DialogAnimation
                        fragment.loadingDialog?.show()
                        val ok_tx = dialogBuilder.findViewById<TextView>(internet.speedmeter.lite.netspeed.internetmeter.R.id.ok)
                        val name_tx = dialogBuilder.findViewById<TextView>(internet.speedmeter.lite.netspeed.internetmeter.R.id.name_tx)
                        val device_tx = dialogBuilder.findViewById<TextView>(internet.speedmeter.lite.netspeed.internetmeter.R.id.device_tx)
                        val provider_tx = dialogBuilder.findViewById<TextView>(internet.speedmeter.lite.netspeed.internetmeter.R.id.provider_tx)
                        val ip_tx = dialogBuilder.findViewById<TextView>(internet.speedmeter.lite.netspeed.internetmeter.R.id.ip_tx)
                        val server_location_tx = dialogBuilder.findViewById<TextView>(R.id.server_location_tx)
                        // Selecting a TextView is what lets marquee-ellipsized text scroll; it has
                        // an effect only where the layout uses marquee.
                        name_tx.isSelected = true
                        device_tx.isSelected = true
                        provider_tx.isSelected = true
                        server_location_tx.isSelected = true
                        device_tx.text = (fragment.activity as MainActivity).appLabel
                        // The observers follow the fragment's view lifecycle, not the dialog's, so
                        // they keep writing to these views after the dialog is closed until the
                        // fragment view is destroyed. For example, a server location of "00" is
                        // shown as N/A, and any other value as its text.
                        fragment.getPerformTestModel().serverLocation.observe(fragment.viewLifecycleOwner) { ping ->
                            if (ping == "00") {
                                server_location_tx?.text = "N/A"
                            } else {
                                server_location_tx?.text = ping.toString()
                            }

                        }
                        // Same rule as the server location: the IP address "00" becomes N/A.
                        fragment.getAppViewModel().ipAddress.observe(fragment.viewLifecycleOwner) { ping ->
                            if (ping == "00") {
                                ip_tx?.text = "N/A"
                            } else {
                                ip_tx?.text = ping.toString()
                            }

                        }
                        // Network and provider names fall back to N/A when empty, instead of the
                        // "00" check used above.
                        fragment.getPerformTestModel().networkName.observe(fragment.viewLifecycleOwner) { speedTest ->
                            if(speedTest.isNullOrEmpty() )
                            {
                                name_tx?.text = "N/A"
                            }
                            else
                            {
                                name_tx?.text= speedTest.toString()
                            }

                        }
                        fragment.getPerformTestModel().providerName.observe(fragment.viewLifecycleOwner) { speedTest ->
                            if(speedTest!!.isNullOrEmpty() )
                            {
                                provider_tx?.text = "N/A"
                            }
                            else
                            {
                                provider_tx?.text=speedTest.toString()
                            }

                        }

                        // ok_tx is asserted non-null here and handed over together with a
                        // SpeedFragmentAction built from the fragment and code 2.
                        androidx.work.b_2.F(ok_tx!!, SpeedFragmentAction(fragment, 2))
                    }
                }
            }

            // Kind 1 starts a test only when connected; offline it shows a short toast asking the
            // user to check the connection.
            1 -> {
                if((activity as MainActivity).isNetworkConnected()) {
                    (activity as MainActivity).postAnalytic("test_start_click_speed_fragment")
                    // These model flags are written on every start, clearing the stopped state and
                    // setting the started one whatever a previous run left behind.
                    fragment.getPerformTestModel()._serverName.value = false
                    fragment.getPerformTestModel().isTestStopped = false
                    fragment.getPerformTestModel()
                    fragment.getPerformTestModel().isTestStarted = true

                    fragment.testStarted = true
                    (fragment.activity as? MainActivity)?.postAnalytic("internet_speed_test_started")
                    // updateTestState gets true plus a kind-2 instance of this class, the branch
                    // below that publishes results and leaves the screen.
                    fragment.updateTestState(true, SpeedFragmentCallback(fragment, activity, 2))
                }
                else{
                    Toast.makeText(activity,fragment.getString(internet.speedmeter.lite.netspeed.internetmeter.R.string.check_your_connection), Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // showResult and isTesting are set through value, which LiveData allows only on
                // the main thread, so this branch must be invoked there.
                fragment.getPerformTestModel().showResult.value = true
                fragment.getPerformTestModel().isTesting.value = false
                fragment.getPerformTestModel()
                // fetchResults runs in GlobalScope, so it is not cancelled with the fragment and
                // can still be running after the navigation below.
                GlobalScope.launch {
                    fragment.fetchResults()
                }

                // Static flag set before leaving the screen; it stays true until other code resets
                // it.
                SingleResultFragment.shouldNavigateBack = true

                // With interstitials enabled, the navigation is placed in the trailing lambda
                // given to InterstitialAds.show; otherwise it happens at once. Both paths pop the
                // top destination, clear SpeedTestFragment.isTestRunning and open
                // speedTestFragment.
                if(AdConfig.isInterstitialEnabled)
                {
                    val mainActivity = activity as MainActivity
                    InterstitialAds.show(
                        mainActivity,
                        this@SpeedFragmentCallback.fragment.getString(R.string.inner_interstitial),
                        false,
                        ""
                    ) {
                        fragment.findNavController().popBackStack()
                        SpeedTestFragment.isTestRunning = false
                        fragment.findNavController().navigate(
                            R.id.speedTestFragment,
                            null
                        )
                    }
                }
                else
                {
                    fragment.findNavController().popBackStack()
                    SpeedTestFragment.isTestRunning = false
                    SpeedTestFragment.isTestRunning = false
                    fragment.findNavController().navigate(
                        R.id.speedTestFragment,
                        null
                    )
                }

                // This runs right after show or the navigation is started, without waiting for the
                // interstitial's lambda, and passes false with an AdActionListener of code 17.
                fragment.updateTestState(false, AdActionListener(17))
            }
        }
    }


}
