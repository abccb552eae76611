// Stand-in for a shrunken library name: TrackSelectionParameters.Builder (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

import android.os.Bundle;

public final class h1_2 {
    public h1_2(Bundle bundle) {
    }
}
