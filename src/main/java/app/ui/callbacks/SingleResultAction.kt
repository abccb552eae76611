/*
 * Acts as a click handler for the single-result screen, choosing its work from the integer kind
 * fixed at construction. Most kinds act on the fragment's binding, dialog, navigation or view
 * model. Kind 2 builds the delete dialog, stores it in fragment.dialog and wires its two buttons
 * to new instances with kinds 9 and 10. Those later calls dismiss that same dialog, so kind 2 must
 * run before either of them. Kind 8 ends in resetAndStart directly or through
 * SingleResultAdCallback built with kind 8, and resetAndStart clears the view model before the
 * restart coroutines are launched.
 */
package app.ui.callbacks

import config.AdConfig
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.google.android.gms.maps.MapView
import com.ironsource.sdk.mediation.R
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SingleResultFragment
import app.ads.InterstitialAds
import internet.speedmeter.lite.netspeed.internetmeter.R as AppR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import premium.PremiumState
import strings.TextConcat
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * Kinds 0 to 9 are matched one by one; any other value, including the 10 given to the dialog's
 * apply button, takes the delete branch.
 */
class SingleResultAction(val fragment: SingleResultFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.goBack()
            1 -> {
                // Share a screenshot of the result layout
                val singleTestLayout = fragment.binding.singleTestLayout as ConstraintLayout
                // The layout's current drawn state is copied into a full-colour bitmap, which is
                // then written as JPEG at quality 100.
                val bitmap = singleTestLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                // The current time in milliseconds keeps each share's file name distinct, giving
                // SpeedTestResult-<millis>.jpeg in the app's external documents folder.
                val timeInMillis = Calendar.getInstance().timeInMillis
                val path = "${fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)}/SpeedTestResult-$timeInMillis.jpeg"
                val file = File(path)
                val stream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
                val uri = FileProvider.d(fragment.requireContext(), file)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                // The read grant lets the app chosen in the chooser open the stream URI without
                // any storage access of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The text extra joins four pieces in order: a fixed prefix, the app name, a store
                // link prefix and the running package name.
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    TextConcat.concat(
                        "Sent from ",
                        fragment.getString(R.string.app_name),
                        " https://play.google.com/store/apps/details?id=",
                        fragment.requireActivity().packageName
                    )
                )
                // A chooser is shown on every share, so no default target is remembered.
                fragment.requireContext().startActivity(
                    Intent.createChooser(intent, fragment.resources.getString(AppR.string.share_result))
                )
            }
            2 -> {
                // Delete confirmation dialog
                val content = LayoutInflater.from(fragment.requireContext()).inflate(
                    AppR.layout.delete_dialog, null
                )
                // The dialog is kept on the fragment because kinds 9 and else, run later from its
                // buttons, dismiss it through that field.
                fragment.dialog = AlertDialog.Builder(fragment.requireContext()).setView(content).create()
                val window = fragment.dialog.window
                if (window != null) {
                    // Colour 0 is fully transparent, so only the inflated layout's own background
                    // shows.
                    window.setBackgroundDrawable(ColorDrawable(0))
                }
                fragment.dialog.setCancelable(true)
                // -1 is the value of MATCH_PARENT for both width and height, and 17 on the next
                // line is Gravity.CENTER.
                fragment.dialog.window!!.setLayout(-1, -1)
                fragment.dialog.window!!.setGravity(17)
                fragment.dialog.show()
                val cancel = content.findViewById<Button>(AppR.id.cancel)
                val apply = content.findViewById<Button>(AppR.id.apply)
                content.findViewById<TextView>(AppR.id.del_alert).text =
                    fragment.resources.getString(AppR.string.del_result)
                // Cancel gets an action of kind 9 and apply one of kind 10, each with its own
                // label string, 0L and 4.
                androidx.work.b_2.E(
                    cancel, fragment.requireContext(), "Single Result fragment dialog cancel clicked",
                    0L, SingleResultAction(fragment, 9), 4
                )
                androidx.work.b_2.E(
                    apply, fragment.requireContext(), "Single Result fragment dialog del clicked",
                    0L, SingleResultAction(fragment, 10), 4
                )
            }
            3 -> {
                val context = fragment.requireContext()
                // Ping navigation runs only with a network; without one a toast is shown, and an
                // exception from navigating is caught and dropped, leaving the user on this
                // screen.
                if (fragment.isNetworkAvailable(context)) {
                    try {
                        kotlin.jvm.internal.k_2.x(fragment).l(AppR.id.pingFragment, null)
                    } catch (e: Exception) {
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(AppR.string.please_check_your_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            4 -> {
                val context = fragment.requireContext()
                // Same pattern as kind 3, but for the video screen and with a different toast
                // message.
                if (fragment.isNetworkAvailable(context)) {
                    try {
                        kotlin.jvm.internal.k_2.x(fragment).l(AppR.id.videoFragment, null)
                    } catch (e: Exception) {
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(AppR.string.check_your_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            5 -> {
                try {
                    // Unlike kinds 3 and 4, the graph screen opens without any network check.
                    kotlin.jvm.internal.k_2.x(fragment).l(AppR.id.landScapeGraphFragment, null)
                } catch (e: Exception) {
                }
            }
            6 -> {
                // Show the map with the test location
                fragment.binding.hintLayout.visibility = View.GONE
                fragment.binding.headerLayout.visibility = View.GONE
                fragment.binding.singleTestLayout.visibility = View.GONE
                // The map layout replaces the hint, header and result layouts on screen.
                fragment.binding.mapLayout.visibility = View.VISIBLE
                val location = fragment.userLocation
                Log.i("userlocation", "initListener: ${location.latitude} and ${location.longitude}")
                (fragment.binding.mapView as MapView).getMapAsync(SingleResultMapCallback(fragment))
            }
            7 -> {
                // Back from the map
                fragment.binding.headerLayout.visibility = View.VISIBLE
                fragment.binding.singleTestLayout.visibility = View.VISIBLE
                fragment.binding.mapLayout.visibility = View.GONE
            }
            8 -> {
                // Test again
                val activity = fragment.activity
                if (activity != null) {
                    if (activity is MainActivity) {
                        // The analytics event is posted only when the host is MainActivity.
                        activity.postAnalytic("test_again_click_speed_test_fragment")
                    }
                    // Premium users restart at once; others see an interstitial when AdConfig
                    // enables it, with the restart left to SingleResultAdCallback, or else restart
                    // with premium set to false.
                    if (PremiumState.isPremium) {
                        resetAndStart(true)
                    } else {
                        if (AdConfig.showInnerInterstitial) {
                            val adUnitId = activity.getString(AppR.string.inner_interstitial)
                            InterstitialAds.show(activity, adUnitId, true, "", SingleResultAdCallback(fragment, 8))
                        } else {
                            resetAndStart(false)
                        }
                    }
                }
            }
            // Relies on kind 2 having assigned fragment.dialog first.
            9 -> fragment.dialog.dismiss()
            else -> {
                // Confirmed delete
                CoroutineScope(Dispatchers.IO).launch(block = DeleteResultTask(fragment, null))
                fragment.dialog.dismiss()
            }
        }
    }

    /**
     * Clears the previous test's state, launches the restart coroutines only when connected, and
     * ends with the same call on the fragment either way.
     */
    private fun resetAndStart(premium: Boolean) {
        with(fragment.viewModel) {
            // Both finished flags and the ping flag receive false, both speeds 0.0, and the three
            // results null.
            downloadFinished.h(false)
            uploadFinished.h(false)
            downloadSpeed.h(0.0)
            uploadSpeed.h(0.0)
            pingFinished.h(false)
            pingResult.h(null)
            downloadResult.h(null)
            uploadResult.h(null)
            // The point lists are emptied so the next test's points do not mix with the old ones.
            downloadPoints.clear()
            uploadPoints.clear()

            // The activity is cast to MainActivity here, so any other host would throw
            // ClassCastException.
            if ((fragment.activity as MainActivity).isNetworkConnected()) {
                if (premium) {
                    // Each pair is launched in GlobalScope, so both outlive the fragment and run
                    // concurrently with no set order between them.
                    GlobalScope.launch(block = PremiumRestartTask(fragment, null))
                    GlobalScope.launch(block = PremiumRestartFollowUpTask(fragment, null))
                } else {
                    GlobalScope.launch(block = RestartTask(fragment, null))
                    GlobalScope.launch(block = RestartFollowUpTask(fragment, null))
                }
                // startTest receives true only when the connection check passed.
                startTest.h(true)
            }
            kotlin.jvm.internal.k_2.x(fragment).n()
        }
    }
}
