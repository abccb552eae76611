/*
 * Turns the outcome of a media pick into a file for upload. The item comes either from an
 * ActivityResult's intent or from a plain Uri, and CoroutineScopes.getFilePath resolves it to a
 * path. That path is stored in the static StartUploadFragment.uploadFile, and then the
 * start-upload screen is opened. The static field is the only handoff to that screen, so it is
 * assigned before navigate. A missing item or an empty path ends in a short toast instead.
 */
package app.ui.callbacks

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import android.content.ContextWrapper as ComponentContextWrapper
import com.gardevex.speedtestnew.ui.fragments.SingleVideoTestFragment
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import internet.speedmeter.lite.netspeed.internetmeter.R.id as IdRes
import java.io.File
import utils.CoroutineScopes

/**
 * Media selection results of [SingleVideoTestFragment].
 * caseIndex=0 -> processes an ActivityResult from media pick/capture
 * otherwise   -> processes a Uri? from a content picker
 */
class MediaPickResultCallback(
    @JvmField val videoFragment: SingleVideoTestFragment,
    @JvmField val caseIndex: Int
) : ActivityResultCallback<Any?> {

    /**
     * The result is typed Any? because one class serves two launchers, and caseIndex must match
     * the launcher's result type or the cast at the start of a branch throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                val activityResult = result as ActivityResult
                val uris = ArrayList<Uri?>()
                val data = activityResult.data
                val clipData = data?.clipData
                // On a multiple selection clipData holds the items and only the first is kept, so
                // picking three videos uploads one. A single pick arrives in data.data instead.
                if (clipData != null && clipData.itemCount > 0) {
                    uris.add(clipData.getItemAt(0).uri)
                } else if (data?.data != null) {
                    uris.add(data.data)
                }
                if (!uris.isEmpty()) {
                    val uri = uris[0]
                    // The list can hold a null entry, because the clip item or data.data may have
                    // no uri; that case gets the same "No media selected" toast as an empty list.
                    if (uri != null) {
                        val filePath = CoroutineScopes.getFilePath(
                            videoFragment.getContext() as ComponentContextWrapper?, uri)
                        Log.i("FILE_TAG", "onCreate: File Path is " + filePath)
                        // An empty path shows the failure toast, and nothing is assigned or
                        // navigated.
                        if (filePath!!.length > 0) {
                            StartUploadFragment.uploadFile = File(filePath)
                            videoFragment.findNavController()
                                .navigate(IdRes.startUploadFragment, null)
                        } else {
                            Toast.makeText(videoFragment.requireContext(),
                                "Failed to get file path", 0).show()
                        }
                    } else {
                        Toast.makeText(videoFragment.requireContext(),
                            "No media selected", 0).show()
                    }
                    Log.i("MEDIA_SELECTION_LOG", "Selected video URI: " + uri)
                } else {
                    Toast.makeText(videoFragment.requireContext(),
                        "No media selected", 0).show()
                }
            }
            else -> {
                // For a content picker the result is the Uri itself, and it is null when the user
                // backs out without choosing.
                val uri = result as Uri?
                if (uri != null) {
                    val filePath = CoroutineScopes.getFilePath(
                        videoFragment.getContext() as ComponentContextWrapper?, uri)
                    Log.i("FILE_TAG", "onCreate: File Path is " + filePath)
                    if (filePath!!.length > 0) {
                        StartUploadFragment.uploadFile = File(filePath)
                        videoFragment.findNavController()
                            .navigate(IdRes.startUploadFragment, null)
                    } else {
                        Toast.makeText(videoFragment.requireContext(),
                            "Failed to get file path", 0).show()
                    }
                } else {
                    Toast.makeText(videoFragment.requireContext(),
                        "No media selected", 0).show()
                }
            }
        }
    }
}
