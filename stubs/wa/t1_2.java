// Stand-in for a shrunken library name: merged static helpers (kotlin.ResultKt.throwOnFailure; Glide MediaStoreUtil.isMediaStoreUri).
package wa;

import android.net.Uri;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import kotlin.ResultKt;

public final class t1_2 {
    private t1_2() {}

    /** ResultKt.throwOnFailure(result) */
    public static void d1(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** MediaStoreUtil.isMediaStoreUri(uri) */
    public static boolean f0(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }
}
