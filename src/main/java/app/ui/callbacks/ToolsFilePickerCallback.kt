/*
 * Handles a media or file picker result for the tools screen and forwards a resolved local file to
 * the upload screen. caseIndex decides the result's shape: 0 reads an ActivityResult, taking the
 * first clip data item or else the Intent's data Uri, and any other value reads a nullable Uri. A
 * Uri is turned into a path by CoroutineScopes.getFilePath; a non-empty path is wrapped in a File,
 * stored in StartUploadFragment.uploadFile, and followed by navigation to startUploadFragment. A
 * missing selection or empty path only shows a short toast.
 */
package app.ui.callbacks

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import android.content.ContextWrapper as ComponentContextWrapper
import utils.CoroutineScopes
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.ToolsFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.io.File

internal class ToolsFilePickerCallback(
    private val fragment: ToolsFragment,
    private val caseIndex: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result_: Any?) {
        when (caseIndex) {
            0 -> {
                // Throws ClassCastException if this index is wired to a launcher whose result is
                // not an ActivityResult.
                val result = result_ as ActivityResult

                val videoUris = ArrayList<android.net.Uri>()

                val data = result.data
                val clipData = data?.clipData
                // Clip data wins over the Intent's data Uri, and only its first entry is used.
                if (clipData != null && clipData.itemCount > 0) {
                    // Get a single video URI (we're only accepting one)
                    val uri = clipData.getItemAt(0).uri
                    videoUris.add(uri)
                } else if (data != null) {
                    // Fallback for single item selection
                    data.data?.let { videoUris.add(it) }
                }

                if (videoUris.isNotEmpty()) {
                    // Process a single video
                    val videoUri = videoUris[0]
                    // A null Uri from a clip data item falls through to the no-media toast.
                    if (videoUri != null) {
                        // Works only when the fragment's context is a ContextWrapper or null; null
                        // occurs when the fragment is detached.
                        val filePath = CoroutineScopes.getFilePath(
                            fragment.context as ComponentContextWrapper?,
                            videoUri
                        )
                        Log.i("FILE_TAG", "onCreate: File Path is $filePath")
                        val action: Int
                        // A null path throws here; an empty one shows the failure toast instead.
                        if (filePath!!.length > 0) {
                            // Assigning the static file before navigation lets the upload screen
                            // find it once it starts.
                            StartUploadFragment.uploadFile = File(filePath)
                            action = R.id.startUploadFragment
                            fragment.findNavController().navigate(action, null as android.os.Bundle?)
                        } else {
                            // Filepath empty
                            Toast.makeText(fragment.requireContext(), "Failed to get file path", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        // No media selected
                        Toast.makeText(fragment.requireContext(), "No media selected", Toast.LENGTH_SHORT).show()
                    }

                    // Print the selected URI
                    Log.i("MEDIA_SELECTION_LOG", "Selected video URI: $videoUri")
                } else {
                    // No media selected
                    Toast.makeText(fragment.requireContext(), "No media selected", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any other index expects a launcher that returns a Uri or null, where null means
                // the picker was dismissed.
                val result = result_ as Uri?

                if (result != null) {
                    val filePath = CoroutineScopes.getFilePath(
                        fragment.context as ComponentContextWrapper?,
                        result
                    )
                    Log.i("FILE_TAG", "onCreate: File Path is $filePath")
                    val action: Int
                    if (filePath!!.length > 0) {
                        StartUploadFragment.uploadFile = File(filePath)
                        action = R.id.startUploadFragment
                        fragment.findNavController().navigate(action, null as android.os.Bundle?)
                    } else {
                        // Filepath empty
                        Toast.makeText(fragment.requireContext(), "Failed to get file path", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // No media selected
                    Toast.makeText(fragment.requireContext(), "No media selected", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
