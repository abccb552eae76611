/*
 * This click handler for the feedback screen branches on a fixed action id. Id 0 navigates back,
 * id 1 validates the feedback and sends it through an email intent, ids 2 to 9 toggle one of eight
 * reason chips, and any other id opens an image picker for screenshots. The state it reads belongs
 * to the fragment: the selected chip indices, the reasons list and the picked image URIs. The
 * handler reads or changes that state only through the fragment.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Build
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.gardevex.speedtestnew.ui.fragments.FeedBackFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.util.Date

class FeedBackClickHandler(
    private val fragment: FeedBackFragment,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {

            0 -> {
                try {
                    // findNavController throws when the fragment is not hosted in a navigation
                    // graph. Here that exception is caught and ignored.
                    fragment.findNavController().navigateUp()
                } catch (e: Exception) { }
            }

            1 -> {
                // A send needs at least one selected chip or some typed text. With neither, an
                // error is set on the input and nothing is sent.
                if (fragment.selectedChips.isEmpty() &&
                    (fragment.binding.feedbackInput as EditText).text.isEmpty()
                ) {
                    (fragment.binding.feedbackInput as EditText).error =
                        fragment.getString(R.string.please_add_feedback)

                    return
                } else {
                    var reasons = "Issues: "

                    // selectedChips holds indices into reasons, and each in-range index appends
                    // its reason. Every entry except the one at the last position gets a trailing
                    // ", ". For example, indices [0, 2] with reasons A, B, C give "Issues: A, C".
                    fragment.selectedChips.forEachIndexed { key, value ->
                        if (value in fragment.reasons!!.indices) {
                            val reason =
                                if (key == fragment.selectedChips.size - 1)
                                    fragment.reasons?.get(value).toString()
                                else
                                    fragment.reasons?.get(value) + ", "
                            reasons += reason
                        }
                    }
                    val d = Date(System.currentTimeMillis())
                    val deviceManufacture = Build.MANUFACTURER
                    val deviceModel = Build.MODEL
                    // The body holds the current date, manufacturer, model and reasons, one per
                    // line. Typed text is appended under a USER FEEDBACK heading only when it is
                    // non-empty.
                    var msg = "$d\n$deviceManufacture\n$deviceModel\n$reasons"
                    if ((fragment.binding.feedbackInput as EditText).text != null
                        && (fragment.binding.feedbackInput as EditText).text.isNotEmpty()
                    ) {
                        msg += "\nUSER FEEDBACK \n${(fragment.binding.feedbackInput as EditText).text}"
                    }
                    val context = fragment.requireContext()
                    val imagePaths = fragment.imagePaths
                    // The intent carries the subject, the body and the picked images as streams,
                    // and it is pinned to one mail app package. Any exception, such as no activity
                    // handling the intent, is only printed.
                    try {
                        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                        emailIntent.type = "plain/text/images"
                        emailIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("feedback@mail.example")
                        )
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Speed Test Feedback")
                        emailIntent.putExtra(Intent.EXTRA_TEXT, msg)
                        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePaths)
                        emailIntent.setPackage("com.google.android.gm")
                        context.startActivity(emailIntent)
                    } catch (e: java.lang.Exception) {
                        print(e.toString())
                    }
                }
            }
            // Ids 2 to 9 map in order to chips one to eight, passing reason indices 0 to 7.
            2 -> {

                fragment.toggleChip(fragment.binding.chipOne, 0)

            }

            3 -> {

                fragment.toggleChip(fragment.binding.chipTwo, 1)

            }

            4 -> {

                fragment.toggleChip(fragment.binding.chipThree, 2)

            }

            5 -> {

                fragment.toggleChip(fragment.binding.chipFour, 3)

            }

            6 -> {

                fragment.toggleChip(fragment.binding.chipFive, 4)

            }

            7 -> {

                fragment.toggleChip(fragment.binding.chipSix as TextView, 5)

            }

            8 -> {

                fragment.toggleChip(fragment.binding.chipSeven, 6)

            }

            9 -> {

                fragment.toggleChip(fragment.binding.chipEight as TextView, 7)

            }

            else -> {
                // While fewer than three screenshots are held, the picker opens through the
                // fragment's registered launcher with multi-select allowed. Once three or more are
                // held, a toast is shown instead.
                if (fragment.imagePaths.size < 3) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    Intent.createChooser(intent, "Select Picture")
                    fragment.screenshotPicker.launch(intent)
                } else
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.only_three_pics_allowed),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }
}
