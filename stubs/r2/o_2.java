// Stand-in for a shrunken library name: ExtractorsFactory (androidx.media3.extractor); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package r2;

import android.net.Uri;
import java.util.Map;

public interface o_2 {
    l_2[] c(Uri uri, Map<?, ?> responseHeaders);
}
