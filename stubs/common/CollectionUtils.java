// Stand-in for a shrunken library name: media3 Log (Log.w with a throwable).
package common;

import android.util.Log;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static void logWarning(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
