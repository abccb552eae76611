/*
 * Loads the chosen upload video's file, by absolute path, into the fragment's thumbnail view as a
 * drawable through Glide, using the fragment's context.
 */
package app.ui.callbacks

import com.bumptech.glide.Glide
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment

class StartUploadGlideLoader(private val fragment: StartUploadFragment) {
    fun run() {
        val requestManager = Glide.with(fragment.requireContext())
        val file = fragment.uploadVid.file.absoluteFile
        requestManager
            .asDrawable()
            .load(file)
            .into(fragment.binding.videoThumbnail)
    }
}
