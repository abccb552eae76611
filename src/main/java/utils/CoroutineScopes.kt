package utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Finds a readable file for a picked media Uri: the MediaStore file path when it names one that
 * exists, otherwise a copy of the content in the cache folder. Null when the Uri cannot be read.
 */
object CoroutineScopes {

    @JvmStatic
    fun getFilePath(context: Context?, uri: Uri): String? {
        if (context == null) return null
        if (uri.scheme == "file") return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0 && cursor.moveToFirst()) {
                    val path = cursor.getString(index)
                    if (path != null && File(path).exists()) return path
                }
            }
        } catch (e: Exception) {
        }
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "picked_video"
            val file = File(context.cacheDir, if (name.contains('.')) name else "$name.mp4")
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file.path
        } catch (e: Exception) {
            null
        }
    }
}
