// Stand-in for a shrunken library name: ContextCompat (androidx.core.content).
package h0;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.io.File;

public final class h_2 {
    private h_2() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static File getNoBackupFilesDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
