/*
 * Handles the taps on a single video result screen, one instance per mode, all run through invoke.
 * Mode 0 inflates the delete dialog, stores it in fragment.dialog and binds its cancel and apply
 * buttons to new instances with modes 3 and 4, so those two modes act on the dialog that mode 0
 * created. Mode 1 saves a JPEG screenshot of the result layout and offers it through a share
 * chooser, mode 2 calls k_2.x(fragment).n(), and the delete itself runs as SaveVideoResultTask on
 * the IO dispatcher.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import com.gardevex.speedtestnew.ui.fragments.SingleVideoResultFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import scopes.CoroutineScopes

// mode: 0 shows the delete dialog, 1 shares a screenshot, 2 navigates up,
// 3 dismisses the dialog, anything else deletes the result and dismisses the dialog
class SingleVideoResultAction(private val fragment:SingleVideoResultFragment, private val mode: Int):Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                val defaultCode = SingleVideoResultFragment.defaultCode
                // The inflated view is kept in dialog so its buttons and text can be looked up
                // after the AlertDialog wraps it.
                val dialog = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.delete_dialog, null)
                fragment.dialog = AlertDialog.Builder(fragment.requireContext()).setView(dialog).create()
                val dialog1 = fragment.dialog
                // The window settings are applied to the stored dialog before show(); window!!
                // throws if create() left the dialog without a window.
                dialog1.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
                fragment.dialog.setCancelable(true)
                val dialog2 = fragment.dialog
                dialog2.window!!.setLayout(-1, -1)
                val dialog3 = fragment.dialog
                dialog3.window!!.setGravity(17)
                fragment.dialog.show()
                // The buttons are found in the inflated layout, not through the dialog, since that
                // layout is the view setView received.
                val cancel = dialog.findViewById<Button>(R.id.cancel)
                val apply = dialog.findViewById<Button>(R.id.apply)
                val dialog5 = dialog.findViewById<TextView>(R.id.del_alert)
                dialog5.setText(fragment.resources.getString(R.string.del_result))
                // Cancel is bound to a mode 3 instance, which only dismisses the dialog; the
                // label, 0L and 4 are handed to b_2.E as they stand.
                androidx.work.b_2.E(
                    cancel,
                    fragment.requireContext(),
                    "Single Video Result fragment dialog cancel clicked",
                    0L,
                    SingleVideoResultAction(fragment, 3),
                    4
                )
                // Apply is bound to a mode 4 instance, which falls into the else branch, starting
                // the delete on IO and closing the dialog.
                androidx.work.b_2.E(
                    apply,
                    fragment.requireContext(),
                    "Single Video Result fragment dialog del clicked",
                    0L,
                    SingleVideoResultAction(fragment, 4),
                    4
                )
                return
            }

            1 -> {
                val defaultCode = SingleVideoResultFragment.defaultCode
                // The whole singleTestLayout is drawn into an ARGB_8888 bitmap, so the shared
                // image shows that layout as it is on screen.
                val bitmap = fragment.binding.singleTestLayout.drawToBitmap(Bitmap.Config.ARGB_8888)
                // The current time in milliseconds names the file, so a time of 1000 gives
                // SpeedTestResult-1000.jpeg in the app's external Documents folder, and each share
                // writes a new file.
                val timeInMillis = Calendar.getInstance().timeInMillis
                val externalFilesDir =
                    fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                val stringBuilder = StringBuilder()
                stringBuilder.append(externalFilesDir).append("/SpeedTestResult-").append(
                    timeInMillis
                ).append(".jpeg")
                val file = File(stringBuilder.toString())
                val fileOutputStream = FileOutputStream(file)
                // Quality 100 is the highest JPEG setting; the stream is flushed and closed before
                // the file is turned into a URI for sharing.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
                val providerUri = FileProvider.d(fragment.requireContext(), file)
                // A single SEND intent carries both the promotional text and the image URI in
                // EXTRA_STREAM, and the chooser lets the user pick the target app.
                val intent = Intent("android.intent.action.SEND")
                intent.type = "image/*"
                intent.addFlags(1)
                intent.putExtra(
                    "android.intent.extra.TEXT", "I\\'ve been using " + fragment.getString(
                        com.ironsource.sdk.mediation.R.string.app_name
                    ) + " to check internet speed. Check out app at:\" + \"https://play.google.com/store/apps/details?id=" + fragment.requireActivity().packageName
                )
                intent.putExtra("android.intent.extra.STREAM", providerUri)
                fragment.requireContext().startActivity(Intent.createChooser(intent, fragment.resources.getString(R.string.share_result)))
                return
            }

            2 -> {
                val defaultCode = SingleVideoResultFragment.defaultCode
                k_2.x(fragment).n()
                return
            }

            3 -> {
                val defaultCode = SingleVideoResultFragment.defaultCode
                // Only closes the dialog built in mode 0; nothing is deleted.
                fragment.dialog.dismiss()
                return
            }

            else -> {
                val defaultCode = SingleVideoResultFragment.defaultCode
                // SaveVideoResultTask runs as the coroutine body on the IO dispatcher, and the
                // dialog is dismissed right away without waiting for it to finish.
                CoroutineScopes.scopeOf(Dispatchers.IO).launch(block = SaveVideoResultTask(fragment))
                fragment.dialog.dismiss()
                return
            }
        }
    }
}
