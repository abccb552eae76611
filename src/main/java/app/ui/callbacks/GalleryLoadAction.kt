/*
 * Builds a new video adapter for the gallery fragment, stores it on the fragment, and attaches it
 * to a three-column grid. It then fills that adapter from the fragment's current video items. The
 * adapter is assigned to the fragment before the grid reads it back. With items present, the
 * empty-state view is hidden; with none, the adapter stays empty and the empty-state view is
 * shown.
 */
package app.ui.callbacks

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.onboarding.VideoAdapter
import com.gardevex.speedtestnew.ui.fragments.GalleryFragment

class GalleryLoadAction(private val fragment: GalleryFragment) {
    fun run() {
        fragment.videoAdapter = VideoAdapter().apply {
            listener = GalleryFragmentHolder(fragment)
        }

        fragment.binding.recyclerView.apply {
            layoutManager = GridLayoutManager(fragment.requireContext(), 3)
            adapter = fragment.videoAdapter
        }

        val items = fragment.videoItems
        if (items.isNotEmpty()) {
            // The adapter's file list is cleared and refilled with the items. A single full
            // data-set change notice is sent after the copy.
            fragment.videoAdapter.let {
                it.files.clear()
                it.files.addAll(items)
                it.notifyDataSetChanged()
            }

            fragment.binding.emptyState.visibility = View.GONE
        } else {
            fragment.binding.emptyState.visibility = View.VISIBLE
        }
    }
}
