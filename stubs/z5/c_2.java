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

    /** Permissions.check: granted permissions go to onGranted; otherwise the system prompt is asked for and the handler hears onDenied. */
    public static void k(android.content.Context context, String[] permissions, String rationale, qd.a_2 options,
            app.common.AdController handler) {
        java.util.ArrayList<String> denied = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onActionClicked();
            return;
        }
        if (context instanceof android.app.Activity) {
            androidx.core.app.ActivityCompat.requestPermissions((android.app.Activity) context,
                    denied.toArray(new String[0]), 6739);
        }
        handler.onPrepare(context, denied);
    }
}
