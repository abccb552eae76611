/*
 * Runs one of several actions on the single video test screen, picked by an integer code. The
 * codes retest, go back, share a screenshot of the result, open a delete dialog, pick videos, show
 * an interstitial, dismiss the dialog, and save the result. Action 3 builds the dialog that is
 * stored in `fragment.alertDialog`. Its buttons carry handlers with codes 6 and 7, and those
 * handlers later dismiss that same stored dialog.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdController
import app.ads.InterstitialAds
import com.gardevex.speedtestnew.ui.MainActivity
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.VideoTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sg.CoroutineScopes
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

/**
 * Implemented as a `() -> Unit` so one instance can be handed on as a click action. Its `action`
 * value fixes which branch `invoke` takes.
 */
class SingleVideoActionHandler(private val fragment: SingleVideoTestFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0->{
                val context = fragment.activity
                // Retesting needs a network connection; when offline only a short toast is shown.
                if (context != null && AdController.isOnline(context)) {
                    try {
                        VideoTestFragment.wasPaused = false
                        // The current screen is popped before the video test screen is opened, so
                        // the two screens do not pile up on the back stack. Any navigation
                        // exception is swallowed.
                        NavHostFragment.findNavController(fragment).popBackStack()
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.videoTestFragment, null)
                    } catch (e: Exception) {
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.check_your_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            1->{
                fragment.navigateBack()
            }
            2->{
                val binding = fragment.getBinding()
                // Renders the result layout into an ARGB_8888 bitmap at its current size.
                val bm = binding.resultLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                val calendar = Calendar.getInstance().timeInMillis
                val path =
                    fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/SpeedTestResult-" + calendar + ".jpeg"
                val file = File(path)
                val fout = FileOutputStream(file)
                // Quality 100 is the highest JPEG setting. The stream is flushed and closed before
                // the file is shared.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fout)
                fout.flush()
                fout.close()
                val bmpUri = FileProvider.d(fragment.requireContext(), file)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                // The read grant is what lets the app chosen in the share sheet open the attached
                // image.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Sent from " + fragment.getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + fragment.requireActivity().packageName
                )
                fragment.requireContext().startActivity(
                    Intent.createChooser(
                        shareIntent,
                        fragment.resources.getString(R.string.share_result)
                    )
                )
            }
            3->{
                val deleteAlert =
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.delete_dialog, null)
                fragment.alertDialog = AlertDialog.Builder(fragment.requireContext()).setView(deleteAlert).create()
                // A `ColorDrawable(0)` is fully transparent, so only the inflated layout's own
                // background shows.
                fragment.alertDialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
                fragment.alertDialog.setCancelable(true)
                // The window is stretched to full width and height, and the dialog content is
                // centred within it.
                fragment.alertDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                fragment.alertDialog.window!!.setGravity(Gravity.CENTER)
                fragment.alertDialog.show()

                val cancel: Button = deleteAlert.findViewById(R.id.cancel)

                val apply: Button = deleteAlert.findViewById(R.id.apply)

                val delAlert: TextView = deleteAlert.findViewById(R.id.del_alert)
                delAlert.text = fragment.resources.getString(R.string.del_result)

                // The cancel button is paired with handler code 6, which only dismisses the
                // dialog.
                androidx.work.b_2.E(
                    cancel,
                    fragment.requireContext(),
                    "Single Video Result fragment dialog cancel clicked",
                    0L,
                    SingleVideoActionHandler(fragment, 6),
                    4
                )

                // The apply button is paired with handler code 7, which falls to the `else` branch
                // and saves the result.
                androidx.work.b_2.E(
                    apply,
                    fragment.requireContext(),
                    "Single Video Result fragment dialog del clicked",
                    0L,
                    SingleVideoActionHandler(fragment, 7),
                    4
                )
            }
            4->{
                val context = fragment.activity
                if (context != null) {
                    // The check is an exact match on Android 11 (R), not "R or newer". On R, a
                    // multi-select `GET_CONTENT` chooser for videos is used. Other versions use
                    // the video-only media picker, but only when the host activity is
                    // `MainActivity`; otherwise nothing happens.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                        val i = Intent(Intent.ACTION_GET_CONTENT)
                        i.type = "video/*"
                        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        val chooser = Intent.createChooser(i, "Choose a file")
                        fragment.pickVideos1.launch(chooser)
                    } else if (context is MainActivity) {
                        fragment.pickMedia.launch(androidx.activity.result.PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VideoOnly))
                    }
                }
            }
            5->{
                val context = fragment.activity
                if (context != null) {
                    // The interstitial is shown only when online, with an `InterstitialCallback`
                    // built with code 9. Offline, the user gets a toast instead.
                    if(AdController.isOnline(context)){
                        InterstitialAds.show(context, fragment.getString(R.string.inner_interstitial), true, "", InterstitialCallback(fragment, 9))
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.please_check_your_internet),Toast.LENGTH_SHORT).show()
                    }
                }
            }
            6->{
                fragment.alertDialog.dismiss()
            }
            else->{
                // The save is launched on a new IO scope and is not awaited. The dialog is
                // therefore dismissed right away, while the save may still be running.
                CoroutineScopes.create(Dispatchers.IO).launch {
                    SaveVideoResultCoroutine(fragment).run()
                }
                fragment.alertDialog.dismiss()
            }
        }
    }
}
