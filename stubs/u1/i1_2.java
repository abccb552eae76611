// Stand-in for a shrunken library name: TrackSelectionParameters (androidx.media3.common); only the members the merged callback app.dispatch.MultiTypeCallback names (cases the app does not reach).
package u1;

public final class i1_2 implements k_2 {
    public static Object B;

    public i1_2(h1_2 builder) {
    }
}
