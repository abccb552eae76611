// Stand-in for a shrunken library name: ViewBindings.findChildViewById (viewbinding) and CursorUtil.getColumnIndexOrThrow (room).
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
}
