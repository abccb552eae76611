// Stand-in for a renamed library class: Permissions.check (com.nabinbhandari.android.permissions; not served); hands on to utils/PermissionUtils.
package app.permission;

import android.content.Context;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static void requestPermissionsWithRationale(Context context, String[] permissions, String rationale,
            app.permission.dialog.PermissionDialogConfig options, handlers.AdController handler) {
        // The dialog texts are for the library's own dialogs, which the check does not show.
        utils.PermissionUtils.requestPermission(context, permissions, rationale, null, handler);
    }
}
