// Stand-in for a renamed library class: Permissions.check (com.nabinbhandari.android.permissions; not served): granted or denied, no prompt.
package utils;

import android.content.Context;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static void requestPermission(Context context, String[] permissions, String rationale,
            permissions.PermissionOptions options, ads.AdController handler) {
        z5.c_2.k(context, permissions, rationale, options, handler);
    }
}
