// Stand-in for a shrunken library call: FileProvider.getUriForFile (androidx.core) with the app's "<package>.provider" authority.
package androidx.core.content

import android.content.Context
import android.net.Uri
import java.io.File

object FileProviderUris {
    @JvmStatic
    fun d(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
