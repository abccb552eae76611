// Stand-in for a shrunken library name: SQLiteEventStore (com.google.android.datatransport.runtime); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package q8;

import android.database.Cursor;

public final class j_2 {
    public static Object h;

    public static Object S(Cursor cursor, h_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
