// Stand-in for a shrunken library name: ViewBindings.findChildViewById (viewbinding), CursorUtil.getColumnIndexOrThrow (room) and Permissions.check (com.nabinbhandari.android.permissions; not served).
package z5;

import android.database.Cursor;
import android.view.View;
import androidx.room.util.CursorUtil;
import androidx.viewbinding.ViewBindings;

public final class c_2 {
    private c_2() {
    }

    public static <T extends View> T w(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int A(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Permissions.check: hands on to utils/PermissionUtils. */
    public static void k(android.content.Context context, String[] permissions, String rationale, qd.a_2 options,
            handlers.AdController handler) {
        utils.PermissionUtils.requestPermission(context, permissions, rationale, options, handler);
    }
}
