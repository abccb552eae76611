// Stand-in for a shrunken library name: TrackGroupArray (androidx.media3.exoplayer.source); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class d1_2 implements k_2 {
    public static Object f;

    public d1_2(c1_2[] trackGroups) {
    }
}
