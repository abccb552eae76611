/*
 * Handles activity results for DataUsageFragment; the branch number fixed at construction decides
 * how the untyped result p1 is read. Branch 1 and the default branch end the same way: the picked
 * content Uri is turned into a path by CoroutineScopes.getFilePath, the static
 * StartUploadFragment.uploadFile is set to a File at that path, and a call with
 * R.id.startUploadFragment follows. When no Uri is found or the path is empty, a toast is shown
 * instead. Branch 0 ignores the result and starts the data usage work on Dispatchers.IO.
 */
package app.ui.callbacks

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.gardevex.speedtestnew.ui.fragments.DataUsageFragment
import com.gardevex.speedtestnew.ui.fragments.StartUploadFragment
import internet.speedmeter.lite.netspeed.internetmeter.R
import utils.CoroutineScopes
import java.io.File
import kotlinx.coroutines.launch

/**
 * Activity result callbacks registered by [DataUsageFragment]:
 *
 * - branch 0: launches [DataUsageCoroutine]
 * - branch 1: takes the first picked item, resolves its file path and opens the upload screen
 * - otherwise: resolves the picked [Uri] to a file path and opens the upload screen
 */
class FilePickerCallback(
  val fragment: DataUsageFragment,
  val branch: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(p1: Any?) {
        when (branch) {
            0 -> {
                // dataUsageCoroutine(fragment) returns a function, which is invoked inside the
                // launched block; p1 is never read.
                CoroutineScopes.createScope(kotlinx.coroutines.Dispatchers.IO).launch { dataUsageCoroutine(fragment)() }
            }
            1 -> {
                val result = p1 as ActivityResult
                val list = arrayListOf<Uri>()
                val intent = result.data
                // A multi-select result carries clipData, and only its first item is used, so any
                // further picks are dropped. Without clipData, the single Uri in intent.data is
                // used.
                val mClipData = intent?.clipData
                if (mClipData != null && mClipData.itemCount > 0) {
                    val mUri = mClipData.getItemAt(0).uri
                    list.add(mUri)
                } else if (intent != null) {
                    val mUri = intent.data
                    if (mUri != null) {
                        list.add(mUri)
                    }
                }

                if (list.isNotEmpty()) {
                    val uri = list[0]
                    if (uri != null) {
                        val path = CoroutineScopes.getFilePath(fragment.context, uri)
                        android.util.Log.i("FILE_TAG", "onCreate: File Path is $path")
                        // If getFilePath returns null, the !! throws a NullPointerException; only
                        // an empty string reaches the failure toast.
                        if (path!!.isNotEmpty()) {
                            // uploadFile is set before the call with R.id.startUploadFragment, so
                            // the value is already in place when that call runs.
                            StartUploadFragment.uploadFile = File(path)
                            kotlin.jvm.internal.k_2.x(fragment)
                                .l(R.id.startUploadFragment, null)
                        } else {
                            Toast.makeText(fragment.requireContext(), "Failed to get file path", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), "No media selected", Toast.LENGTH_SHORT).show()
                    }
                    // This is logged on both the success and the failure path, as long as a Uri
                    // was found.
                    android.util.Log.i("MEDIA_SELECTION_LOG", "Selected video URI: $uri")
                } else {
                    Toast.makeText(fragment.requireContext(), "No media selected", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Here p1 is read as a single nullable Uri rather than an ActivityResult; null
                // leads to the "No media selected" toast.
                val mUri = p1 as Uri?
                val grantUriPermissions = mUri
                if (grantUriPermissions != null) {
                    val path = CoroutineScopes.getFilePath(fragment.context, grantUriPermissions)
                    android.util.Log.i("FILE_TAG", "onCreate: File Path is $path")
                    // The same null and empty path handling as in branch 1.
                    if (path!!.isNotEmpty()) {
                        StartUploadFragment.uploadFile = File(path)
                        kotlin.jvm.internal.k_2.x(fragment)
                            .l(R.id.startUploadFragment, null)
                    } else {
                        Toast.makeText(fragment.requireContext(), "Failed to get file path", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "No media selected", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
