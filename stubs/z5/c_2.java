// Stand-in for a shrunken library name: ViewBindings.findChildViewById (viewbinding), CursorUtil.getColumnIndexOrThrow (room) and Permissions.check (nabinbhandari permissions; not served: granted or denied, no prompt).
package z5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.room.util.CursorUtil;
import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;

public final class c_2 {
    private c_2() {
    }

    public static <T extends View> T w(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int A(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static void k(Context context, String[] permissions, String rationale, qd.a_2 options, ads.AdController handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.showAds();
        } else {
            handler.initAds(context, denied);
        }
    }
}
