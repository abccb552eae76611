/*
 * Runs one of two tap actions on a list adapter, chosen by mode. With 0 it removes the image at
 * position from the feedback fragment's path list and from its image adapter. Any other mode
 * passes the probe result at position to the ProbeResultAdapter's clickResult listener. The
 * adapter is cast to the type the mode expects, so a mismatched pair throws ClassCastException.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import com.gardevex.speedtestnew.ui.fragments.FeedBackFragment
import probe.ProbeResult
import ui.listener.ImageAdapter

class FeedbackRemoveAction(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val mode:Int
) : () ->kotlin.Unit {

    override operator fun invoke() {
        when (mode) {
            0 -> {
                with(adapter as ImageAdapter) {
                    val fragment: FeedBackFragment = owner as FeedBackFragment
                    // An out-of-range position removes nothing from either list.
                    if (position < fragment.imagePaths.size && position >= 0) {
                        fragment.imagePaths.removeAt(position)
                        fragment.imageAdapter?.apply {
                            // The adapter's items are bounds-checked on their own, because they
                            // can differ in length from imagePaths. notifyItemRemoved then
                            // animates just that row away.
                            if (position >= 0 && position < items.size) {
                                items.removeAt(position)
                                notifyItemRemoved(position)
                            }
                        }
                    }
                }
            }

            else -> {
                with(adapter as ProbeResultAdapter) {
                    clickResult.let {
                        // When clickResult is null, nothing is called.
                        it?.onItemSelected(adapter.results[position] as ProbeResult)
                    }
                }
            }
        }

    }

}
