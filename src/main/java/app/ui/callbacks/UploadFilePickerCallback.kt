/*
 * Handles a media pick for UploadTestFragment by resolving the result to a Uri and turning that
 * into a file path. It then stores the file on StartUploadFragment.uploadFile and navigates to
 * startUploadFragment. Variant 0 expects an ActivityResult whose Intent may carry ClipData or a
 * single data Uri. Any other variant expects the result to be a Uri or null. A missing Uri or an
 * empty path shows a short Toast, and no navigation happens.
 */
package app.ui.callbacks

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import android.content.ContextWrapper as ComponentContextWrapper
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import com.gardevex.speedtestnew.ui.fragments.UploadTestFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import java.io.File
import utils.CoroutineScopes.getFilePath as getRealPathFromUri

class UploadFilePickerCallback(
    private val fragment: UploadTestFragment,
    private val variant: Int
) : ActivityResultCallback<Any?> {

    /**
     * The result is cast to the type each variant expects, so a result of the other type throws
     * ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (variant) {
            0 -> {
                val activityResult = result as ActivityResult

                val selectedVideoUris = mutableListOf<Uri>()

                val data: Intent? = activityResult.data
                val clipData: ClipData? = data?.clipData
                // When ClipData has items, only the first is used, so picking three videos uploads
                // item 0 and ignores the rest; otherwise the plain data Uri is tried.
                if (clipData != null && clipData.itemCount > 0) {
                    selectedVideoUris.add(clipData.getItemAt(0).uri)
                } else if (data != null) {
                    data.data?.let { selectedVideoUris.add(it) }
                }

                if (selectedVideoUris.isNotEmpty()) {
                    val videoUri = selectedVideoUris.firstOrNull()
                    if (videoUri != null) {
                        // fragment.context may be null, which the nullable cast lets through to
                        // getRealPathFromUri unchanged.
                        val filePath: String? =
                            getRealPathFromUri(fragment.context as ComponentContextWrapper?, videoUri)
                        Log.i("FILE_TAG", "onCreate: File Path is $filePath")
                        // A null path throws at !!; only an empty path reaches the Toast branch.
                        if (filePath!!.isNotEmpty()) {
                            // The file is assigned before navigating so the value is already set
                            // when the destination is opened.
                            StartUploadFragment.uploadFile = File(filePath)
                            fragment.findNavController()
                                .navigate(R.id.startUploadFragment, null)
                        } else {
                            Toast.makeText(
                                fragment.requireContext(),
                                "Failed to get file path",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            "No media selected",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    Log.i("MEDIA_SELECTION_LOG", "Selected video URI: $videoUri")
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "No media selected",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // In this branch the callback receives the Uri itself, so null means nothing was
                // picked.
                val uri = result as Uri?

                if (uri != null) {
                    val filePath: String? =
                        getRealPathFromUri(fragment.context as ComponentContextWrapper?, uri)
                    Log.i("FILE_TAG", "onCreate: File Path is $filePath")
                    if (filePath!!.isNotEmpty()) {
                        StartUploadFragment.uploadFile = File(filePath)
                        fragment.findNavController()
                            .navigate(R.id.startUploadFragment, null)
                    } else {
                        Toast.makeText(
                            fragment.requireContext(),
                            "Failed to get file path",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "No media selected",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
