/*
 * Handles the result of a media or file picker opened from the speed test screen and, when a local
 * path is found, hands the file to the upload screen. caseIndex selects how the raw result is
 * read: 0 expects an ActivityResult whose Intent may carry clip data or a single data Uri, and any
 * other value expects a nullable Uri directly. Both paths resolve the Uri through
 * CoroutineScopes.getFilePath, store the File in StartUploadFragment.uploadFile and then navigate
 * to startUploadFragment; failures show a short toast instead.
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
import com.gardevex.speedtestnew.ui.fragments.SpeedTestFragment
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.io.File

internal class SpeedTestFilePickerCallback(
    private val fragment: SpeedTestFragment,
    private val caseIndex: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result_: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws ClassCastException if the launcher for index 0 delivers anything
                // but an ActivityResult.
                val result = result_ as ActivityResult

                val videoUris = ArrayList<android.net.Uri>()

                val data = result.data
                val clipData = data?.clipData
                // With clip data, only the first item is kept even when several were picked.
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
                    // The platform Uri taken from clip data can still be null, which leads to the
                    // no-media toast.
                    if (videoUri != null) {
                        // The fragment context must be a ContextWrapper or null for this cast; a
                        // detached fragment passes null.
                        val filePath = CoroutineScopes.getFilePath(
                            fragment.context as ComponentContextWrapper?,
                            videoUri
                        )
                        Log.i("FILE_TAG", "onCreate: File Path is $filePath")
                        val action: Int
                        // Throws if getFilePath returned null; only an empty string reaches the
                        // failure toast.
                        if (filePath!!.length > 0) {
                            // The static field is set before navigating so the upload screen can
                            // read the file when it opens.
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
                // Any other index expects the launcher to deliver a Uri or null; a null Uri means
                // nothing was picked.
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
