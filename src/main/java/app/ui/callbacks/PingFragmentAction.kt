/*
 * Runs the ping screen's click and back actions as one function object, with actionId choosing the
 * behavior. Id 0 navigates back. Id 1 resets the result labels and starts PingResultsCoroutine on
 * the IO dispatcher. Id 2 builds and shows the add dialog and wires its buttons and text fields.
 * Ids 3 and 4 toggle a collapsible section and its arrow icon, and every other id dismisses the
 * dialog that id 2 stored on the fragment. Ids 1 and 2 do nothing unless the fragment reports
 * isIdle.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.SearchFormBinding
import com.gardevex.speedtestnew.ui.fragments.PingFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import kotlinx.coroutines.launch

/**
 * Implements () -> Unit so an instance can be passed wherever a click lambda is expected, as the
 * dialog's cancel button does below with id 6.
 */
class PingFragmentAction(
    private val fragment: PingFragment,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                fragment.navigateBack()
            }
            1 -> {
                val fragment1 = fragment
                if (fragment1.isIdle) {
                    // The synopsis label is set to calculating and the other eight labels to
                    // waiting, all in light_white, before the run starts.
                    fragment1.binding.synopsisView.setText(fragment1.getString(R.string.calculating))
                    fragment1.binding.synopsisView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.ratingView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.ratingView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.genreView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.genreView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.yearView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.yearView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.subtitleView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.directorView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.directorView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.reviewView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.reviewView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.durationView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.durationView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    fragment1.binding.languageView.setText(fragment1.getString(R.string.waiting))
                    fragment1.binding.languageView.setTextColor(androidx.core.content.ContextCompat.getColor(fragment1.requireContext(), R.color.light_white))
                    // The bottom divider is made visible together with the reset labels.
                    fragment1.binding.bottomDividerView.setVisibility(View.VISIBLE)
                    // A new CoroutineScope is built for each run, so the launched job has its own
                    // Job and is not cancelled along with the fragment's lifecycle.
                    // CoroutineErrorHandler(0) is part of that context.
                    val coroutineContext = kotlinx.coroutines.Dispatchers.IO.plus(CoroutineErrorHandler(0))
                    kotlinx.coroutines.CoroutineScope(coroutineContext).launch { PingResultsCoroutine(fragment1).run() }
                }
            }
            2 -> {
                val fragment2 = fragment
                if (fragment2.isIdle) {
                    val inflater = fragment2.layoutInflater
                    // A null parent with attachToRoot false makes inflate return the layout's own
                    // root view, which then becomes the dialog's content.
                    val root = inflater.inflate(R.layout.add_game_dailog, null, false)

                    // Looks up a required child view and fails with its resource name when it is missing
                    fun <T : View> requireChild(id: Int): T =
                        ViewBindings.findChildViewById(root, id) as T?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + root.resources.getResourceName(id)
                            )

                    // Each lookup throws NullPointerException naming the missing resource ID, so a
                    // layout without one of these views fails here before any dialog is created.
                    val addTextView = requireChild<TextView>(R.id.add)
                    val addGameTextView = requireChild<TextView>(R.id.add_game)
                    val cancelTextView = requireChild<TextView>(R.id.cancel)
                    val editNameCrossImageView = requireChild<ImageView>(R.id.edit_name_cross)
                    val editServerCrossImageView = requireChild<ImageView>(R.id.edit_server_cross)
                    // enter_name is checked for presence only, because SearchFormBinding takes no
                    // argument for it.
                    requireChild<TextView>(R.id.enter_name)
                    val enterServerTextView = requireChild<TextView>(R.id.enter_server)
                    val nameEditText = requireChild<EditText>(R.id.name_edit)
                    val serverEditText = requireChild<EditText>(R.id.server_edit)
                    // The arguments must follow the SearchFormBinding constructor order, and the
                    // cast requires the layout root to be a ConstraintLayout.
                    val binding = SearchFormBinding(
                        root as ConstraintLayout,
                        addTextView,
                        addGameTextView,
                        cancelTextView,
                        editNameCrossImageView,
                        editServerCrossImageView,
                        enterServerTextView,
                        nameEditText,
                        serverEditText
                    )
                    // The dialog is stored on the fragment so that ids 5 and 6 and the default
                    // branch can dismiss it later; those branches rely on this assignment having
                    // happened.
                    fragment2.dialog = AlertDialog.Builder(fragment2.requireContext()).setView(root).create()
                    // A ColorDrawable with color 0 is fully transparent, so only the inflated
                    // layout's own background is drawn.
                    fragment2.dialog.window?.apply { this.setBackgroundDrawable(ColorDrawable(0)) }
                    fragment2.dialog.setCancelable(true)
                    fragment2.dialog.window!!.setLayout(-1, -1)
                    fragment2.dialog.window!!.setGravity(17)
                    fragment2.dialog.show()
                    // The add button gets DialogActionCallback with id 2, and the same binding
                    // instance is shared with the watchers and clearers below.
                    androidx.work.b_2.E(addTextView, null, null, 0L, DialogActionCallback(2, fragment2, binding), 7)
                    // Watcher 0 observes the server field and watcher 1 observes the name field.
                    serverEditText.addTextChangedListener(VisibilityTextWatcher(binding, 0))
                    nameEditText.addTextChangedListener(VisibilityTextWatcher(binding, 1))
                    // Clearer 0 is attached to the name cross and clearer 1 to the server cross,
                    // the reverse of the watcher numbering above.
                    androidx.work.b_2.E(editNameCrossImageView, null, null, 0L, PingInputClearer(binding, 0), 7)
                    androidx.work.b_2.E(editServerCrossImageView, null, null, 0L, PingInputClearer(binding, 1), 7)
                    // Cancel reuses this class with id 6, which only dismisses the dialog.
                    androidx.work.b_2.E(cancelTextView, null, null, 0L, PingFragmentAction(fragment2, 6), 7)
                }
            }
            3 -> {
                val fragment3 = fragment
                // An INVISIBLE content view is left unchanged, and so is its icon.
                if (fragment3.binding.content.getVisibility() == View.VISIBLE) {
                    // Collapsing pairs with the drop_down_close icon and expanding with
                    // drop_down_open.
                    fragment3.binding.content.setVisibility(View.GONE)
                    fragment3.binding.posterImage.setImageResource(R.drawable.drop_down_close)
                } else if (fragment3.binding.content.getVisibility() == View.GONE) {
                    fragment3.binding.content.setVisibility(View.VISIBLE)
                    fragment3.binding.posterImage.setImageResource(R.drawable.drop_down_open)
                }
            }
            4 -> {
                val fragment4 = fragment
                // Same toggle as id 3, applied to headerRow with backdropImage as its icon; an
                // INVISIBLE row again leaves both unchanged.
                if (fragment4.binding.headerRow.getVisibility() == View.VISIBLE) {
                    fragment4.binding.headerRow.setVisibility(View.GONE)
                    fragment4.binding.backdropImage.setImageResource(R.drawable.drop_down_close)
                } else if (fragment4.binding.headerRow.getVisibility() == View.GONE) {
                    fragment4.binding.headerRow.setVisibility(View.VISIBLE)
                    fragment4.binding.backdropImage.setImageResource(R.drawable.drop_down_open)
                }
            }
            5 -> {
                // Ids 5 and 6 and any other value all dismiss the dialog that id 2 stored on the
                // fragment.
                fragment.dialog.dismiss()
            }
            6 -> {
                fragment.dialog.dismiss()
            }
            else -> {
                fragment.dialog.dismiss()
            }
        }
    }
}
