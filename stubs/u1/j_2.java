// Stand-in for a shrunken library name: Bundleable.Creator (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

import android.os.Bundle;

public interface j_2 {
    k_2 b(Bundle bundle);
}
