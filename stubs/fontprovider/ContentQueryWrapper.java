// Stand-in for a shrunken library name: FontProvider's ContentQueryWrapper (androidx.core).
package fontprovider;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
