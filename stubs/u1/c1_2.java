// Stand-in for a shrunken library name: TrackGroup (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class c1_2 implements k_2 {
    public static j_2 g;

    public c1_2(String id, androidx.media3.common.b_2[] formats) {
    }
}
