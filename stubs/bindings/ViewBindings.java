// Stand-in for a renamed library class: Permissions.check (com.nabinbhandari.android.permissions; not served); hands on to utils/PermissionUtils.
package bindings;

import android.content.Context;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static void requestPermissions(Context context, String[] permissions, String rationale,
            permissions.PermissionDialogConfig options, handlers.AdController handler) {
        utils.PermissionUtils.requestPermission(context, permissions, rationale, options, handler);
    }
}
