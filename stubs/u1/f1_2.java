// Stand-in for a shrunken library name: TrackSelectionOverride (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

import java.util.List;

public final class f1_2 implements k_2 {
    public static j_2 d;
    public Object b;

    public f1_2(c1_2 mediaTrackGroup) {
        this.b = mediaTrackGroup;
    }

    public f1_2(c1_2 mediaTrackGroup, List<Integer> trackIndices) {
        this.b = mediaTrackGroup;
    }
}
