package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

object CoroutineScopes {
    /** Copies the picked content into the cache folder and returns the copy's path ("" when it cannot be read). */
    @JvmStatic
    fun getFilePath(context: Context?, uri: Uri): String? {
        if (context == null) return ""
        if (uri.scheme == "file") return uri.path
        var name = "picked_" + System.currentTimeMillis()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) name = it.getString(0)
        }
        val input = context.contentResolver.openInputStream(uri) ?: return ""
        val file = File(context.cacheDir, name)
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }
}
